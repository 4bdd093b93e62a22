/*
 * Dialog button listener that starts the purchase flow for the "hazard.unlock.all" product through
 * the week screen's purchase service.
 */
package com.evrorex.workout.fitness.activity;

import android.content.DialogInterface;

class UnlockAllListener implements DialogInterface.OnClickListener {
    final WeekActivity activity;

    UnlockAllListener(WeekActivity weekActivity) {
        activity = weekActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // When the service does not report ready, the click does nothing.
        if (activity.purchaseService.isReady()) {
            activity.purchaseService.launchBillingFlow("hazard.unlock.all");
        }
    }
}
