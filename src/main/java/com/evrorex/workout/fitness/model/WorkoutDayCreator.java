/*
 * Parcelable factory for WorkoutDay: createFromParcel calls WorkoutDay's package-private parcel
 * constructor, which only code in this package can reach.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds WorkoutDay objects from a Parcel; WorkoutDay.CREATOR uses it.
 */
final class WorkoutDayCreator implements Parcelable.Creator<WorkoutDay> {
    @Override
    public WorkoutDay createFromParcel(Parcel in) {
        return new WorkoutDay(in);
    }

    @Override
    public WorkoutDay[] newArray(int size) {
        return new WorkoutDay[size];
    }
}
