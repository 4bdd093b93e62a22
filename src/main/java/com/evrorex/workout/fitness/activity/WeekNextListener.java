/*
 * Click listener that starts the day after the last completed one, e.g. completedDays 3 starts day
 * 4.
 */
package com.evrorex.workout.fitness.activity;

import android.view.View;

class WeekNextListener implements View.OnClickListener {
    final WeekActivity activity;

    WeekNextListener(WeekActivity weekActivity) {
        activity = weekActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startDay(activity.completedDays + 1);
    }
}
