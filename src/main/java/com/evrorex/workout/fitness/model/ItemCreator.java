/*
 * Rebuilds WorkoutPlan instances from a Parcel through WorkoutPlan's Parcel constructor and
 * allocates WorkoutPlan arrays.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemCreator implements Parcelable.Creator<WorkoutPlan> {
    @Override
    public WorkoutPlan createFromParcel(Parcel in) {
        return new WorkoutPlan(in);
    }

    @Override
    public WorkoutPlan[] newArray(int size) {
        return new WorkoutPlan[size];
    }
}
