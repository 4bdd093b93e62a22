/*
 * Binds HistoryFragment's six view fields to views found by id in source as soon as it is
 * constructed. findRequiredViewAsType throws if an id is missing or a view has another type, and
 * names the field in its message. unbind reverses this by clearing every field.
 */
package com.evrorex.workout.fitness.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorex.workout.fitness.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
        target.mHistoryRc = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'mHistoryRc'", RecyclerView.class);
        target.mMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'mMonth'", TextView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'mDuration'", TextView.class);
        target.mCalories = Utils.findRequiredViewAsType(source, R.id.txt_calories, "field 'mCalories'", TextView.class);
        target.mLoadingPrg = Utils.findRequiredViewAsType(source, R.id.prg_loading, "field 'mLoadingPrg'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        target.calendarView = null;
        target.mHistoryRc = null;
        target.mMonth = null;
        target.mDuration = null;
        target.mCalories = null;
        target.mLoadingPrg = null;
        target = null;
    }
}
