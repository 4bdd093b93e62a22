/*
 * Logs a fixed success line under the "HAHA" tag once the activity segment insert task completes;
 * the Void result carries nothing.
 */
package com.evrorex.workout.fitness.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

class DoneInsertSuccessListener implements OnSuccessListener<Void> {
    private final DoneActivity activity;

    DoneInsertSuccessListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Log.i("HAHA", "activitySegmentKB insert was successful!");
    }
}
