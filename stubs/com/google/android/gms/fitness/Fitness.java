// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn). Entry to the Fit clients.
package com.google.android.gms.fitness;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    public static SessionsClient getSessionsClient(Activity activity, GoogleSignInAccount account) {
        return new SessionsClient(account);
    }
}
