/*
 * Rebuilds HistoryWorkoutObject instances from a Parcel through their protected constructor and
 * allocates typed arrays of them; HistoryWorkoutObject.CREATOR is one of these.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HistoryWorkoutCreator implements Parcelable.Creator<HistoryWorkoutObject> {
    @Override
    public HistoryWorkoutObject createFromParcel(Parcel in) {
        return new HistoryWorkoutObject(in);
    }

    @Override
    public HistoryWorkoutObject[] newArray(int size) {
        return new HistoryWorkoutObject[size];
    }
}
