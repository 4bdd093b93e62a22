/*
 * When inserting the activity segment fails, logs the exception's localized message under the
 * "HAHA" tag; nothing is retried or shown to the user.
 */
package com.evrorex.workout.fitness.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class DoneInsertFailureListener implements OnFailureListener {
    private final DoneActivity activity;

    DoneInsertFailureListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.i("HAHA",
                "There was a problem inserting the activitySegmentKB: " + e.getLocalizedMessage());
    }
}
