/*
 * Drives the report screen end to end under Robolectric: each test seeds workout logs and
 * weigh-ins through Workouts, reaches ReportActivity through the main menu, and reads the totals,
 * weight texts and line chart it shows. Singletons are reset before every test, so stored data
 * from one test never reaches the next.
 */
package com.evrorex.workout.fitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.Workouts;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
    }

    /**
     * Reads a TextView's text by id; it throws ClassCastException if the id names another view
     * type, and NullPointerException if the activity has no such view.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the report the way a user does: the main screen's report menu item must start
     * ReportActivity. The started intent is then built through setup, so creation, start and
     * resume all run with the exact extras the menu set.
     */
    static ReportActivity openFromMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_report);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    @Test
    public void chartTotalsAndWeightsFollowTheUnit() {
        // Two workouts give the count of 2 checked below; the three weigh-ins fall on epoch days
        // 19000, 19003 and 19005.
        Workouts.log(2024, 0, 5, 10, 0, 40);
        Workouts.log(2024, 0, 6, 10, 0, 60);
        Workouts.weigh(19000, 70f);
        Workouts.weigh(19003, 68f);
        Workouts.weigh(19005, 72f);
        ReportActivity report = openFromMenu();

        assertEquals("00:02:30s", text(report, R.id.txt_minute));
        assertEquals("100", text(report, R.id.txt_calories));
        assertEquals("2", text(report, R.id.txt_workout_n));
        LineChart chart = report.findViewById(R.id.line_chart);
        // The expected bounds read as x minimum, x maximum, y minimum, y maximum: the first and
        // last weigh-in days, then the lightest and heaviest weights, 68 and 72.
        assertArrayEquals(new float[]{19000, 19005, 68, 72}, chart.getData().getBounds(), 0.01f);
        // Recent weight follows the latest day, 19005, while lowest and highest are taken over all
        // three weigh-ins.
        assertEquals("Recent weight: 72.0 Kg", text(report, R.id.txt_recent_weight));
        assertEquals("Good weight: 70.1 Kg", text(report, R.id.txt_good_weight));
        assertEquals("Lowest weight: 68.0 Kg", text(report, R.id.txt_lowest_weight));
        assertEquals("Highest weight: 72.0 Kg", text(report, R.id.txt_highest_weight));

        // The BMI part's unit switch reaches the report through OnWeightUnitListener.
        report.findViewById(R.id.txt_lbs).performClick();
        assertEquals("Lbs", text(report, R.id.txt_chart_y));
        // Switching to pounds rescales only the y bounds, by about 2.2046 per kilogram: 68 gives
        // 149.91 and 72 gives 158.73. The day range is unchanged.
        assertArrayEquals(new float[]{19000, 19005, 149.91f, 158.73f}, chart.getData().getBounds(), 0.01f);
        assertEquals("Recent weight: 158.7 Lbs", text(report, R.id.txt_recent_weight));
        assertEquals("Good weight: 154.6 Lbs", text(report, R.id.txt_good_weight));
        assertEquals("Highest weight: 158.7 Lbs", text(report, R.id.txt_highest_weight));
    }

    @Test
    public void withoutWeighInsTodayIsPlottedAtTheDefaultWeight() {
        // Today as an epoch day; the tolerance of 1 below lets the test pass if midnight falls
        // between this line and the chart being built.
        float today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
        ReportActivity report = openFromMenu();
        LineChart chart = report.findViewById(R.id.line_chart);
        // With no weigh-ins the chart holds a single point, today at 65, so both x bounds coincide
        // and both y bounds coincide.
        assertArrayEquals(new float[]{today, today, 65, 65}, chart.getData().getBounds(), 1f);
        assertEquals("Recent weight: 65.0 Kg", text(report, R.id.txt_recent_weight));
    }

    @Test
    public void axisLabelsShowTheWeighInDayInZonesBehindUtc() {
        TimeZone zone = TimeZone.getDefault();
        // New York is behind UTC, so an epoch day's UTC midnight falls on the previous evening
        // there, and a label built from local time would show the day before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            LineChart chart = openFromMenu().findViewById(R.id.line_chart);
            // Epoch day 19000 is 8 January 2022.
            assertEquals("08/1", chart.getXAxis().getValueFormatter().getFormattedValue(19000, chart.getXAxis()));
        } finally {
            // Restoring the zone in finally keeps the changed default from reaching later tests in
            // the same JVM, even when the assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
