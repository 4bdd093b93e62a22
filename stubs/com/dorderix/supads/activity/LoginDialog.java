/*
 * Stand-in for the kit's account sign-in, which cannot be had here: it shows the prompt but never
 * signs in, so the action after sign-in never runs. A test signs in by setting the
 * "supads.profile" preference (PayUtils.M).
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;

public class LoginDialog {
    private static final LoginDialog instance = new LoginDialog();

    public static LoginDialog e() {
        return instance;
    }

    /** Prompts sign-in; a mandatory prompt cannot be cancelled by Back, only closed. */
    public void f(Activity activity, boolean mandatory, Runnable afterSignIn) {
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setMessage("Account sign-in is not available in this build.")
                .setCancelable(!mandatory)
                .setNegativeButton("Close", null)
                .show();
    }
}
