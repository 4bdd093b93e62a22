/*
 * Shows a one-column list of check boxes, one per reminder hour plus a final entry that stands for
 * no reminder, and stores a daily reminder for each ticked hour when OK is pressed. The adapter
 * and its holders read and write the outer items list directly, so a tick changes the same
 * SelectableItem objects that onClick later scans. OK inserts each chosen time into the database,
 * schedules its alarm with the returned id and turns the reminder preference on; Cancel only
 * dismisses. The instance is retained, but items is rebuilt whenever the view is created.
 */
package com.evrorex.workout.fitness.customui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.model.WorkoutStats;
import com.evrorex.workout.fitness.receiver.AlarmReceiver;

import java.util.ArrayList;
import java.util.List;

public class ReminderDialogFragment extends DialogFragment implements View.OnClickListener{

    /**
     * Twenty hour labels from 5:00 to 00:00, then the no-reminder entry; the adapter and onClick
     * treat the last position specially, so that entry must stay at the end.
     */
    String[] timeLabels = new String[]{"5:00","6:00","7:00","8:00","9:00","10:00","11:00","12:00","13:00","14:00","15:00","16:00","17:00","18:00","19:00","20:00","21:00","22:00","23:00","00:00","不提醒"};
    List<SelectableItem> items;

    RecyclerView recyclerView;
    private void bindViews(View view) {
        // A fresh list on every view creation, so ticks made before a rebuild reset to the
        // default.
        items = new ArrayList<>();
        for (int i = 0; i< timeLabels.length; i++) {
            items.add(new SelectableItem(timeLabels[i], false));
        }
        // 默认20:00提醒
        items.get(15).selected = true;
        recyclerView = view.findViewById(R.id.rc_select_rm);
        // A grid with a span count of 1 lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setAdapter(new ReminderAdapter());

        view.findViewById(R.id.txt_ok_select).setOnClickListener(this);
        view.findViewById(R.id.txt_select_cancel).setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // While the instance is retained, clearing the dismiss message keeps the view teardown
        // from sending the dialog's dismissal to this fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_reminder_everyday, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes; onDestroyView checks this
        // flag.
        setRetainInstance(true);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The feature has to be requested before the dialog's content is set, which is why it is
        // done here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * One row's label and tick state; selected starts false for every item, so unboxing it in
     * onBindViewHolder and onClick always gets a value.
     */
    class SelectableItem {
        public String time;
        public Boolean selected;
        public SelectableItem(String time, Boolean selected) {
            this.time = time;
            this.selected = selected;
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel falls through to dismiss() with no changes; clicks on any other view return
        // before it.
        switch (v.getId()) {
            case R.id.txt_select_cancel:
                break;
            case R.id.txt_ok_select:
                // Stops one short of the end, so the last entry never becomes a reminder.
                for (int i = 0; i < items.size()-1; i++) {
                    if (items.get(i).selected) {
                        WorkoutStats workoutStats = new WorkoutStats();
                        workoutStats.active = 1;
                        workoutStats.repeatMask = 0x7F;
                        workoutStats.time = items.get(i).time;
                        // The value returned by insertReminder goes into id before scheduling,
                        // so scheduleAlarms sees it.
                        workoutStats.id = AppDatabase.getInstance(getActivity(), "workout.db").insertReminder(workoutStats);
                        AlarmReceiver.scheduleAlarms(getActivity(), workoutStats);
                    }
                }
                // Set whenever OK is pressed, whether or not any hour was ticked.
                new AppPreferences(getActivity()).setReminder(true);
                break;
            default:
                return;
        }
        dismiss();
    }

    /**
     * Binds each SelectableItem to a check box; it reads items from the enclosing fragment, so
     * that list's size sets the row count.
     */
    class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.CheckViewHolder> {
        ReminderAdapter() {
        }

        class CheckViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CheckBox checkBox;

            public CheckViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.cb_select_rm);
                checkBox.setOnClickListener(this);

            }
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.cb_select_rm) {
                    // Ticking an hour changes only its own flag. Ticking the last entry clears
                    // every hour and redraws all rows; unticking it, or ticking an hour
                    // afterwards, leaves the other flags as they are.
                    if (getAdapterPosition()< items.size()-1) {
                        items.get(getAdapterPosition()).selected = checkBox.isChecked();
                    } else if (getAdapterPosition() == items.size()-1){
                        items.get(items.size()-1).selected = checkBox.isChecked();
                        if (items.get(items.size()-1).selected) {
                            for (int i = 0; i < items.size()-1; i++) {
                                items.get(i).selected = false;
                                ReminderAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(CheckViewHolder holder, int position) {
            SelectableItem selectableItem = items.get(position);
            holder.checkBox.setText(selectableItem.time);
            // Set from the model on every bind, so a recycled holder never keeps a previous row's
            // tick.
            holder.checkBox.setChecked(selectableItem.selected);
        }

        @Override
        public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_reminder_item, null);
            return new CheckViewHolder(itemView);
        }

    }

}
