/*
 * Forwards each click on its view to the meal detail activity's handleClick.
 */
package com.evrorex.workout.fitness.activity;

import android.view.View;

class MealDetailClickListener implements View.OnClickListener {
    private final MealDetailActivity activity;

    MealDetailClickListener(MealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick();
    }
}
