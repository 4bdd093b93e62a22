package com.evrorex.workout.fitness.model;

/**
 * Plain data holder; numbers default to 0 and name to null.
 */
public class WorkoutStats {
    public int reps, sets;
    public String name;
    public int restSeconds;
}
