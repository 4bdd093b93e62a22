/*
 * Parcelable factory for Exercise: createFromParcel leaves all field reading to Exercise's parcel
 * constructor, and newArray only sizes an empty array.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds Exercise objects from a Parcel; Exercise.CREATOR uses it.
 */
final class ExerciseCreator implements Parcelable.Creator<Exercise> {
    @Override
    public Exercise createFromParcel(Parcel in) {
        return new Exercise(in);
    }

    @Override
    public Exercise[] newArray(int size) {
        return new Exercise[size];
    }
}
