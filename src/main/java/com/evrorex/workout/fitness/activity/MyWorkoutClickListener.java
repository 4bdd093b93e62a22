/*
 * Forwards each click on its view to MyWorkoutActivity's handleClick.
 */
package com.evrorex.workout.fitness.activity;

import android.view.View;

class MyWorkoutClickListener implements View.OnClickListener {
    private final MyWorkoutActivity activity;

    MyWorkoutClickListener(MyWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick();
    }
}
