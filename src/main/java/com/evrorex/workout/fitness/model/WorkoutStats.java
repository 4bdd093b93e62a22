package com.evrorex.workout.fitness.model;

/**
 * Plain data holder; numbers default to 0 and time to null.
 */
public class WorkoutStats {
    public int repeatMask, id;
    public String time;
    public int active;
}
