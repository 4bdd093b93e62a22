package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkoutItem implements Parcelable {
    public int count;
    public Exercise2 info;

    public WorkoutItem() {
    }

    public WorkoutItem(int count, Exercise2 info) {
        this.count = count;
        this.info = info;
    }

    /**
     * Reads count then info, matching writeToParcel; info needs Exercise2's class loader to be
     * recreated.
     */
    WorkoutItem(Parcel in) {
        count = in.readInt();
        info = in.readParcelable(Exercise2.class.getClassLoader());
    }

    public static final Creator<WorkoutItem> CREATOR = new WorkoutCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeParcelable(info, flags);
    }
}
