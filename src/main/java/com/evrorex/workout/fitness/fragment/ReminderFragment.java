/*
 * Lists the stored reminders and lets the user add, edit, enable and delete them, keeping alarms
 * in step. Adding opens a time picker, builds an unsaved reminder for every day, and passes it to
 * showReminderDialog. OK there inserts or updates the database row, schedules alarms and reloads
 * the list. The adapter rows use the fragment's dayNames, database and context. onCreate sets
 * those fields before bindViews uses context, and onViewCreated loads dayNames before the list is
 * filled.
 */
package com.evrorex.workout.fitness.fragment;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.model.WorkoutStats;
import com.evrorex.workout.fitness.receiver.AlarmReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Reminder list with add, edit, enable and delete. Each WorkoutStats holds the "HH:mm" time, the
 * weekday bit mask, the active flag (1 = on) and the database id (-1 until inserted).
 */
public class ReminderFragment extends Fragment {

    /**
     * Indexed by the same day index as the mask bits, from 0 for the lowest bit.
     */
    String[] dayNames;
    ImageView addButton;
    Context context;
    TimePickerDialog timePicker;
    ReminderAdapter adapter;
    AlertDialog.Builder dialogBuilder;
    AppDatabase reminderDb;
    /**
     * Checkbox i edits bit i of the repeat mask.
     */
    int[] dayCheckBoxIds = new int[]{
            R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5, R.id.cb6, R.id.cb7};
    /**
     * HH gives a 24-hour form, so 9:05 in the evening is stored as "21:05".
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * 0x7f sets the seven low bits, meaning every day. It also holds the edit in progress while
     * the dialog is open.
     */
    int repeatMask = 0x7f;
    RecyclerView recyclerView;
    AppPreferences settings;

    /**
     * Edits happen on the repeatMask field and reach reminder.repeatMask only on OK, so Cancel leaves
     * the reminder as it was.
     */
    private void showReminderDialog(final WorkoutStats reminder) {

        // The dialog works on this copy; the reminder itself changes only on OK.
        repeatMask = reminder.repeatMask;

        dialogBuilder = new AlertDialog.Builder(getContext());
        View reminderView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reminder, null);
        dialogBuilder.setView(reminderView);

        for (int i = 0; i < dayCheckBoxIds.length; i++) {
            // A final copy of i is needed for the anonymous listener to capture.
            final int dayIdx = i;
            // For example, mask 0x05 checks boxes 0 and 2 and leaves the rest unchecked.
            int bit = isDayEnabled(repeatMask, i);
            ((CheckBox) reminderView.findViewById(dayCheckBoxIds[i]))
                    .setChecked(bit == 1);
            ((CheckBox) reminderView.findViewById(dayCheckBoxIds[i]))
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                // Checking box 3 ORs in 1 << 3, which is 0x08, leaving the other
                                // days unchanged.
                                repeatMask |= 1 << dayIdx;
                            } else {
                                // Unchecking clears only this day's bit: mask 0x0f with day 1
                                // becomes 0x0d.
                                repeatMask &= ~(1 << dayIdx);
                            }
                        }
                    });
        }

        // A null listener means Cancel only closes the dialog, and the edited mask is dropped.
        dialogBuilder.setNegativeButton(getString(R.string.txt_cancel), null);
        dialogBuilder.setPositiveButton(getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                try {
                    reminder.repeatMask = repeatMask;

                    // id -1 marks an unsaved reminder. The id from insertReminder is stored, so a
                    // later OK on the same object updates the row instead of inserting it again.
                    if (reminder.id == -1) {
                        reminder.id = reminderDb.insertReminder(reminder);
                    } else {
                        reminderDb.updateReminder(reminder);
                    }

                    // Alarms are scheduled only after the database write has succeeded.
                    AlarmReceiver.scheduleAlarms(context, reminder);
                    // The list is reloaded from the database, so new rows and their ids appear.
                    adapter.setReminders(reminderDb.getReminders());

                } catch (Exception e) {
                    // A failure is only printed. The list is not reloaded, but reminder.repeatMask
                    // may already hold the new mask.
                    e.printStackTrace();
                }

            }
        });

        dialogBuilder.show();
    }

    private void bindViews(View view) {
        addButton = view.findViewById(R.id.img_add_reminder);
        recyclerView = view.findViewById(R.id.rc_reminder);
        // One span gives a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        adapter = new ReminderAdapter();
        recyclerView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(context, LinearLayout.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.custom_divider));
        recyclerView.addItemDecoration(divider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reminder, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded before the adapter gets its rows, since onBindViewHolder indexes this array.
        dayNames = context.getResources().getStringArray(R.array.week_simple);

        // The picker opens at the current hour and minute in 24-hour mode. The same dialog is
        // reused for every add.
        timePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // Only hour and minute are set here; the date parts are used only to format the
                // time.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);

                WorkoutStats reminder = new WorkoutStats();
                reminder.time = timeFormat.format(calendar.getTime());
                reminder.repeatMask = 0x7f;// everyday

                reminder.active = 1;// active == 1 default
                reminder.id = -1;

                showReminderDialog(reminder);
            }
        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE)
                , true);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePicker.show();
            }
        });

        // Fills the list with what the database holds when the view is created.
        List<WorkoutStats> reminders = reminderDb.getReminders();
        adapter.setReminders(reminders);
    }

    /**
     * Returns 0 or 1. For example, mask 0x03 with dayIndex 1 gives 1, and with dayIndex 2 gives 0.
     */
    public int isDayEnabled(int mask, int dayIndex) {
        return (mask >> dayIndex) & 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.txt_reminder);
        // The database must exist before onViewCreated reads from it.
        reminderDb = AppDatabase.getInstance(getContext(), "workout.db");
        // Kept for the listeners, which use it for alarms and layout.
        context = getContext();
        settings = new AppPreferences(context);
    }

    /**
     * Rows show each reminder's time, days and active switch, with a repeat link that opens the
     * edit dialog and a delete button.
     */
    class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {

        List<WorkoutStats> reminders = new ArrayList<>();

        @Override
        public void onBindViewHolder(final ReminderViewHolder holder, int position) {
            final WorkoutStats reminder = reminders.get(position);
            holder.timeText.setText(reminder.time);
            // The row may be reused: the former reminder's listener goes before the switch is set.
            holder.activeSwitch.setOnCheckedChangeListener(null);
            holder.activeSwitch.setChecked(reminder.active == 1);

            StringBuilder dayNamesCombined = new StringBuilder();

            // Each enabled day's name is followed by ", ". For example, mask 0x03 gives
            // dayNames[0], then dayNames[1], each with that separator, and mask 0 gives empty
            // text.
            for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
                int eachday = isDayEnabled(reminder.repeatMask, dayIndex);
                if (eachday == 1) {
                    dayNamesCombined.append(dayNames[dayIndex]).append(", ");

                }
            }

            holder.dayUnitText.setText(dayNamesCombined.toString());
            // A full mask replaces the day list with the single "everyday" string.
            if (reminder.repeatMask == 0x7f) {
                holder.dayUnitText.setText(ReminderFragment.this.getString(R.string.txt_rm_everyday));
            }

            holder.repeatText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showReminderDialog(reminder);
                }
            });

            // Toggling schedules or cancels this reminder's alarms and stores the flag 1 or 0 by
            // id.
            holder.activeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        AlarmReceiver.scheduleAlarms(context, reminder);
                        reminderDb.setReminderActive(reminder.id, 1);
                    } else {
                        AlarmReceiver.cancelAlarms(context, reminder);
                        reminderDb.setReminderActive(reminder.id, 0);
                    }
                }
            });

            // Alarms are cancelled before the row is deleted, and the list is then reloaded from
            // the database.
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlarmReceiver.cancelAlarms(context, reminder);
                    reminderDb.deleteReminder(reminder.id);
                    adapter.setReminders(reminderDb.getReminders());
                }
            });
        }

        @Override
        public ReminderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            View reminderView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.reminder_item_layout, null);
            return new ReminderViewHolder(reminderView);
        }

        @Override
        public int getItemCount() {
            return reminders.size();
        }

        /**
         * The rows are copied into the adapter's own list, and the whole list is redrawn.
         */
        public void setReminders(List<WorkoutStats> reminders) {
            this.reminders.clear();
            this.reminders.addAll(reminders);
            notifyDataSetChanged();
        }

        /**
         * Looks up each row's views once, so binding can reuse them.
         */
        class ReminderViewHolder extends RecyclerView.ViewHolder {

            TextView timeText, dayUnitText, repeatText;
            Switch activeSwitch;
            ImageView deleteIcon;

            ReminderViewHolder(View reminderView) {

                super(reminderView);
                timeText = reminderView.findViewById(R.id.txt_reminder_time);
                dayUnitText = reminderView.findViewById(R.id.txt_day_unit);
                repeatText = reminderView.findViewById(R.id.txt_repeat);
                activeSwitch = reminderView.findViewById(R.id.sw_active);
                deleteIcon = reminderView.findViewById(R.id.img_delete);
            }
        }
    }
}
