/*
 * Click listener that dismisses its dialog and then starts one day of the week screen's plan.
 */
package com.evrorex.workout.fitness.activity;

import android.view.View;

class WeekDialogListener implements View.OnClickListener {
    final WeekActivity weekActivity;
    final androidx.appcompat.app.AlertDialog dialog;
    /**
     * Fixed at construction, so every click on this listener starts this same day.
     */
    final int day;

    WeekDialogListener(WeekActivity activity, androidx.appcompat.app.AlertDialog dialog, int day) {
        weekActivity = activity;
        this.dialog = dialog;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        weekActivity.startDay(day);
    }
}
