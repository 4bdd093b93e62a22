package com.evrorex.workout.fitness.activity;

import android.util.Log;

import c.d.a.a.h.c_2;

/**
 * Only logs the successful insert, so the caller sees no other effect.
 */
class DoneInsertSuccessListener implements c_2<Void> {
    private final DoneActivity activity;

    DoneInsertSuccessListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Void aVoid) {
        Log.i("HAHA", "activitySegmentKB insert was successful!");
    }
}
