/*
 * Tests the monthly history screen opened from the main menu, using workouts written straight to
 * the database through Workouts.log. For every test the default time zone is switched to a
 * half-hour offset and restored afterwards. The first test checks the current month's list and
 * totals, then steps the calendar back one month. The second calls loadMonth on both sides of
 * month boundaries.
 */
package com.evrorex.workout.fitness.activity;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.Workouts;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

import static com.evrorex.workout.fitness.activity.ReportActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Captured when the instance is created, before setUp changes the zone, so tearDown can
     * restore it for later tests.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // A half-hour zone: the totals are lengths of time, which no zone may shift.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private static HistoryActivity openFromMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_history_month);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    @Test
    public void monthListTotalsAndMonthChange() {
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH);
        // Two workouts this month give 2 × 90 s = 03:00 and 60 + 40 = 100 calories. In January m -
        // 1 is -1, which Calendar rolls back into December of the previous year.
        Workouts.log(y, m, 3, 9, 0, 60);
        Workouts.log(y, m, 15, 10, 0, 40);
        Workouts.log(y, m - 1, 10, 10, 0, 70);
        // Last month gets one 70-calorie workout plus 59 zero-calorie ones at minutes 1 to 59.
        // That is 60 workouts, 60 × 90 s = 90:00, and 70 calories in total.
        for (int i = 1; i < 60; i++) Workouts.log(y, m - 1, 11, 10, i, 0); // 60 workouts of 90 s
        HistoryActivity history = openFromMenu();
        RecyclerView list = history.findViewById(R.id.rc_history);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("03:00", text(history, R.id.txt_duration));
        assertEquals("100 千焦", text(history, R.id.txt_calories));

        ((MaterialCalendarView) history.findViewById(R.id.calendarView)).goToPrevious();
        // idle() lets the month change finish before the list and totals are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, list.getAdapter().getItemCount());
        assertEquals("90:00", text(history, R.id.txt_duration));
        assertEquals("70 千焦", text(history, R.id.txt_calories));
    }

    @Test
    public void monthsEndWhereTheNextBegins() {
        // Months count from zero, so these fall one minute on either side of each boundary: 30 Nov
        // 23:59, 1 Dec 00:01, 31 Dec 23:59 and 1 Jan 00:01.
        Workouts.log(2023, 10, 30, 23, 59, 1);
        Workouts.log(2023, 11, 1, 0, 1, 2);
        Workouts.log(2023, 11, 31, 23, 59, 4);
        Workouts.log(2024, 0, 1, 0, 1, 8);
        HistoryActivity history = openFromMenu();
        // December must hold exactly the two inner workouts, and each neighbouring month exactly
        // one.
        assertEquals(2, history.loadMonth(11, 2023).size());
        // Read right after the December load; its two workouts give 2 + 4 = 6 calories.
        assertEquals(6, history.totalCalories);
        assertEquals(1, history.loadMonth(0, 2024).size());
        assertEquals(1, history.loadMonth(10, 2023).size());
    }
}
