package com.evrorex.workout.fitness.activity;

import android.util.Log;

import c.d.a.a.h.b_2;

/**
 * Only logs the failed insert. Nothing is retried or shown to the user.
 */
class DoneInsertFailureListener implements b_2 {
    private final DoneActivity activity;

    DoneInsertFailureListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        Log.i("HAHA",
                "There was a problem inserting the activitySegmentKB: " + e.getLocalizedMessage());
    }
}
