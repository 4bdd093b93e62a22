/*
 * Holds a named list of WorkoutItem entries that crosses screens as a Parcel, with the list
 * written and restored through WorkoutItem.CREATOR.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WorkoutDay implements Parcelable {
    public List<WorkoutItem> items;
    public String name;

    /**
     * A new plan starts with an empty item list and empty name, never null.
     */
    public WorkoutDay() {
        this.items = new ArrayList<>();
        this.name = "";
    }

    /**
     * Read order, name then items, must match writeToParcel.
     */
    WorkoutDay(Parcel in) {
        name = in.readString();
        // createTypedArrayList builds each entry with WorkoutItem.CREATOR, so the items come back
        // as new WorkoutItem objects.
        items = in.createTypedArrayList(WorkoutItem.CREATOR);
    }

    public static final Creator<WorkoutDay> CREATOR = new WorkoutDayCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(items);
    }
}
