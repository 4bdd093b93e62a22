/*
 * On the dialog button, marks the activity's current day index as diet done in its store and does
 * nothing else.
 */
package com.evrorex.workout.fitness.activity;

import android.content.DialogInterface;

class MealDetailConfirmListener implements DialogInterface.OnClickListener {
    private final MealDetailActivity activity;

    MealDetailConfirmListener(MealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.store.setDietDone(activity.dayIndex, true);
    }
}
