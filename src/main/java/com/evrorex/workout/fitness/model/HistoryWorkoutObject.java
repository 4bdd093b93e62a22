/*
 * Records one workout session: its type, plan, start and end times, calories, day, plan name and
 * exercises. It travels between Android components as a Parcelable, and the Parcel constructor and
 * writeToParcel must keep the same field order. getWorkoutTime adds up the active time of the
 * exercises.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HistoryWorkoutObject implements Parcelable {
    public int type = 1;
    public String namePlan;
    public int plan = 0;
    public long start = 0;
    public long end = 0;
    public int calories = 0;
    public int day = 0;
    public List<Exercise> exercises = new ArrayList<>();

    public HistoryWorkoutObject() {
    }

    protected HistoryWorkoutObject(Parcel in) {
        type = in.readInt();
        plan = in.readInt();
        start = in.readLong();
        end = in.readLong();
        calories = in.readInt();
        day = in.readInt();
        namePlan = in.readString();
        // exercises comes back as a new list rebuilt with Exercise.CREATOR.
        exercises = in.createTypedArrayList(Exercise.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sums end − start − pause over every exercise; start 0, end 90000 and pause 30000 ms add
     * 60000. A pause of one hour or more, or one not shorter than the exercise itself, counts as
     * 30000 instead. The total is cast to int and then divided by 1000 to give seconds, and an
     * empty list gives 0.
     */
    public int getWorkoutTime() {
        long activeMillis = 0;
        for (int j = 0; j < this.exercises.size(); j++) {
            Exercise e = this.exercises.get(j);
            long pause = e.pause;
            if (pause >= 60 * 60 * 1000 || pause >= (e.end - e.start)) {
                activeMillis += 30 * 1000;// default when the data is in error
            } else {
                activeMillis += (e.end - e.start - e.pause);
            }
        }
        return (int) activeMillis / 1000;
    }

    public static final Creator<HistoryWorkoutObject> CREATOR = new HistoryWorkoutCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(plan);
        dest.writeLong(start);
        dest.writeLong(end);
        dest.writeInt(calories);
        dest.writeInt(day);
        dest.writeString(namePlan);
        dest.writeTypedList(exercises);
    }
}
