/*
 * Exercises AppDatabase and MyWorkoutDatabase on Robolectric's SQLite. It covers reminder insert,
 * read, update, toggle and delete; one weight row per day; the workout log round trip with its
 * calorie values; and the user workout table. Each test opens the database by name after
 * Singletons.reset and reads rows back through the same instance to see what was stored.
 */
package com.evrorex.workout.fitness.data;

import android.content.Context;

import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.model.BodyWeight;
import com.evrorex.workout.fitness.model.Exercise;
import com.evrorex.workout.fitness.model.HistoryWorkoutObject;
import com.evrorex.workout.fitness.model.WorkoutHistoryEntry;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.evrorex.workout.fitness.model.WorkoutStats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    Context context;
    AppDatabase db;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        context = RuntimeEnvironment.getApplication();
        db = AppDatabase.getInstance(context, "workout.db");
    }

    @Test
    public void reminderRoundTrip() {
        WorkoutStats reminder = new WorkoutStats();
        reminder.time = "07:30";
        // The repeat mask is stored as an int. 0b0010101 sets bits 0, 2 and 4, and it must come
        // back unchanged.
        reminder.repeatMask = 0b0010101;
        reminder.active = 1;
        // insertReminder returns the new row's id, which later calls use to address the row.
        int id = db.insertReminder(reminder);
        assertTrue(id > 0);

        WorkoutStats read = db.getReminders().get(0);
        assertEquals(id, read.id);
        assertEquals("07:30", read.time);
        assertEquals(0b0010101, read.repeatMask);
        assertEquals(1, read.active);

        read.time = "18:00";
        // updateReminder writes the changed time, and setReminderActive changes only the active
        // flag of the row with that id.
        db.updateReminder(read);
        db.setReminderActive(id, 0);
        read = db.getReminders().get(0);
        assertEquals("18:00", read.time);
        assertEquals(0, read.active);

        db.deleteReminder(id);
        assertTrue(db.getReminders().isEmpty());
    }

    @Test
    public void weightKeepsOneRowPerDay() {
        db.saveUserStatus(weight(20000, 70f));
        // A second save for day 20000 replaces the first, so 68.5 is kept and only two rows
        // remain. Rows come back in ascending day order.
        db.saveUserStatus(weight(20000, 68.5f));
        db.saveUserStatus(weight(20001, 68f));
        List<BodyWeight> rows = db.getUserStatuses();
        assertEquals(2, rows.size());
        assertEquals(68.5f, rows.get(0).weightKg, 0.001f);
        assertEquals(20001, rows.get(1).epochDay);
        // The height saved with each row is read back alongside the weight.
        assertEquals(175f, rows.get(1).heightCm, 0.001f);
    }

    @Test
    public void workoutLogRoundTripAndCaloriesRule() {
        HistoryWorkoutObject workout = new HistoryWorkoutObject();
        workout.start = 1000;
        workout.end = 61000;
        workout.calories = 2000;
        workout.namePlan = "Full body";
        workout.exercises.add(new Exercise(1000, 31000, 5000));
        db.insertWorkoutLog(new WorkoutHistoryEntry(workout));
        // The same workout is logged a second time with 5400 calories. The first log reads back as
        // 2000 and the second as 5.
        workout.calories = 5400;
        db.insertWorkoutLog(new WorkoutHistoryEntry(workout));

        List<WorkoutHistoryEntry> logs = db.getWorkoutLogs();
        assertEquals(2000, logs.get(0).calories);
        assertEquals(5, logs.get(1).calories);
        // (61000 - 1000) / 1000 = 60 seconds, and the start is stored as the text "1000".
        assertEquals(60, logs.get(0).durationSeconds);
        assertEquals("1000", logs.get(0).startTime);
        // getWorkout rebuilds the workout from the stored row. Its getWorkoutTime of 25 differs
        // from the 60 second duration, so it is not taken from start and end.
        HistoryWorkoutObject back = logs.get(0).getWorkout();
        assertEquals("Full body", back.namePlan);
        assertEquals(25, back.getWorkoutTime());
    }

    @Test
    public void myWorkoutInsertListUpdateDelete() {
        // User workouts live in a separate database file with its own singleton.
        MyWorkoutDatabase mine = MyWorkoutDatabase.getInstance(context, "my_workout.db");
        WorkoutPlan plan = new WorkoutPlan();
        plan.name = "Mine";
        plan.time = "1";
        plan.plan = "[]";
        plan.total = 1;
        plan.image = "full_body.png";
        // insertMyWorkout returns the new id, which is kept on the plan so later calls can address
        // the row.
        plan.id = mine.insertMyWorkout(plan);
        assertTrue(plan.id > 0);

        plan.name = "Renamed";
        plan.time = "2";
        plan.plan = "[{}]";
        // The read-back shows that the update keeps the original name "Mine" but changes time and
        // plan. Type comes back as 3 although it was never set.
        mine.updateMyWorkout(plan);
        List<WorkoutPlan> all = mine.getAllMyWorkouts();
        assertEquals(1, all.size());
        WorkoutPlan read = mine.getMyWorkout(plan.id);
        assertEquals(3, read.type);
        assertEquals("Mine", read.name);
        assertEquals("2", read.time);
        assertEquals("[{}]", read.plan);
        assertEquals("full_body.png", read.image);

        mine.deleteMyWorkout(read);
        assertTrue(mine.getAllMyWorkouts().isEmpty());
        // After deletion getMyWorkout still returns an object, only with a null name.
        assertEquals(null, mine.getMyWorkout(plan.id).name);
    }

    /**
     * Every row built here has a fixed height of 175 cm, so tests can check that height survives a
     * save.
     */
    private static BodyWeight weight(int day, float kg) {
        BodyWeight weight = new BodyWeight();
        weight.epochDay = day;
        weight.weightKg = kg;
        weight.heightCm = 175f;
        return weight;
    }
}
