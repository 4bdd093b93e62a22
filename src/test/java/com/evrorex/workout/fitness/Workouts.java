/*
 * Static helpers that write rows directly into the database the screens read from, so a test can
 * prepare history and weigh-ins before it opens an activity. Both writers go through db(), which
 * asks AppDatabase.getInstance for the instance named "workout.db" on the Robolectric application.
 */
package com.evrorex.workout.fitness;

import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.model.BodyWeight;
import com.evrorex.workout.fitness.model.Exercise;
import com.evrorex.workout.fitness.model.HistoryWorkoutObject;
import com.evrorex.workout.fitness.model.WorkoutHistoryEntry;

import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * Writes what the workout and weight screens would have saved: a 90 s workout with 75 s of
 * exercise, or a weigh-in.
 */
public final class Workouts {

    public static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication(), "workout.db");
    }

    /**
     * month is a zero-based Calendar month and may fall outside 0 to 11, because Calendar is
     * lenient by default: month -1 rolls back to December of the previous year. Seconds and
     * milliseconds are cleared so every start time is a whole minute.
     */
    public static void log(int year, int month, int day, int hour, int minute, int calories) {
        Calendar when = Calendar.getInstance();
        when.set(year, month, day, hour, minute, 0);
        when.set(Calendar.MILLISECOND, 0);
        HistoryWorkoutObject workout = new HistoryWorkoutObject();
        workout.start = when.getTimeInMillis();
        workout.end = workout.start + 90000;
        workout.calories = calories;
        workout.type = 2;
        workout.namePlan = "Abs";
        workout.exercises.add(new Exercise(0, 75000, 0));
        db().insertWorkoutLog(new WorkoutHistoryEntry(workout));
    }

    public static void weigh(int epochDay, float kg) {
        BodyWeight weight = new BodyWeight();
        weight.epochDay = epochDay;
        weight.weightKg = kg;
        // The height is always 175 cm; only the epoch day and the weight change between calls.
        weight.heightCm = 175f;
        db().saveUserStatus(weight);
    }
}
