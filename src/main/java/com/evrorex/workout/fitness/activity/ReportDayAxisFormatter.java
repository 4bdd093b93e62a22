package com.evrorex.workout.fitness.activity;

import c.c.a.a.c.a_2;
import c.c.a.a.e.d_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

class ReportDayAxisFormatter implements d_2 {
    private final ReportActivity activity;
    private SimpleDateFormat dateFormat;

    ReportDayAxisFormatter(ReportActivity activity) {
        this.activity = activity;
        dateFormat = new SimpleDateFormat("dd/M", Locale.getDefault());
    }

    @Override
    public String a(float value, a_2 axis) {
        // Axis values are whole days since the epoch, and any fraction is dropped. For example, 31
        // becomes 2,678,400,000 ms, which is 1 February 1970 UTC and shows as "01/2".
        long milliseconds = TimeUnit.DAYS.toMillis((long) value);
        return dateFormat.format(new Date(milliseconds));
    }
}
