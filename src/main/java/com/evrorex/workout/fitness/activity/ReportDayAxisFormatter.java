/*
 * Chart axis formatter that reads each axis value as a count of days since the epoch and prints it
 * as day/month.
 */
package com.evrorex.workout.fitness.activity;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

class ReportDayAxisFormatter implements IAxisValueFormatter {
    private final ReportActivity activity;
    private SimpleDateFormat dateFormat;

    ReportDayAxisFormatter(ReportActivity activity) {
        this.activity = activity;
        dateFormat = new SimpleDateFormat("dd/M", Locale.getDefault());
        // Days are counted from UTC midnight, so they are shown in UTC whatever the device zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The fraction is cut before scaling, so 1.7 becomes day 1, or 86,400,000 ms, which prints
        // as "02/1".
        long milliseconds = TimeUnit.DAYS.toMillis((long) value);
        return dateFormat.format(new Date(milliseconds));
    }
}
