/*
 * Checks MainActivity's home screen against workout logs written straight into workout.db. It
 * covers the weekly count, calories and time, the plan days left, and the calendar marks for
 * logged days. It also checks that back shows the LOVE_APP dialog instead of closing the activity.
 */
package com.evrorex.workout.fitness;

import android.os.Looper;
import android.widget.TextView;

import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.model.Exercise;
import com.evrorex.workout.fitness.model.HistoryWorkoutObject;
import com.evrorex.workout.fitness.model.WorkoutHistoryEntry;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
    }

    /**
     * Stores one workout starting at `when`, with end 90000 ms after start, one Exercise built
     * with 75000 and the given calories. It goes through the same AppDatabase singleton the
     * activity reads.
     */
    private static void log(Calendar when, int calories) {
        HistoryWorkoutObject workout = new HistoryWorkoutObject();
        workout.start = when.getTimeInMillis();
        workout.end = workout.start + 90000;
        workout.calories = calories;
        workout.exercises.add(new Exercise(0, 75000, 0));
        AppDatabase.getInstance(RuntimeEnvironment.getApplication(), "workout.db")
                .insertWorkoutLog(new WorkoutHistoryEntry(workout));
    }

    @Test
    public void weekTotalsCalendarMarksAndMealProgress() throws Exception {
        Calendar today = Calendar.getInstance();
        Calendar longAgo = Calendar.getInstance();
        longAgo.add(Calendar.DATE, -40);
        log(today, 50);
        log(longAgo, 70);
        new AppPreferences(RuntimeEnvironment.getApplication()).setDietDone(3, true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only today's workout counts toward the week: the one 40 days back is outside it, so the
        // count is 1 and calories are 50, not 120.
        assertEquals("1", ((TextView) main.findViewById(R.id.txt_workout_n)).getText().toString());
        assertEquals("50", ((TextView) main.findViewById(R.id.txt_calories)).getText().toString());
        // The time shows 00:01:15s, which matches the Exercise's 75000 ms rather than the 90 s
        // between start and end.
        assertEquals("00:01:15s", ((TextView) main.findViewById(R.id.txt_minute)).getText().toString());
        assertEquals("29 days left", ((TextView) main.findViewById(R.id.txt_plan_progress)).getText().toString());

        // The decorator list is private in MaterialCalendarView, so reflection reads it. The test
        // takes the first decorator as the one marking workout days.
        Field field = MaterialCalendarView.class.getDeclaredField("dayViewDecorators");
        field.setAccessible(true);
        DayViewDecorator marks = ((List<DayViewDecorator>) field.get(main.findViewById(R.id.plan_canlendar))).get(0);
        assertTrue(marks.shouldDecorate(CalendarDay.from(today)));
        // Marks are not limited to the current week: the 40-day-old log is marked too, while
        // yesterday, with no log, is not.
        assertTrue(marks.shouldDecorate(CalendarDay.from(longAgo)));
        today.add(Calendar.DATE, -1);
        assertFalse(marks.shouldDecorate(CalendarDay.from(today)));
    }

    @Test
    public void backOffersLoveAppDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle lets the fragment transaction commit before the tag lookup, and the activity must
        // still be running afterwards.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("LOVE_APP"));
        assertFalse(main.isFinishing());
    }
}
