/*
 * Pairs a count with an ExerciseInfo; RestFragment shows the count with the info's unit and name.
 * It is Parcelable, and WorkoutCreator rebuilds it through the package-private Parcel constructor.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkoutItem implements Parcelable {
    public int count;
    public ExerciseInfo info;

    public WorkoutItem() {
    }

    public WorkoutItem(int count, ExerciseInfo info) {
        this.count = count;
        this.info = info;
    }

    /**
     * Reads count then info, matching writeToParcel; info needs ExerciseInfo's class loader to be
     * recreated.
     */
    WorkoutItem(Parcel in) {
        count = in.readInt();
        info = in.readParcelable(ExerciseInfo.class.getClassLoader());
    }

    public static final Creator<WorkoutItem> CREATOR = new WorkoutCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        // flags are passed on so ExerciseInfo writes itself under the same parcelling rules.
        dest.writeParcelable(info, flags);
    }
}
