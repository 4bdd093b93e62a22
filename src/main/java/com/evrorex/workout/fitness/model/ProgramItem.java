/*
 * A title with a list of string values, sent as a Parcelable with title first and values second.
 * The no-argument constructor starts both empty rather than null.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProgramItem implements Parcelable {
    public String title;
    public List<String> values;

    public ProgramItem() {
        values = new ArrayList<>();
        title = "";
    }

    protected ProgramItem(Parcel in) {
        title = in.readString();
        values = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(values);
    }

    public static final Creator<ProgramItem> CREATOR = new ProgramItemCreator();
}
