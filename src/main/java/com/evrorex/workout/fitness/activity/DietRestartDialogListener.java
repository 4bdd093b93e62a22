/*
 * Dialog button handler that clears the diet progress marks and then calls the activity's
 * onRestart, in that order so onRestart runs against the cleared state.
 */
package com.evrorex.workout.fitness.activity;

import android.content.DialogInterface;

class DietRestartDialogListener implements DialogInterface.OnClickListener {
    private final DietActivity activity;

    DietRestartDialogListener(DietActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.progressTracker.clearDietDone();
        activity.onRestart();
    }
}
