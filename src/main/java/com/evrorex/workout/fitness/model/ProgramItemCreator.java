/*
 * Rebuilds ProgramItem instances from a Parcel through ProgramItem's Parcel constructor and
 * allocates ProgramItem arrays.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProgramItemCreator implements Parcelable.Creator<ProgramItem> {
    @Override
    public ProgramItem createFromParcel(Parcel in) {
        return new ProgramItem(in);
    }

    @Override
    public ProgramItem[] newArray(int size) {
        return new ProgramItem[size];
    }
}
