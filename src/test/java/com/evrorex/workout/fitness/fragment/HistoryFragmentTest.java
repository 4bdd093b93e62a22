/*
 * Opens the history screen from MainActivity's menu and checks the month's log rows, duration and
 * calorie totals, and the calendar marks. It then checks picking a day, paging to the previous
 * month, and back navigation. getWorkoutsInRange is also called directly with whole-day ranges.
 * Months are passed as zero-based Calendar values. The main looper is idled after each UI action
 * so posted updates are done before views are read.
 */
package com.evrorex.workout.fitness.fragment;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.Workouts;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // AsyncTask work runs inline on the calling thread, so loads have finished by the time the
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private HistoryFragment open() {
        // Every call builds a new activity, and the test keeps it in main for the text and rows
        // helpers.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_history);
        shadowOf(Looper.getMainLooper()).idle();
        return (HistoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int rows() {
        return ((RecyclerView) main.findViewById(R.id.rc_history)).getAdapter().getItemCount();
    }

    /** Clicks the calendar's day view for day, as a user's tap would. */
    private static boolean clickDay(View view, CalendarDay day) throws Exception {
        // The day view is found by its simple class name and its date is read by reflection. Only
        // a view whose date matches is clicked, because && stops before performClick.
        if (view.getClass().getSimpleName().equals("DayView")) {
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            return day.equals(getDate.invoke(view)) && view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickDay(((ViewGroup) view).getChildAt(i), day)) return true;
            }
        }
        return false;
    }

    @Test
    public void monthPickedDayAndCalendarMarks() throws Exception {
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH);
        Calendar lastMonth = Calendar.getInstance();
        // When m is January, m - 1 is -1, and a lenient Calendar rolls that back to December of
        // the year before.
        lastMonth.set(y, m - 1, 10);
        Workouts.log(y, m, 3, 9, 0, 60);
        Workouts.log(y, m, 15, 10, 0, 40);
        Workouts.log(y, m - 1, 10, 10, 0, 70);
        open();
        assertEquals(2, rows());
        // The month has two logs whose last values 60 and 40 add up to the 100 calories shown.
        // Calorie text is padded to four characters: " 100", "  40".
        assertEquals("00:02:30s", text(R.id.txt_duration));
        assertEquals(" 100 千焦", text(R.id.txt_calories));

        MaterialCalendarView calendar = main.findViewById(R.id.calendarView);
        // The decorators are read from the private field, and the first one is the one that marks
        // logged days.
        Field field = MaterialCalendarView.class.getDeclaredField("dayViewDecorators");
        field.setAccessible(true);
        DayViewDecorator marks = ((List<DayViewDecorator>) field.get(calendar)).get(0);
        assertTrue(marks.shouldDecorate(CalendarDay.from(y, m, 15)));
        // Marks cover last month's logs too, not only the visible month.
        assertTrue(marks.shouldDecorate(CalendarDay.from(lastMonth)));
        assertFalse(marks.shouldDecorate(CalendarDay.from(y, m, 16)));

        // Picking day 15 narrows the list and the totals to that day's single log.
        assertTrue(clickDay(calendar, CalendarDay.from(y, m, 15)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows());
        assertEquals("00:01:15s", text(R.id.txt_duration));
        assertEquals("  40 千焦", text(R.id.txt_calories));

        // Paging back reloads the list for last month's one log. The month title uses "MMMM yyyy"
        // in the default locale.
        calendar.goToPrevious();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows());
        assertEquals("  70 千焦", text(R.id.txt_calories));
        assertEquals(new java.text.SimpleDateFormat("MMMM yyyy").format(lastMonth.getTime()), text(R.id.txt_month));

        // Back returns to the plan list before the love-app dialog is offered.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.rc_plan));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("LOVE_APP"));
    }

    @Test
    public void rangesTakeWholeDaysUpToTheMonthEnd() {
        // Month 1 of 2024 is February, which has a 29th. The logs sit one minute inside the first
        // and last days of February, with one on each side outside it.
        Workouts.log(2024, 1, 1, 0, 1, 1);
        Workouts.log(2024, 1, 29, 23, 59, 2);
        Workouts.log(2024, 2, 1, 0, 1, 4);
        Workouts.log(2024, 0, 31, 23, 59, 8);
        HistoryFragment history = open();
        // The arguments are start day, end day, month and year. Each range runs from midnight of
        // its first day to the end of its last day, so 2 to 28 misses both February logs.
        assertEquals(2, history.getWorkoutsInRange(1, 29, 1, 2024).size());
        assertEquals(1, history.getWorkoutsInRange(29, 29, 1, 2024).size());
        assertEquals(1, history.getWorkoutsInRange(1, 1, 2, 2024).size());
        assertEquals(0, history.getWorkoutsInRange(2, 28, 1, 2024).size());
    }
}
