/*
 * Shows a body-weight report: a line chart of the stored weight records, the highest, lowest, most
 * recent and a target weight, and totals of workout time, calories and count from the workout log.
 * onCreate inflates the layout, then initViews opens the preferences and database, fills the
 * workout totals and configures the chart, and then refreshChart loads the weights and draws them.
 * That order matters because refreshChart uses settings, db, the chart and the text views set up
 * before it. Weights are stored in kilograms and shown in pounds when settings say so.
 * onWeightUnitChanged reruns refreshChart so every value follows a unit switch.
 */
package com.evrorex.workout.fitness.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.LanguageHelper;
import com.evrorex.workout.fitness.fragment.BMIFragment;
import com.evrorex.workout.fitness.model.BodyWeight;
import com.evrorex.workout.fitness.model.WorkoutHistoryEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ReportActivity extends AppCompatActivity implements BMIFragment.OnWeightUnitListener {

    /**
     * Created in setupChart. refreshChart dereferences it, so setupChart must run first.
     */
    private LineChart chart;

    private TextView yLabel;
    private TextView highestWeightView;
    private TextView lowestWeightView;
    private TextView goodWeightView;
    private TextView recentWeightView;

    List<BodyWeight> weightRecords;
    List<WorkoutHistoryEntry> workouts;
    AppPreferences settings;
    AppDatabase db;

    /**
     * Runs once from initViews. It allows dragging but not scaling, formats x labels with
     * ReportDayAxisFormatter, puts left-axis labels inside the plot and hides the right axis.
     */
    private void setupChart() {
        chart = findViewById(R.id.line_chart);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setExtraOffsets(10f, 10f, 10f, 10f);
        chart.invalidate();

        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.RED);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(getResources().getColor(R.color.Black));
        xAxis.setCenterAxisLabels(true);
        // The x values are epoch days, so a granularity of 1 keeps the axis labels at whole-day
        // steps.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ReportDayAxisFormatter(this));


        YAxis yAxisLeft = this.chart.getAxisLeft();
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisLeft.setTextColor(ColorTemplate.getHoloBlue());
        yAxisLeft.setDrawAxisLine(true);
        yAxisLeft.setGranularityEnabled(true);
        yAxisLeft.setYOffset(-9f);
        yAxisLeft.setTextColor(getResources().getColor(R.color.Black));
        chart.getAxisRight().setEnabled(false);
    }

    /**
     * Rebuilds the chart from scratch on each call. It clears the old data, reads the records,
     * builds entries in the display unit and tracks min and max in that unit. It then sets the
     * data and scrolls to the last record.
     */
    private void refreshChart() {
        if (this.chart.getData() != null)
            this.chart.clear();

        yLabel.setText(settings.getWeightUnitLabel());

        weightRecords = db.getUserStatuses();
        // With no stored records, one placeholder of 65 kg and 175 cm dated today is added to the
        // list. The chart, the stats and the last-record lookups below then always have at least
        // one point.
        if (weightRecords.size() == 0) {
            BodyWeight defaultRecord = new BodyWeight();
            // Converts current epoch milliseconds to whole days since the epoch. For example,
            // 172,800,000 ms gives day 2.
            defaultRecord.epochDay = (int) TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis());
            defaultRecord.weightKg = 65f;
            defaultRecord.heightCm = 175f;
            weightRecords.add(defaultRecord);
        }

        // The seeds sit outside normal weights, so the first record replaces both. A single record
        // makes min and max equal.
        float maxWeight = 0f;
        float minWeight = 1000f;
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < weightRecords.size(); i++) {
            float weight = weightRecords.get(i).weightKg;
            if (!settings.isKg())
                weight = weightRecords.get(i).weightKg * 2.20462f;

            if (weight > maxWeight)
                maxWeight = weight;

            if (weight < minWeight)
                minWeight = weight;

            // The record's epochDay is the x value of its point.
            entries.add(new Entry(weightRecords.get(i).epochDay, weight));
        }

        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setColor(this.getResources().getColor(R.color.colorWorkout));
        dataSet.setValueTextColor(getResources().getColor(R.color.Red));
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawValues(true);
        dataSet.setFillAlpha(100);
        dataSet.setFillColor(getResources().getColor(R.color.Red));
        dataSet.setCircleColor(getResources().getColor(R.color.DarkGreen));
        dataSet.setDrawFilled(true);

        LineData lineData = new LineData(dataSet);
        lineData.setValueTextColor(Color.RED);
        lineData.setValueTextSize(9f);
        this.chart.setData(lineData);
        // At most 20 x units, which are days, are visible at once. The view then scrolls to the
        // epoch day of the record that is last in the list's order.
        this.chart.setVisibleXRangeMaximum(20f);
        this.chart.moveViewToX(weightRecords.get(weightRecords.size() - 1).epochDay);

        // weight for a BMI of 22.9 at the stored height
        float height = settings.getBodyHeightMeters();
        // Example: a height of 1.75 m gives 1.75² × 22.9 ≈ 70.1 kg, or about 154.6 lb after the
        // conversion below.
        float goodWeight = height * height * 22.9f;
        float recentWeight = weightRecords.get(weightRecords.size() - 1).weightKg;
        if (!settings.isKg()) {
            goodWeight *= 2.20462f;
            // The recent value in pounds comes from BodyWeight's own getter rather than the inline
            // factor used for the chart.
            recentWeight = weightRecords.get(weightRecords.size() - 1).getWeightPounds();
        }

        // Each format string takes the weight as a float, followed by the unit label.
        goodWeightView.setText(String.format(getString(R.string.txt_good_weight), goodWeight, settings.getWeightUnitLabel()));
        recentWeightView.setText(String.format(getString(R.string.txt_recent_weight), recentWeight, settings.getWeightUnitLabel()));
        lowestWeightView.setText(String.format(getString(R.string.txt_lowest_weight), minWeight, settings.getWeightUnitLabel()));
        highestWeightView.setText(String.format(getString(R.string.txt_highest_weight), maxWeight, settings.getWeightUnitLabel()));
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void initViews() {
        // The preferences and database set here are used by refreshChart. The database is opened
        // by file name through its shared-instance accessor.
        settings = new AppPreferences(this);
        db = AppDatabase.getInstance(this, "workout.db");

        yLabel = findViewById(R.id.txt_chart_y);
        highestWeightView = findViewById(R.id.txt_highest_weight);
        lowestWeightView = findViewById(R.id.txt_lowest_weight);
        goodWeightView = findViewById(R.id.txt_good_weight);
        recentWeightView = findViewById(R.id.txt_recent_weight);
        TextView minuteView = findViewById(R.id.txt_minute);
        TextView nWorkoutView = findViewById(R.id.txt_workout_n);
        TextView calView = findViewById(R.id.txt_calories);
        TextView secondView = findViewById(R.id.txt_seconds);

        // Totals cover every log entry. Workout time is summed in seconds and calories as
        // integers.
        int totalSeconds = 0, totalCalories = 0, workoutCount = 0;
        // sum up workout time, calories and count
        workouts = db.getWorkoutLogs();
        for (WorkoutHistoryEntry workout : workouts) {
            Date startDate = new Date(Long.valueOf(workout.startTime));
            totalSeconds += workout.getWorkout().getWorkoutTime();
            totalCalories += workout.calories;
            workoutCount++;
        }
        // Example: 3725 s splits into 1 h, 2 min and 5 s, shown as "01:02:05s".
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int secs = totalSeconds % 60;
        minuteView.setText(String.format("%02d:%02d:%02ds", hours, minutes, secs));
        calView.setText(String.format("%d", totalCalories));
        nWorkoutView.setText(workoutCount + "");

        setupChart();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Picks the UI language. An empty or two-or-fewer-character saved value falls back to the
        // device language; otherwise its first two characters are used. So "fr_FR" gives "fr",
        // while "fr" gives the device language.
        String savedLanguage = PreferenceManager.getDefaultSharedPreferences(base).getString("ST_LANGUAGE", "");
        super.attachBaseContext(LanguageHelper.setLanguage(base, savedLanguage.isEmpty() || savedLanguage.length() <= 2 ?
                Locale.getDefault().getLanguage() : savedLanguage.substring(0, 2)));
    }

    @Override
    public void onWeightUnitChanged() {
        // Called through BMIFragment's listener when the weight unit changes. A full redraw
        // converts the chart and all four weight texts.
        refreshChart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must precede refreshChart, since it creates the views, settings and database
        // that refreshChart reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initViews();
        refreshChart();
    }
}
