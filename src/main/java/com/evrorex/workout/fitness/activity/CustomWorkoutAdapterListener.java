/*
 * Routes taps from the custom workout list back into CustomMyWorkoutActivity. Adding opens the
 * exercise picker, tapping an exercise opens the reps dialog, and the detail action opens
 * ExerciseDetailActivity for one exercise.
 */
package com.evrorex.workout.fitness.activity;

import android.content.Intent;
import android.os.Bundle;

import com.evrorex.workout.fitness.common.adapter.CustomWorkoutAdapter;

class CustomWorkoutAdapterListener implements CustomWorkoutAdapter.CustomWorkoutListener {
    private final CustomMyWorkoutActivity activity;

    CustomWorkoutAdapterListener(CustomMyWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClicked(int day) {
        // The tapped day is stored on the activity before the picker opens. The picker is started
        // for a result under request code 1212 and gets the activity's own extras.
        activity.currentDay = day;
        Intent intent = new Intent(activity, SelectExerciseActivity.class);
        intent.putExtras(activity.extras);
        activity.startActivityForResult(intent, 1212);
    }

    @Override
    public void onExerciseClicked(int group, int child) {
        activity.showRepsDialog(group, child);
    }

    @Override
    public void onDetailClicked(int index) {
        Intent intent = new Intent(activity, ExerciseDetailActivity.class);
        Bundle bundle = new Bundle();
        // The index must fall inside activity.exercises. The chosen exercise travels as a
        // parcelable under "ExerciseObject".
        bundle.putParcelable("ExerciseObject", activity.exercises.get(index));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
