/*
 * Dialog button listener that only calls openStore on the week screen, whichever button index is
 * passed in.
 */
package com.evrorex.workout.fitness.activity;

import android.content.DialogInterface;

class WeekRefreshListener implements DialogInterface.OnClickListener {
    final WeekActivity activity;

    WeekRefreshListener(WeekActivity weekActivity) {
        activity = weekActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.openStore();
    }
}
