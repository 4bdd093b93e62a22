/*
 * Reloads the history screen for the month the calendar widget moves to. It fetches that month's
 * entries, hands them to the list adapter, and refreshes the duration and calorie labels from the
 * activity's totals.
 */
package com.evrorex.workout.fitness.activity;

import android.annotation.SuppressLint;

import com.evrorex.workout.fitness.model.WorkoutHistoryEntry;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.List;

class HistoryDateSelectedListener implements OnMonthChangedListener {
    private final HistoryActivity activity;

    HistoryDateSelectedListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // The totals are read only after loadMonth returns, so whatever it sets for the new month
        // is what the labels show.
        List<WorkoutHistoryEntry> items = activity.loadMonth(date.getMonth(), date.getYear());
        // Until the adapter exists the new items are dropped, but the labels still update.
        if (activity.adapter != null) {
            activity.adapter.setItems(items);
        }
        activity.durationText.setText(HistoryActivity.formatDuration(activity.totalDuration));
        // Calories are shown as logged, like the list rows.
        activity.caloriesText.setText(String.format("%d 千焦", activity.totalCalories));
    }
}
