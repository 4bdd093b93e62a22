/*
 * Runs reminder flows end to end under Robolectric: reminders are stored in Workouts.db(), alarms
 * are fired through the shadow alarm manager, and broadcasts are delivered by idling the main
 * looper. Robolectric records started services without running them, so each test builds the
 * started service and calls onHandleIntent with the intent it was given.
 */
package com.evrorex.workout.fitness.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.Workouts;
import com.evrorex.workout.fitness.model.WorkoutStats;
import com.evrorex.workout.fitness.receiver.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderServicesTest {

    Application app;
    ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Stores the reminder at 07:30 and keeps the id insertReminder returns, so the alarm's intent
     * carries the stored row's id.
     */
    private static WorkoutStats save(int days, int active) {
        WorkoutStats reminder = new WorkoutStats();
        reminder.time = "07:30";
        reminder.repeatMask = days;
        reminder.active = active;
        reminder.id = Workouts.db().insertReminder(reminder);
        return reminder;
    }

    @Test
    public void oneTimeAlarmNotifiesAndIsSwitchedOff() {
        WorkoutStats once = save(0, 1);
        AlarmReceiver.scheduleAlarms(app, once);
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        // Without idling, the fired broadcast would still be queued and no notification posted.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Time to Workout!", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReminderService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ReminderService.class, started).create().get().onHandleIntent(started);
        // The one-time reminder is the only row, and handling the service's intent leaves it
        // stored as inactive.
        assertEquals(0, Workouts.db().getReminders().get(0).active);
    }

    @Test
    public void bootSchedulesTheActiveRemindersAgain() {
        save(0b10, 1);
        // The active reminder has one day set; the inactive one has all seven.
        save(0x7f, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BootService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(BootService.class, started).create().get().onHandleIntent(started);
        // One alarm: only the active reminder is scheduled, one alarm for its single day.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
