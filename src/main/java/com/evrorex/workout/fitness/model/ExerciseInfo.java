/*
 * Carries one exercise between screens through a Parcel, and the parcel constructor reads back
 * exactly what writeToParcel wrote.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One exercise of the bundled list, as WorkoutDataLoader.loadExercises reads it: video names the
 * raw clip "v" + video, time is the default count or seconds, calories and push scale the log.
 * Fields are parcelled in the order name, video, unit, time, calories, push, descriptions.
 */
public class ExerciseInfo implements Parcelable {
    public String name;
    public String video;
    public String unit;
    public int time;
    public int calories;
    public int push;
    /**
     * Objects built with the no-argument constructor start with an empty list rather than null. An
     * unparcelled object takes whatever list the parcel holds instead.
     */
    public List<String> descriptions = new ArrayList<>();

    public ExerciseInfo() {
    }

    /**
     * Reads in the same sequence writeToParcel writes. Changing the order on one side only makes
     * every later field read the wrong value, for example time reading the slot meant for
     * calories.
     */
    protected ExerciseInfo(Parcel in) {
        name = in.readString();
        video = in.readString();
        unit = in.readString();
        time = in.readInt();
        calories = in.readInt();
        push = in.readInt();
        descriptions = in.createStringArrayList();
    }

    public static final Creator<ExerciseInfo> CREATOR = new ExerciseInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(video);
        dest.writeString(unit);
        dest.writeInt(time);
        dest.writeInt(calories);
        dest.writeInt(push);
        dest.writeStringList(descriptions);
    }
}
