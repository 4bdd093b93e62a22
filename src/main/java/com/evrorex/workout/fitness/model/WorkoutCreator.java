/*
 * Rebuilds WorkoutItem instances from a Parcel through WorkoutItem's package-private Parcel
 * constructor and allocates WorkoutItem arrays.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WorkoutCreator implements Parcelable.Creator<WorkoutItem> {
    @Override
    public WorkoutItem createFromParcel(Parcel in) {
        return new WorkoutItem(in);
    }

    @Override
    public WorkoutItem[] newArray(int size) {
        return new WorkoutItem[size];
    }
}
