// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn). Asking for permissions starts the consent
// screen for a result, which only a test answers here.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.fitness.FitnessOptions;

public final class GoogleSignIn {

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return false; // no account holds a Fit permission here
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          FitnessOptions options) {
        activity.startActivityForResult(new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"), requestCode);
    }
}
