/*
 * Runnable that opens MainActivity from the splash screen, then finishes the splash activity so it
 * leaves the back stack.
 */
package com.evrorex.workout.fitness.activity;

import android.content.Intent;

import com.evrorex.workout.fitness.MainActivity;

class SplashLaunchTask implements Runnable {
    final SplashActivity activity;

    SplashLaunchTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
