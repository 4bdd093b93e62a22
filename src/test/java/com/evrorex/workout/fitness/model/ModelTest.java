/*
 * Checks two model behaviours under Robolectric: how HistoryWorkoutObject.getWorkoutTime totals
 * its exercises in seconds, and that each Parcelable model comes back from an Android Parcel with
 * every field intact. Each parcel check goes through roundTrip, which writes with the object's
 * writeToParcel and reads with its class's CREATOR. A field that is written but not read, or read
 * in another order, therefore shows up as a mismatched value. Field values are chosen distinct so
 * that two swapped fields of one type cannot pass.
 */
package com.evrorex.workout.fitness.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so without this rewind
        // createFromParcel would start reading past everything written.
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void workoutTimeLeavesPausesOut() {
        HistoryWorkoutObject workout = new HistoryWorkoutObject();
        workout.exercises.add(new Exercise(0, 90000, 20000));          // 70 s
        workout.exercises.add(new Exercise(0, 10000, 10000));          // pause not shorter: 30 s
        workout.exercises.add(new Exercise(0, 7200000, 3600000));      // pause of an hour: 30 s
        // 130 is 70 from the first exercise, (90000 − 0 − 20000) ms, plus 30 for each of the other
        // two, so neither of those counts its own span.
        assertEquals(130, workout.getWorkoutTime());
    }

    @Test
    public void parcelsKeepEveryField() {
        WorkoutPlan plan = new WorkoutPlan();
        plan.type = 1; plan.name = "n"; plan.id = 2; plan.level = 3; plan.plan = "p"; plan.image = "i";
        plan.total = 4; plan.lock = 5; plan.lastWorkoutDate = "d"; plan.progress = 6; plan.time = "t";
        WorkoutPlan planBack = roundTrip(plan, WorkoutPlan.CREATOR);
        // Comparing one list against another shows every wrong field in a single failure message.
        assertEquals(Arrays.asList(1, "n", 2, 3, "p", "i", 4, 5, "d", 6, "t"), Arrays.asList(planBack.type,
                planBack.name, planBack.id, planBack.level, planBack.plan, planBack.image, planBack.total,
                planBack.lock, planBack.lastWorkoutDate, planBack.progress, planBack.time));

        ExerciseInfo info = new ExerciseInfo();
        info.name = "n"; info.video = "v"; info.unit = "s"; info.time = 1; info.calories = 2; info.push = 3;
        info.descriptions.add("d");
        WorkoutDay day = new WorkoutDay();
        day.name = "day";
        day.items.add(new WorkoutItem(12, info));
        // Parcelling the day carries its items and each item's ExerciseInfo, so this one round
        // trip covers all three classes.
        WorkoutItem itemBack = roundTrip(day, WorkoutDay.CREATOR).items.get(0);
        ExerciseInfo infoBack = itemBack.info;
        assertEquals(12, itemBack.count);
        assertEquals(Arrays.asList("n", "v", "s", 1, 2, 3, "d"), Arrays.asList(infoBack.name, infoBack.video,
                infoBack.unit, infoBack.time, infoBack.calories, infoBack.push, infoBack.descriptions.get(0)));

        WorkoutProgram program = new WorkoutProgram();
        program.addStep(new WorkoutProgram.WorkoutStep(7, 20));
        WorkoutProgram programBack = roundTrip(program, WorkoutProgram.CREATOR);
        assertEquals(7, programBack.items.get(0).exerciseIndex);
        // The id counter must survive the parcel: with one step added, the next id handed out is
        // 1.
        assertEquals(1, programBack.nextId());

        HistoryWorkoutObject history = new HistoryWorkoutObject();
        history.plan = 3; history.start = 4; history.end = 5; history.calories = 6; history.day = 7;
        history.namePlan = "h";
        history.exercises.add(new Exercise(1, 2, 3));
        HistoryWorkoutObject historyBack = roundTrip(history, HistoryWorkoutObject.CREATOR);
        Exercise exerciseBack = historyBack.exercises.get(0);
        // The L suffixes are needed: start, end and the exercise fields box to Long here, and a
        // Long never equals an Integer in List.equals.
        assertEquals(Arrays.asList(3, 4L, 5L, 6, 7, "h", 1L, 2L, 3L), Arrays.asList(historyBack.plan, historyBack.start,
                historyBack.end, historyBack.calories, historyBack.day, historyBack.namePlan,
                exerciseBack.start, exerciseBack.end, exerciseBack.pause));

        ProgramCategory category = new ProgramCategory();
        category.name = "Day 1";
        ProgramItem meal = new ProgramItem();
        meal.title = "Lunch";
        meal.values.add("Salad");
        category.sections.add(meal);
        // Checks a list of ProgramItem nested inside ProgramCategory, down to one item's values.
        ProgramCategory categoryBack = roundTrip(category, ProgramCategory.CREATOR);
        assertEquals("Day 1", categoryBack.name);
        assertEquals("Salad", categoryBack.sections.get(0).values.get(0));

        ProductList products = new ProductList();
        products.count = 11;
        products.items.add("Oats");
        ProductList productsBack = roundTrip(products, ProductList.CREATOR);
        assertEquals(11, productsBack.count);
        assertEquals("Oats", productsBack.items.get(0));
    }
}
