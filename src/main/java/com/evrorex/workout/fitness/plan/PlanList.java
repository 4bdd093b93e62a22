/*
 * Edits the days of a user's own plan directly in the list passed in, so the caller's list
 * reflects every move, removal and addition. toJson then serialises whatever state that list has
 * reached, for storage.
 */
package com.evrorex.workout.fitness.plan;

import com.evrorex.workout.fitness.model.WorkoutProgram;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The days of a user's own plan and their steps, as CustomWorkoutAdapter shows and changes them.
 * Step ids are unique within a day, so a step moved to another day takes a new id from that day.
 */
public class PlanList {
    private final List<WorkoutProgram> days;

    public PlanList(List<WorkoutProgram> days) {
        this.days = days;
    }

    public int getDayCount() {
        return days.size();
    }

    public int getActionCount(int day) {
        return days.get(day).items.size();
    }

    public WorkoutProgram.WorkoutStep getAction(int day, int index) {
        return days.get(day).items.get(index);
    }

    /**
     * The step is removed before the target index is used, so within one day `to` counts positions
     * after the removal. For another day the step takes that day's nextId before it is inserted,
     * which keeps ids unique there.
     */
    public void moveAction(int fromDay, int from, int toDay, int to) {
        WorkoutProgram.WorkoutStep step = days.get(fromDay).items.remove(from);
        if (fromDay != toDay) step.id = days.get(toDay).nextId();
        days.get(toDay).items.add(to, step);
    }

    public void removeAction(int day, int index) {
        days.get(day).items.remove(index);
    }

    public void addAction(int day, WorkoutProgram.WorkoutStep step) {
        days.get(day).addStep(step);
    }

    /**
     * A new day is an empty WorkoutProgram and is always appended after the last day.
     */
    public void addDay(String name) {
        WorkoutProgram day = new WorkoutProgram();
        day.name = name;
        days.add(day);
    }

    /**
     * The plan as WorkoutDataLoader.parsePlanList reads it: an array of days, each with its name
     * and its steps as "actionId" (exerciseIndex) and "time" (count).
     */
    public String toJson() {
        JSONArray plan = new JSONArray();
        try {
            for (WorkoutProgram day : days) {
                JSONArray exercises = new JSONArray();
                for (WorkoutProgram.WorkoutStep step : day.items)
                    exercises.put(new JSONObject().put("actionId", step.exerciseIndex).put("time", step.count));
                plan.put(new JSONObject().put("name", day.name).put("exercises", exercises));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return plan.toString();
    }
}
