/*
 * Schedules, cancels and handles workout reminder alarms. scheduleAlarms turns a WorkoutStats time
 * and weekday mask into either one one-shot alarm or up to seven weekly repeating alarms, each a
 * broadcast back to this receiver. cancelAlarms rebuilds the same request codes to remove those
 * alarms. When an alarm fires, onReceive posts the reminder notification and, for one-shot alarms
 * only, starts ReminderService with the reminder id. The request codes and the ONE_TIME and
 * ID_ONE_TIME extras are what tie these methods together.
 */
package com.evrorex.workout.fitness.receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.model.WorkoutStats;
import com.evrorex.workout.fitness.service.ReminderService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Returns bit k of n as 0 or 1. For n = 5 (binary 101), k = 0 and k = 2 give 1, and k = 1
     * gives 0.
     */
    public static int getBit(int n, int k) {
        return (n >> k) & 1;
    }

    /**
     * Cancels with the same request codes that scheduleAlarms uses: id * 10 for the one-shot alarm
     * and id * 10 + i for weekday bit i. A bare intent is enough because PendingIntent matching
     * ignores extras. For id 3 and mask 5 (binary 101) it cancels codes 30, 30 and 32, since id *
     * 10 and bit 0 share a code.
     */
    public static void cancelAlarms(Context context, WorkoutStats workoutStats) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.cancel(PendingIntent.getBroadcast(context, workoutStats.id * 10,
                    new Intent(context, AlarmReceiver.class), 0));
            if (workoutStats.repeatMask > 0) {
                for (int i = 0; i < 7; i++) {
                    if (getBit(workoutStats.repeatMask, i) == 1) {
                        manager.cancel(PendingIntent.getBroadcast(context, workoutStats.id * 10 + i,
                                new Intent(context, AlarmReceiver.class), 0));
                    }
                }
            }
        }
    }

    public static void scheduleAlarms(Context context, WorkoutStats w) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Expects w.time as 24-hour HH:mm, for example 07:30. Any other form throws
        // ParseException, and no alarm is set.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date d = sdf.parse(w.time);
            if (w.repeatMask == 0) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, d.getHours());
                cal.set(Calendar.MINUTE, d.getMinutes());
                cal.set(Calendar.SECOND, 0);
                // If today's time has already passed, for example 07:30 when it is 09:00, the
                // alarm moves to tomorrow.
                if (cal.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                }
                Intent intent = new Intent(context, AlarmReceiver.class);
                // ONE_TIME makes onReceive start ReminderService, which switches the reminder off
                // after it fires.
                intent.putExtra("ONE_TIME", true);
                intent.putExtra("ID_ONE_TIME", w.id);
                // Request code id * 10 keeps this PendingIntent distinct for each reminder, so
                // cancelAlarms can find it again.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, w.id * 10, intent, 0);
                if (manager != null) {
                    manager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
                }
            } else {
                // Bit i of repeatMask selects one weekday, and each set bit gets its own weekly
                // alarm.
                for (int i = 0; i < 7; i++) {
                    if (getBit(w.repeatMask, i) == 1) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.HOUR_OF_DAY, d.getHours());
                        cal.set(Calendar.MINUTE, d.getMinutes());
                        cal.set(Calendar.SECOND, 0);

                        // DAY_OF_WEEK i + 1 maps bit 0 to Calendar.SUNDAY (1) through bit 6 to
                        // Calendar.SATURDAY (7). For example, mask 2 sets only bit 1, which gives
                        // Monday.
                        cal.set(Calendar.DAY_OF_WEEK, i + 1);

                        // A weekday time already past is pushed one week ahead, so the first
                        // trigger lies in the future.
                        if (cal.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
                            cal.add(Calendar.DAY_OF_MONTH, 7);
                        }
                        Intent intent = new Intent(context, AlarmReceiver.class);
                        intent.putExtra("ONE_TIME", false);
                        intent.putExtra("ID_ONE_TIME", w.id);
                        // Code id * 10 + i stays inside this reminder's block of ten. For example,
                        // id 4 uses 40 to 46 and never reaches id 5's codes.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, w.id * 10 + i, intent, 0);
                        if (manager != null) {
                            // After the first trigger, the alarm repeats every 7 days.
                            manager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                        }
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the reminder notification, which opens MainActivity when tapped. On Android O and
     * later the reminder channel is created first, because notifications there must name an
     * existing channel.
     */
    public void showNotification(Context context, String name) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("com.evrorex.workout.fitness.reminder", "Reminder", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, 0);
        builder = new NotificationCompat.Builder(context, "com.evrorex.workout.fitness.reminder");
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            builder.setPriority(3);
        }
        builder.setSmallIcon(R.drawable.ic_workout);
        builder.setContentTitle("Time to Workout!");
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        builder.setAutoCancel(true);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // The fixed notification id 1 means a new reminder replaces one that is still showing.
            nm.notify(1, builder.build());
        }
    }

    /**
     * Holds a partial wake lock with a 1000 ms timeout while it posts the notification and starts
     * the service, then releases it. Only one-shot alarms carry ONE_TIME true; weekly alarms only
     * notify.
     */
    @SuppressLint("WakelockTimeout")
    @Override
    public void onReceive(final Context context, final Intent intent) {
        PowerManager.WakeLock wakeLock = null;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "YOUR TAG");
        }
        if (wakeLock != null) {
            wakeLock.acquire(1000);
        }
        showNotification(context, "");
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.getBoolean("ONE_TIME")) {
            // From Android O, an app in the background must use startForegroundService, and
            // ReminderService calls startForeground in onCreate to match.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent service = new Intent(context, ReminderService.class);
                // getInt returns 0 when the extra is missing.
                service.putExtra("ID_ONE_TIME", bundle.getInt("ID_ONE_TIME"));
                context.startForegroundService(service);
            } else {
                Intent service = new Intent(context, ReminderService.class);
                service.putExtra("ID_ONE_TIME", bundle.getInt("ID_ONE_TIME"));
                context.startService(service);
            }
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
    }
}
