package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds WorkoutPlan2 objects from a Parcel; WorkoutPlan2.CREATOR uses it.
 */
final class WorkoutPlanCreator implements Parcelable.Creator<WorkoutPlan2> {
    @Override
    public WorkoutPlan2 createFromParcel(Parcel in) {
        return new WorkoutPlan2(in);
    }

    @Override
    public WorkoutPlan2[] newArray(int size) {
        return new WorkoutPlan2[size];
    }
}
