package com.evrorex.workout.fitness.activity;

import android.annotation.SuppressLint;

import com.evrorex.workout.fitness.model.WorkoutHistoryEntry;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.c_2;

import java.util.Date;
import java.util.List;

class HistoryDateSelectedListener implements com.prolificinteractive.materialcalendarview.w {
    private final HistoryActivity activity;

    HistoryDateSelectedListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void a(MaterialCalendarView widget, c_2 date) {
        // Replaces the list with the chosen month's entries. The totals below are updated even
        // when the adapter is not yet set.
        List<WorkoutHistoryEntry> items = activity.loadMonth(date.c(), date.d());
        if (activity.adapter != null) {
            activity.adapter.setItems(items);
        }
        // totalDuration is in seconds, so it is multiplied by 1000 to make Date milliseconds.
        activity.durationText.setText(activity.durationFormat.format(new Date(activity.totalDuration * 1000)));
        // Calories are shown in thousands with no decimals: 12,400 displays as "12 千焦".
        activity.caloriesText.setText(String.format("%.0f 千焦", (float) activity.totalCalories / 1000.0f));
    }
}
