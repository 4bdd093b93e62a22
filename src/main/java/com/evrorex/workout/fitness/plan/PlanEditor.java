/*
 * Wraps one day's step list and the exercise list for the preview screen. Callers read steps by
 * position and look up each step's exercise by its exerciseIndex. Reorders and deletions change
 * the day object passed in, since no copy is taken.
 */
package com.evrorex.workout.fitness.plan;

import com.evrorex.workout.fitness.model.ExerciseInfo;
import com.evrorex.workout.fitness.model.WorkoutProgram;

import java.util.List;

/**
 * The steps of one day as the preview edits them, in place, with the exercise list that each
 * step's exerciseIndex indexes.
 */
public class PlanEditor {
    private final WorkoutProgram day;
    private final List<ExerciseInfo> exercises;

    public PlanEditor(WorkoutProgram day, List<ExerciseInfo> exercises) {
        this.day = day;
        this.exercises = exercises;
    }

    public int getActionCount() {
        return day.items.size();
    }

    public WorkoutProgram.WorkoutStep getAction(int position) {
        return day.items.get(position);
    }

    public ExerciseInfo getExercise(int index) {
        return exercises.get(index);
    }

    public void moveAction(int fromPosition, int toPosition) {
        // remove runs first, so toPosition counts positions after the step is taken out. Moving 0
        // to 2 in [A, B, C] gives [B, C, A].
        day.items.add(toPosition, day.items.remove(fromPosition));
    }

    public void removeAction(int position) {
        day.items.remove(position);
    }
}
