/*
 * Marks a reminder inactive after its one-shot alarm has fired. AlarmReceiver starts this service
 * with the reminder id in ID_ONE_TIME, and onHandleIntent writes active 0 for that id to
 * workout.db on the IntentService worker thread. From Android O it first goes foreground with an
 * ongoing minimum-priority notification, as any service started by startForegroundService must.
 */
package com.evrorex.workout.fitness.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppDatabase;

public class ReminderService extends IntentService {

    public ReminderService() {
        super("reminder_change");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below Android O the service is started with plain startService, so no foreground
        // notification is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("com.evrorex.workout.fitness.service", "Reminder Info", NotificationManager.IMPORTANCE_MIN);
            notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder builder;
            Intent intent = new Intent(getBaseContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, 0);
            builder = new NotificationCompat.Builder(this, "com.evrorex.workout.fitness.service");
            builder.setOngoing(true);
            builder.setSmallIcon(R.drawable.ic_workout);
            builder.setPriority(NotificationManager.IMPORTANCE_MIN).setCategory("service");
            builder.setContentTitle("Time to Workout!");
            builder.setContentIntent(pendingIntent);
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
            builder.setAutoCancel(true);
            // Id 2 and the channel are the same ones BootService uses, so both services share one
            // notification slot.
            startForeground(2, builder.build());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra gives id 0, which is then written as inactive like any other id.
            int id = intent.getIntExtra("ID_ONE_TIME", 0);
            Log.d("HAHA", "ID = " + id);
            AppDatabase.getInstance(getBaseContext(), "workout.db").setReminderActive(id, 0);
            stopService(new Intent(this, ReminderService.class));
        }
    }
}
