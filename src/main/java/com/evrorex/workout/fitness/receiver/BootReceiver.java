/*
 * Restarts reminder scheduling after a reboot by handing the work to BootService, choosing the
 * start call by API level.
 */
package com.evrorex.workout.fitness.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evrorex.workout.fitness.service.BootService;

/**
 * Registered for BOOT_COMPLETED: starts BootService, which schedules the active reminders again.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, BootService.class);
        // BootService goes to the foreground in onCreate, as AlarmReceiver's ReminderService does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
