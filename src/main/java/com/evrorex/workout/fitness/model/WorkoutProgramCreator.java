/*
 * Rebuilds WorkoutProgram instances from a Parcel through WorkoutProgram's protected constructor
 * and allocates WorkoutProgram arrays.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WorkoutProgramCreator implements Parcelable.Creator<WorkoutProgram> {
    @Override
    public WorkoutProgram createFromParcel(Parcel in) {
        return new WorkoutProgram(in);
    }

    @Override
    public WorkoutProgram[] newArray(int size) {
        return new WorkoutProgram[size];
    }
}
