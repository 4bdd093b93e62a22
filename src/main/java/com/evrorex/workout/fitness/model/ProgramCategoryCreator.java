/*
 * Parcelable factory for ProgramCategory: createFromParcel leaves all field reading to
 * ProgramCategory's parcel constructor, and newArray returns an array of nulls of the asked size.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds ProgramCategory objects from a Parcel; ProgramCategory.CREATOR uses it.
 */
final class ProgramCategoryCreator implements Parcelable.Creator<ProgramCategory> {
    @Override
    public ProgramCategory createFromParcel(Parcel in) {
        return new ProgramCategory(in);
    }

    @Override
    public ProgramCategory[] newArray(int size) {
        return new ProgramCategory[size];
    }
}
