/*
 * Holds one exercise's start time, end time and paused time as longs, which HistoryWorkoutObject
 * treats as milliseconds. It passes through a Parcel, and ExerciseCreator rebuilds it.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Exercise implements Parcelable {
    public long pause;
    public long start;
    public long end;

    public Exercise() {
    }

    public Exercise(long start, long end, long pause) {
        this.pause = pause;
        this.start = start;
        this.end = end;
    }

    /**
     * Reads the fields in the order pause, start, end, which writeToParcel must keep.
     */
    protected Exercise(Parcel in) {
        pause = in.readLong();
        start = in.readLong();
        end = in.readLong();
    }

    public static final Creator<Exercise> CREATOR = new ExerciseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(pause);
        dest.writeLong(start);
        dest.writeLong(end);
    }
}
