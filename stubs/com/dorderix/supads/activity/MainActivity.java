/*
 * Stand-in for the kit's VIP membership check, which cannot be had here: the user is unpaid, so
 * popupVipDialog shows the VIP prompt and answers true (stop). Only a test's own setVip call makes
 * it answer paid.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.app.AlertDialog;

public class MainActivity {
    private static boolean vip = false;

    /** For tests only. */
    public static void setVip(boolean paid) {
        vip = paid;
    }

    /** Returns true when the VIP prompt was shown instead of going on. */
    public static boolean popupVipDialog(Activity activity) {
        if (vip) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle("VIP")
                .setMessage("This needs a VIP membership.")
                .setNegativeButton("Close", null)
                .show();
        return true;
    }
}
