/*
 * Checks AlarmReceiver's scheduling against Robolectric's ShadowAlarmManager. getBit reads one bit
 * of a repeat mask. scheduleAlarms registers one one-time alarm for mask 0, or one weekly
 * repeating alarm per set day, each at the reminder's hour and minute and no later than its next
 * occurrence. The reminder time is a minute in the past so every alarm must roll forward.
 * cancelAlarms must remove all that scheduleAlarms added, which also leaves the shadow empty for
 * the next mask.
 */
package com.evrorex.workout.fitness.receiver;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.evrorex.workout.fitness.model.WorkoutStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void dayBitsGiveWeekdaysAndEachAlarmIsTheNextOccurrence() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, AlarmReceiver.getBit(0b1010, 1));
        assertEquals(0, AlarmReceiver.getBit(0b1010, 2));
        // 0b1010 has bits 1 and 3 set and bit 2 clear, so getBit(mask, n) gives bit n counted from
        // 0.
        assertEquals(1, AlarmReceiver.getBit(0b1010, 3));

        // A minute ago: today's time has passed, so the next one is at most a day (or a week) on.
        Calendar minuteAgo = Calendar.getInstance();
        minuteAgo.add(Calendar.MINUTE, -1);
        WorkoutStats reminder = new WorkoutStats();
        reminder.time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(minuteAgo.getTime());
        reminder.id = 4;
        int[] masks = {0, 0b1000001};
        // Bits 0 and 6 pair with SUNDAY and SATURDAY, so bit n stands for the Calendar day n + 1;
        // mask 0 lists no day.
        int[][] weekdays = {{}, {Calendar.SUNDAY, Calendar.SATURDAY}};
        for (int k = 0; k < masks.length; k++) {
            reminder.repeatMask = masks[k];
            AlarmReceiver.scheduleAlarms(app, reminder);
            List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
            // A one-time reminder lists no weekday yet still gets one alarm.
            assertEquals(Math.max(1, weekdays[k].length), scheduled.size());
            for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
                long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.getTriggerAtMs());
                assertEquals(minuteAgo.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
                assertEquals(minuteAgo.get(Calendar.MINUTE), at.get(Calendar.MINUTE));
                Intent sent = shadowOf(alarm.operation).getSavedIntent();
                assertEquals(4, sent.getIntExtra("ID_ONE_TIME", -1));
                if (masks[k] == 0) {
                    // Today's time has passed, so the one-time alarm falls tomorrow, just under a
                    // day ahead, and does not repeat.
                    assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
                    assertEquals(0, alarm.getIntervalMs());
                    assertTrue(sent.getBooleanExtra("ONE_TIME", false));
                } else {
                    assertTrue(ahead > 0 && ahead <= 7 * AlarmManager.INTERVAL_DAY);
                    assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
                    int day = at.get(Calendar.DAY_OF_WEEK);
                    assertTrue(day == weekdays[k][0] || day == weekdays[k][1]);
                }
            }
            AlarmReceiver.cancelAlarms(app, reminder);
            assertEquals(0, alarms.getScheduledAlarms().size());
        }
    }
}
