/*
 * Flattens a HistoryWorkoutObject into a stored form. It keeps the calories, the start time as a
 * decimal string, the length in whole seconds and the object's JSON made with Gson.
 */
package com.evrorex.workout.fitness.model;

import com.google.gson.Gson;

public class WorkoutHistoryEntry {
    public String startTime;//millis time workout start
    public String workoutJson;//JSON of the HistoryWorkoutObject
    public int durationSeconds;//duration(sec) of workout
    public int calories;//calories burn

    public WorkoutHistoryEntry() {
    }

    public WorkoutHistoryEntry(HistoryWorkoutObject workout) {
        this.workout = workout;
        this.calories = this.workout.calories;
        this.workoutJson = new Gson().toJson(this.workout);
        // For example, start 1000 and end 61000 ms give 60.
        this.durationSeconds = (int) ((workout.end - workout.start) / 1000);
        this.startTime = String.valueOf(workout.start);
    }

    /**
     * Parses workoutJson again on each call, so each caller gets a new object rather than the one
     * passed to the constructor.
     */
    public HistoryWorkoutObject getWorkout() {
        return new Gson().fromJson(workoutJson, HistoryWorkoutObject.class);
    }

    HistoryWorkoutObject workout;
}
