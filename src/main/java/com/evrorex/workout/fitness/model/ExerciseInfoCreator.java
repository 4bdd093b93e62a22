package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds ExerciseInfo objects from a Parcel through ExerciseInfo's Parcel constructor.
 */
final class ExerciseInfoCreator implements Parcelable.Creator<ExerciseInfo> {
    @Override
    public ExerciseInfo createFromParcel(Parcel in) {
        return new ExerciseInfo(in);
    }

    @Override
    public ExerciseInfo[] newArray(int size) {
        return new ExerciseInfo[size];
    }
}
