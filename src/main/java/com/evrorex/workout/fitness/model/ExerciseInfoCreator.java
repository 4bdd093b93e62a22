package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds Exercise2 objects from a Parcel through Exercise2's Parcel constructor.
 */
final class ExerciseInfoCreator implements Parcelable.Creator<Exercise2> {
    @Override
    public Exercise2 createFromParcel(Parcel in) {
        return new Exercise2(in);
    }

    @Override
    public Exercise2[] newArray(int size) {
        return new Exercise2[size];
    }
}
