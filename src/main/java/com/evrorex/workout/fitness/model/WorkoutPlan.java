/*
 * One object type serves both bundled and user-made plans. The parcel constructor and
 * writeToParcel move all eleven fields in the same order, so a plan passed between screens arrives
 * whole, including lastWorkoutDate, progress and time.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of all_category.json or of my_workout: type 0 is a title, 1 a thirty-day plan, 2 a single
 * workout and 3 a user's own plan. plan names the plan file (or holds the JSON of a type-3 plan),
 * image the picture under assets/demo/, lock 1 a plan that must be bought and 2 a new one.
 * Fields are parcelled in declaration order.
 */
public class WorkoutPlan implements Parcelable {
    public int type;
    public String name;
    public int id;
    public int level;
    public String plan;
    public String image;
    public int total;
    public int lock;
    public String lastWorkoutDate;
    public int progress;
    public String time;

    public WorkoutPlan() {
    }

    /**
     * The eleven reads mirror writeToParcel one for one; id, for example, is the third value and
     * an int on both sides. A new field has to go in at the same place on both sides.
     */
    protected WorkoutPlan(Parcel in) {
        type = in.readInt();
        name = in.readString();
        id = in.readInt();
        level = in.readInt();
        plan = in.readString();
        image = in.readString();
        total = in.readInt();
        lock = in.readInt();
        lastWorkoutDate = in.readString();
        progress = in.readInt();
        time = in.readString();
    }

    public static final Creator<WorkoutPlan> CREATOR = new ItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeInt(level);
        dest.writeString(plan);
        dest.writeString(image);
        dest.writeInt(total);
        dest.writeInt(lock);
        dest.writeString(lastWorkoutDate);
        dest.writeInt(progress);
        dest.writeString(time);
    }
}
