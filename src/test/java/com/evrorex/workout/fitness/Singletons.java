/*
 * Clears the static instance field of the four data singletons by reflection, so each is built
 * again against the current test's application.
 */
package com.evrorex.workout.fitness;

import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.MyWorkoutDatabase;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;

import java.lang.reflect.Field;

/**
 * Robolectric gives every test a new application, but static singletons outlive it; tests call
 * reset() first so that no test reads another's database or preferences.
 */
public final class Singletons {

    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{AppDatabase.class, MyWorkoutDatabase.class,
                WorkoutDataLoader.class, AppPreferences.class}) {
            // getDeclaredField throws NoSuchFieldException if any of these classes renames its
            // instance field, which fails reset and with it the test's setUp.
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
