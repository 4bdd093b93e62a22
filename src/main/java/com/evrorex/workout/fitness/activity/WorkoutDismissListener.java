/*
 * When a dialog closes, restarts the timer of the fragment tagged "Rest" and resumes the timer of
 * the one tagged "Ready", whichever of the two are present.
 */
package com.evrorex.workout.fitness.activity;

import android.content.DialogInterface;

import com.evrorex.workout.fitness.fragment.ExerciseReadyFragment;
import com.evrorex.workout.fitness.fragment.RestFragment;

class WorkoutDismissListener implements DialogInterface.OnDismissListener {
    final WorkoutActivity activity;

    WorkoutDismissListener(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            RestFragment restFragment = (RestFragment) activity.getSupportFragmentManager().findFragmentByTag("Rest");
            // A missing fragment is skipped, and the two lookups are independent, so either timer,
            // both or neither may run again.
            if (restFragment != null) {
                restFragment.restartTimer();
            }
            ExerciseReadyFragment readyFragment = (ExerciseReadyFragment) activity.getSupportFragmentManager().findFragmentByTag("Ready");
            if (readyFragment != null) {
                readyFragment.resumeTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
