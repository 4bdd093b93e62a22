// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
