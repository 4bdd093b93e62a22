/*
 * Drives the reminders screen of MainActivity. It adds a reminder through the time picker and the
 * day dialog, then checks the stored row, the AlarmManager alarms and the row's day text, and then
 * switches the reminder off, on and deletes it. The second test binds one view holder to two
 * reminders in turn and checks that neither stored active flag changes. The main looper is idled
 * after steps that post work, so dialogs and list updates exist before they are read.
 */
package com.evrorex.workout.fitness.fragment;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.Workouts;
import com.evrorex.workout.fitness.model.WorkoutStats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderFragmentTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedReminderSchedulesItsDaysAndOffOrDeleteCancels() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_reminder);
        idle();
        assertNotNull(((ImageView) main.findViewById(R.id.img_add_reminder)).getDrawable());
        main.findViewById(R.id.img_add_reminder).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Confirming the picked time saves nothing yet: it opens the day dialog, which is read
        // after idling.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Every day is ticked at first: untick all but Monday and Wednesday.
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        // Unticking these leaves cb2 and cb4. They are stored as mask 0b1010, bits 1 and 3, and
        // shown as Mon and Wed, so checkbox n maps to bit n - 1.
        for (int id : new int[]{R.id.cb1, R.id.cb3, R.id.cb5, R.id.cb6, R.id.cb7}) days.findViewById(id).performClick();
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        List<WorkoutStats> saved = Workouts.db().getReminders();
        assertEquals(1, saved.size());
        assertEquals("07:30", saved.get(0).time);
        assertEquals(0b1010, saved.get(0).repeatMask);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // One alarm is scheduled per ticked day.
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            int day = at.get(Calendar.DAY_OF_WEEK);
            assertTrue(day == Calendar.MONDAY || day == Calendar.WEDNESDAY);
            // Each alarm must fall on a Monday or Wednesday at 7 × 60 + 30 = 450 minutes after
            // local midnight.
            assertEquals(7 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        }

        View row = ((RecyclerView) main.findViewById(R.id.rc_reminder)).getChildAt(0);
        // The day text keeps a trailing ", " after the last day.
        assertEquals("Mon, Wed, ", ((TextView) row.findViewById(R.id.txt_day_unit)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.img_delete)).getDrawable());
        // Switching off cancels both alarms and stores active 0. Switching back on schedules them
        // again and stores 1.
        row.findViewById(R.id.sw_active).performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, Workouts.db().getReminders().get(0).active);
        row.findViewById(R.id.sw_active).performClick();
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(1, Workouts.db().getReminders().get(0).active);
        // Deleting cancels the alarms, removes the row and empties the adapter.
        row.findViewById(R.id.img_delete).performClick();
        idle();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, Workouts.db().getReminders().size());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rc_reminder)).getAdapter().getItemCount());
        // The title is "Reminders" while this screen shows, and back returns it to "Workout".
        assertEquals("Reminders", main.getTitle().toString());
        main.onBackPressed();
        idle();
        assertEquals("Workout", main.getTitle().toString());
    }

    @Test
    public void aRecycledRowLeavesItsFormerReminderAlone() {
        // The 07:00 reminder is inserted first and active, the 19:00 one second and inactive. A
        // mask of 0x7f ticks all seven days.
        for (int active = 1; active >= 0; active--) {
            WorkoutStats reminder = new WorkoutStats();
            reminder.time = active == 1 ? "07:00" : "19:00";
            reminder.repeatMask = 0x7f;
            reminder.active = active;
            Workouts.db().insertReminder(reminder);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_reminder);
        idle();
        RecyclerView list = main.findViewById(R.id.rc_reminder);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // One holder bound first to position 0 and then to position 1 is how a recycled row
        // behaves. Both stored flags must stay as they were inserted.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0); // 07:00, on
        adapter.bindViewHolder(row, 1); // 19:00, off
        assertEquals(1, Workouts.db().getReminders().get(0).active);
        assertEquals(0, Workouts.db().getReminders().get(1).active);
    }
}
