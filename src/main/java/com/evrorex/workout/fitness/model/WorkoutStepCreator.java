/*
 * Rebuilds WorkoutProgram.WorkoutStep instances from a Parcel through the step's protected
 * constructor and allocates arrays of them for WorkoutStep.CREATOR.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WorkoutStepCreator implements Parcelable.Creator<WorkoutProgram.WorkoutStep> {
    @Override
    public WorkoutProgram.WorkoutStep createFromParcel(Parcel source) {
        return new WorkoutProgram.WorkoutStep(source);
    }

    @Override
    public WorkoutProgram.WorkoutStep[] newArray(int size) {
        return new WorkoutProgram.WorkoutStep[size];
    }
}
