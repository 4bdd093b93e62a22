package com.evrorex.workout.fitness.activity;

import android.app.Activity;
import android.content.Intent;

import com.evrorex.workout.fitness.MainActivity;

/**
 * Opens MainActivity, then finishes the splash so Back does not return to it.
 */
class SplashLaunchTask implements Runnable {
    final SplashActivity activity;

    SplashLaunchTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, MainActivity.class));
        this.activity.finish();
    }
}
