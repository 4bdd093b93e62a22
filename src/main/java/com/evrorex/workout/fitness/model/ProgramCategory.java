/*
 * A named group of ProgramItem sections, sent as a Parcelable with name first and sections second.
 * A new instance has an empty name and no sections.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProgramCategory implements Parcelable {
    public List<ProgramItem> sections = new ArrayList<>();
    public String name = "";

    public ProgramCategory() {
    }

    protected ProgramCategory(Parcel in) {
        name = in.readString();
        sections = in.createTypedArrayList(ProgramItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(sections);
    }

    public static final Creator<ProgramCategory> CREATOR = new ProgramCategoryCreator();
}
