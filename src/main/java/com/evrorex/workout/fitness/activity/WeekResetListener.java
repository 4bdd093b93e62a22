/*
 * Dialog button listener that sets the current plan's stored progress to 0 and then reloads the
 * plan.
 */
package com.evrorex.workout.fitness.activity;

import android.content.DialogInterface;

class WeekResetListener implements DialogInterface.OnClickListener {
    final WeekActivity activity;

    WeekResetListener(WeekActivity weekActivity) {
        activity = weekActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Written before loadPlan so the reload reads the reset value.
        activity.progressStore.setPlanProgress(activity.plan.id, 0);
        this.activity.loadPlan();
    }
}
