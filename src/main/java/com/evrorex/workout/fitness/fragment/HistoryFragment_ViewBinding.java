package com.evrorex.workout.fitness.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evrorex.workout.fitness.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Assigns HistoryFragment's view fields from the inflated layout by id. The quoted strings name
 * the field being bound.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        target.calendarView = butterknife.a.c_2.b(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
        target.mHistoryRc = butterknife.a.c_2.b(source, R.id.rc_history, "field 'mHistoryRc'", RecyclerView.class);
        target.mMonth = butterknife.a.c_2.b(source, R.id.txt_month, "field 'mMonth'", TextView.class);
        target.mDuration = butterknife.a.c_2.b(source, R.id.txt_duration, "field 'mDuration'", TextView.class);
        target.mCalories = butterknife.a.c_2.b(source, R.id.txt_calories, "field 'mCalories'", TextView.class);
        target.mLoadingPrg = butterknife.a.c_2.b(source, R.id.prg_loading, "field 'mLoadingPrg'", ProgressBar.class);
    }
}
