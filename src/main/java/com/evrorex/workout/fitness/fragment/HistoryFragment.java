/*
 * Shows workout history on a calendar and as a list, with the summed duration and calories for the
 * chosen month or day. onViewCreated loads every log from AppDatabase once, in reversed order.
 * setupCalendar then marks each day that has a workout, and setupRecyclerView starts the first
 * load for the current month. Each month change or date selection starts a LoadHistoryTask. The
 * task filters the in-memory list through getWorkoutsInRange, which also resets and sums the total
 * fields, and then fills HistoryAdapter and the summary texts. A running task is cancelled before
 * a new one starts and again in onStop. The views are bound by ButterKnife in onCreateView, which
 * must run before onViewCreated.
 */
package com.evrorex.workout.fitness.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.activity.HistoryActivity;
import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.model.HistoryWorkoutObject;
import com.evrorex.workout.fitness.model.WorkoutHistoryEntry;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class HistoryFragment extends Fragment {
    MaterialCalendarView calendarView;
    RecyclerView mHistoryRc;
    TextView mMonth;
    TextView mDuration;
    TextView mCalories;
    ProgressBar mLoadingPrg;

    HistoryAdapter historyAdapter;

    /**
     * Every workout log, loaded once in onViewCreated; the calendar markers and every range query
     * read this list, so logs added later appear only after the view is recreated.
     */
    List<WorkoutHistoryEntry> workoutHistory;

    /**
     * Row timestamp: two-digit day, short month name and 24-hour time, in the device locale.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault());
    /**
     * Summary header: full month name and four-digit year.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    /**
     * Written by getWorkoutsInRange and read in onPostExecute, so the summary shows the totals of
     * the last range filtered.
     */
    private int totalDurationSeconds, totalCalories;

    /**
     * Setting the day to 1 keeps a current day such as 31 from rolling a shorter month forward, so
     * month index 1 in a non-leap year yields 28.
     */
    private int getMaxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void setupCalendar() {
        List<CalendarDay> dates = new ArrayList<>();

        for (WorkoutHistoryEntry entry : workoutHistory) {
            // startTime holds epoch milliseconds; the Date getters below read it in the device
            // time zone.
            Date date = new Date(Long.valueOf(entry.startTime));

            // Entries whose converted date falls outside the checked range are skipped with a
            // toast instead of throwing. Months stay 0-based, as CalendarDay 1.4.3 takes them.
            try {
                // Date counts years from 1900 and months from 0.
                int year = date.getYear() + 1900;
                int month = date.getMonth();
                int day = date.getDate();

                // Only a year below 3000, a month of 0–11 and a day of 1–31 get a marker.
                if (year >= 3000 || month < 0 || month > 11 || day <= 0 || day >= 32) {
                    Toast.makeText(getContext(), "Invalid date", Toast.LENGTH_SHORT).show();
                } else {
                    dates.add(CalendarDay.from(year, month, day));
                }
            } catch (Exception e) {
                Toast.makeText(getContext(), "Invalid date", Toast.LENGTH_SHORT).show();
            }
        }

        final CalendarDecorator decorator = new CalendarDecorator(dates);

        // Today is selected and shown before the listeners below are attached, so these calls
        // start no load; setupRecyclerView starts the first one.
        calendarView.setDateSelected(CalendarDay.today(), true);
        calendarView.setCurrentDate(CalendarDay.today(), true);
        calendarView.addDecorator(decorator);

        calendarView.setOnMonthChangedListener((widget, date) -> {
            // A cancelled AsyncTask skips onPostExecute, so a superseded load never overwrites the
            // list.
            if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
                loadTask = null;
            }
            loadTask = new LoadHistoryTask();
            // The arguments follow getWorkoutsInRange order: first day, last day, zero-based
            // month (as CalendarDay gives it), year. This call covers the whole month.
            loadTask.execute(1, getMaxDayOfMonth(date.getYear(), date.getMonth()), date.getMonth(), date.getYear());
        });

        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
                loadTask = null;
            }
            loadTask = new LoadHistoryTask();
            // Start and end day are the same, so the range runs from 00:00:00 to 23:59:59 of the
            // picked date.
            loadTask.execute(date.getDay(), date.getDay(), date.getMonth(), date.getYear());
        });
    }

    @SuppressLint("DefaultLocale")
    private void setupRecyclerView() {
        historyAdapter = new HistoryAdapter();

        mHistoryRc.setAdapter(historyAdapter);
        // A span count of 1 gives a single-column list.
        mHistoryRc.setLayoutManager(new GridLayoutManager(getContext(), 1));

        DividerItemDecoration divider = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.custom_divider));

        mHistoryRc.addItemDecoration(divider);
        mHistoryRc.setNestedScrollingEnabled(false);

        // The first load covers the whole current month, from day 1 to its last day, using the
        // zero-based month that Calendar reports.
        Calendar calendar = Calendar.getInstance();
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
            loadTask = null;
        }

        loadTask = new LoadHistoryTask();
        loadTask.execute(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here stops a background pass from updating the views after the fragment has
        // stopped.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // Assigns the six view fields through HistoryFragment_ViewBinding; they stay null until
        // this runs.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Opened in onViewCreated and used there only for the log query.
     */
    AppDatabase database;

    // Also recomputes the duration and calorie totals for the returned workouts.
    List<WorkoutHistoryEntry> getWorkoutsInRange(int dayStart, int dayEnd, int month, int year) {
        List<WorkoutHistoryEntry> workouts = new ArrayList<>();
        // The start bound is midnight of dayStart and the end bound is 23:59:59 of dayEnd, both in
        // the device time zone. The month is zero-based, so month 2 with dayStart 1 and dayEnd 31
        // covers the third month of the year.
        Calendar inputDateStart = Calendar.getInstance();
        inputDateStart.set(Calendar.YEAR, year);
        inputDateStart.set(Calendar.MONTH, month);
        inputDateStart.set(Calendar.DAY_OF_MONTH, dayStart);
        inputDateStart.set(Calendar.HOUR_OF_DAY, 0);
        inputDateStart.set(Calendar.MINUTE, 0);
        inputDateStart.set(Calendar.SECOND, 0);
        inputDateStart.set(Calendar.MILLISECOND, 0);

        Calendar inputDateEnd = Calendar.getInstance();
        inputDateEnd.set(Calendar.YEAR, year);
        inputDateEnd.set(Calendar.MONTH, month);
        inputDateEnd.set(Calendar.DAY_OF_MONTH, dayEnd);
        inputDateEnd.set(Calendar.HOUR_OF_DAY, 23);
        inputDateEnd.set(Calendar.MINUTE, 59);
        inputDateEnd.set(Calendar.SECOND, 59);

        // The totals are reset on each call, so they never carry over from an earlier range.
        totalDurationSeconds = 0;
        totalCalories = 0;

        for (WorkoutHistoryEntry entry : workoutHistory) {
            Calendar workoutDate = Calendar.getInstance();
            workoutDate.setTimeInMillis(Long.valueOf(entry.startTime));

            // Both bounds are inclusive, and matching entries keep the order of workoutHistory.
            if (workoutDate.compareTo(inputDateStart) >= 0 && workoutDate.compareTo(inputDateEnd) <= 0) {
                // Durations are summed in seconds, the unit onPostExecute formats.
                totalDurationSeconds += entry.getWorkout().getWorkoutTime();
                totalCalories += entry.calories;
                workouts.add(entry);
            }
        }

        return workouts;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        database = AppDatabase.getInstance(getContext(), "workout.db");
        workoutHistory = database.getWorkoutLogs();
        // Reverses the order that getWorkoutLogs returns; the list and the filtered results keep
        // this reversed order.
        Collections.reverse(workoutHistory);
        mHistoryRc.setNestedScrollingEnabled(false);

        setupCalendar();
        setupRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.mn_history);
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadHistoryTask extends AsyncTask<Integer, Void, Void> {
        List<WorkoutHistoryEntry> results = new ArrayList<>();
        /**
         * Used only to label the header with the requested month.
         */
        Calendar calendar = Calendar.getInstance();

        @Override
        protected Void doInBackground(Integer... params) {
            // The day is pinned to 1 before the month is set, so the header cannot roll into the
            // next month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, params[3]);
            calendar.set(Calendar.MONTH, params[2]);
            // Also rewrites the shared totals that onPostExecute formats next.
            results = getWorkoutsInRange(params[0], params[1], params[2], params[3]);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            historyAdapter.setItems(results);

            // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as
            // "01:02:05s".
            int hours = totalDurationSeconds / 3600;
            int minutes = (totalDurationSeconds % 3600) / 60;
            int seconds = totalDurationSeconds % 60;
            String formattedTime = String.format("%02d:%02d:%02ds", hours, minutes, seconds);
            mDuration.setText(formattedTime);
            // %4d pads the total to four characters, so 85 is shown with two leading spaces.
            mCalories.setText(String.format("%4d 千焦", totalCalories));

            // The header names the requested month, also when only one day was picked.
            mMonth.setText(monthFormat.format(new Date(calendar.getTimeInMillis())));

            mHistoryRc.setVisibility(View.VISIBLE);
            mLoadingPrg.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list stays hidden behind the progress bar until onPostExecute shows it again.
            mHistoryRc.setVisibility(View.GONE);
            mLoadingPrg.setVisibility(View.VISIBLE);
        }
    }

    LoadHistoryTask loadTask;

    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

        /**
         * Owned by the adapter; setItems replaces its contents.
         */
        List<WorkoutHistoryEntry> items = new ArrayList<>();

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_item_layout, viewGroup, false);

            return new HistoryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {
            // Guards against an unbound position before indexing items.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            WorkoutHistoryEntry entry = items.get(position);
            HistoryWorkoutObject workoutObject = entry.getWorkout();

            holder.timeText.setText(timeFormat.format(new Date(workoutObject.start)));
            // Minutes do not wrap at the hour, so 3725 s shows as "62:05".
            holder.durationText.setText(HistoryActivity.formatDuration(workoutObject.getWorkoutTime()));
            holder.caloriesText.setText(String.format("%d 千焦", entry.calories));

            // Types 1 and 3 add the day number after the plan name, and type 2 shows the name
            // alone; any other type leaves the recycled row's text as it was.
            switch (workoutObject.type) {
                case 1:
                case 3:
                    holder.planNameText.setText(workoutObject.namePlan + " - 天 " + workoutObject.day);
                    break;
                case 2:
                    holder.planNameText.setText(workoutObject.namePlan);
                    break;
            }
        }

        void setItems(List<WorkoutHistoryEntry> history) {
            // Copies the entries into the adapter's own list, then redraws every row.
            items.clear();
            items.addAll(history);
            notifyDataSetChanged();
        }

        class HistoryViewHolder extends RecyclerView.ViewHolder {
            TextView timeText, durationText, planNameText, caloriesText;

            HistoryViewHolder(View itemView) {
                super(itemView);
                timeText = itemView.findViewById(R.id.txt_time);
                durationText = itemView.findViewById(R.id.txt_duration);
                planNameText = itemView.findViewById(R.id.txt_plan_name);
                caloriesText = itemView.findViewById(R.id.txt_calories);
            }
        }
    }

    private class CalendarDecorator implements DayViewDecorator {

        /**
         * A set makes the per-day lookup in shouldDecorate constant-time, relying on CalendarDay
         * equality.
         */
        private final HashSet<CalendarDay> enabledDates;

        CalendarDecorator(List<CalendarDay> enabledDates) {
            this.enabledDates = new HashSet<>(enabledDates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return enabledDates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Every marked day gets the bg_finish background.
            Drawable highlightDrawable = getResources().getDrawable(R.drawable.bg_finish);
            view.setBackgroundDrawable(highlightDrawable);
        }
    }
}
