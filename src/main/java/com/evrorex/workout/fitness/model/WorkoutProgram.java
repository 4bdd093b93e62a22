/*
 * A named list of WorkoutSteps, each naming an exercise index and a count. addStep gives each step
 * it adds the next id from a counter. That counter is written to the Parcel with the steps and
 * name, so ids keep rising after the program is restored. Steps put straight into items keep
 * whatever id they already had.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WorkoutProgram implements Parcelable {
    public List<WorkoutStep> items;
    public String name;
    /**
     * Next id to hand out; it starts at 0 and rises by one on each nextId call.
     */
    private int counter;

    public WorkoutProgram() {
        this.items = new ArrayList<>();
        this.name = "";
        this.counter = 0;
    }

    /**
     * Reads items, name and counter in the order writeToParcel writes them.
     */
    protected WorkoutProgram(Parcel in) {
        items = in.createTypedArrayList(WorkoutStep.CREATOR);
        name = in.readString();
        this.counter = in.readInt();
    }

    /**
     * Returns the current value and then increments it, so ids come out 0, 1, 2 and so on.
     */
    public int nextId() {
        return counter++;
    }

    public void addStep(WorkoutStep step) {
        step.id = nextId();
        items.add(step);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeString(name);
        dest.writeInt(this.counter);
    }

    /**
     * One entry of a program: which exercise, how many, an id within the program and whether it is
     * done.
     */
    public static class WorkoutStep implements Parcelable {
        public int exerciseIndex;
        public int count;
        public int id;
        public boolean completed;

        public WorkoutStep() {
            this.completed = false;
        }

        public WorkoutStep(int exerciseIndex, int count) {
            this.exerciseIndex = exerciseIndex;
            this.count = count;
            this.completed = false;
        }

        protected WorkoutStep(Parcel in) {
            this.exerciseIndex = in.readInt();
            this.count = in.readInt();
            this.id = in.readInt();
            // completed is stored as one byte, 1 for true and 0 for false; any non-zero byte reads
            // as true.
            this.completed = in.readByte() != 0;
        }

        /**
         * Copies only exerciseIndex and count; id is 0 and completed false, so addStep can give the copy its
         * own id.
         */
        @Override
        public WorkoutStep clone() {
            WorkoutStep clone = new WorkoutStep();
            clone.exerciseIndex = this.exerciseIndex;
            clone.count = this.count;
            return clone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.exerciseIndex);
            dest.writeInt(this.count);
            dest.writeInt(this.id);
            dest.writeByte(this.completed ? (byte) 1 : (byte) 0);
        }

        public static final Creator<WorkoutStep> CREATOR = new WorkoutStepCreator();
    }

    public static final Creator<WorkoutProgram> CREATOR = new WorkoutProgramCreator();
}
