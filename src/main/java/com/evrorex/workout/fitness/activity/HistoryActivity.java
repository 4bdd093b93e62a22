/*
 * Shows the workout history: a calendar that marks days with workouts, a list of one month's
 * workouts, and that month's total time and calories. onCreate finds the views, reads every log
 * from the workout.db database into workouts, reverses it, then calls setupCalendar and setupList,
 * both of which read workouts. loadMonth filters workouts to one month, sets the month heading and
 * leaves the totals in totalDuration and totalCalories for setupList to show. Month changes on the
 * calendar go to a HistoryDateSelectedListener built with this activity.
 */
package com.evrorex.workout.fitness.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.data.LanguageHelper;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.model.HistoryWorkoutObject;
import com.evrorex.workout.fitness.model.WorkoutHistoryEntry;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class HistoryActivity extends AppCompatActivity {
	TextView monthText, durationText, caloriesText;
	MaterialCalendarView calendarView;
	RecyclerView recyclerView;
	AppDatabase database;
	HistoryAdapter adapter;
	/**
	 * All logs, in the reverse of the order getWorkoutLogs returned them.
	 */
	List<WorkoutHistoryEntry> workouts;
	List<WorkoutPlan> plans;
	/**
	 * Totals for the month last passed to loadMonth; every call resets them before summing.
	 */
	int totalDuration, totalCalories;
	/**
	 * Both formats follow the default locale: row times as day, short month and 24-hour time, and
	 * headings as full month name and year.
	 */
	private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault());
	private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

	// A length of time in minutes and seconds, not wrapping at the hour: 754 s gives "12:34" and
	// 5400 s "90:00".
	public static String formatDuration(int seconds) {
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	// Marks every day that has a logged workout on the calendar
	private void setupCalendar() {
		List<CalendarDay> dateList = new ArrayList<>();
		for (WorkoutHistoryEntry e : workouts) {
			// startTime is read as epoch milliseconds; Date counts years from 1900 and months from
			// 0, so the year is shifted back by adding 1900 while the month is passed on as is.
			Date date = new Date(Long.valueOf(e.startTime));
			dateList.add(CalendarDay.from(date.getYear() + 1900, date.getMonth(), date.getDate()));
		}
		// One decorator holds the whole set of marked days.
		CalendarDecorator decorator = new CalendarDecorator(dateList);
		calendarView.addDecorator(decorator);
		calendarView.setOnMonthChangedListener(new HistoryDateSelectedListener(this));
	}

	@SuppressLint("DefaultLocale")
	private void setupList() {
		WorkoutDataLoader loader = new WorkoutDataLoader(this);
		plans = loader.loadCategories();
		adapter = new HistoryAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
		DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		divider.setDrawable(getResources().getDrawable(R.drawable.custom_divider));
		recyclerView.addItemDecoration(divider);
		recyclerView.setNestedScrollingEnabled(false);
		// The list starts at the current month, with Calendar's zero-based month as loadMonth
		// expects.
		Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR);
		List<WorkoutHistoryEntry> histList = loadMonth(month, year);
		adapter.setItems(histList);
		// These totals were just set by loadMonth, so it must run before this line.
		durationText.setText(formatDuration(totalDuration));
		caloriesText.setText(String.format("%d 千焦", totalCalories));
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		String lang = PreferenceManager.getDefaultSharedPreferences(newBase).getString("ST_LANGUAGE", "");
		if (!lang.isEmpty() && lang.length() > 2)
			lang = lang.substring(0, 2);
		else
			lang = Locale.getDefault().getLanguage();
		super.attachBaseContext(LanguageHelper.setLanguage(newBase, lang));
	}

	// Returns the workouts of the given month and sums their duration and calories
	List<WorkoutHistoryEntry> loadMonth(int month, int year) {
		List<WorkoutHistoryEntry> result = new ArrayList<>();
		// The range starts at midnight on the first day of the month in the default time zone.
		Calendar start = Calendar.getInstance();
		start.set(Calendar.YEAR, year);
		start.set(Calendar.MONTH, month);
		start.set(Calendar.DAY_OF_MONTH, 1);
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		// Sets the month heading as a side effect, so any call to this method also changes the
		// heading.
		monthText.setText(monthFormat.format(new Date(start.getTimeInMillis())));
		Calendar end = Calendar.getInstance();
		end.set(Calendar.YEAR, year);
		// The end is the first instant of the next month; for month 11 this sets month 12, which
		// the lenient Calendar rolls into January of the following year.
		end.set(Calendar.MONTH, month + 1);
		end.set(Calendar.DAY_OF_MONTH, 1);
		end.set(Calendar.HOUR_OF_DAY, 0);
		end.set(Calendar.MINUTE, 0);
		end.set(Calendar.SECOND, 0);
		end.set(Calendar.MILLISECOND, 0);
		totalDuration = 0;
		totalCalories = 0;
		for (WorkoutHistoryEntry logEntry : workouts) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(Long.valueOf(logEntry.startTime));
			// The range is half-open, so a workout starting exactly at midnight on the first of
			// the next month counts for that month only.
			if (c.compareTo(start) >= 0 && c.compareTo(end) < 0) {
				totalDuration += logEntry.durationSeconds;
				totalCalories += logEntry.calories;
				result.add(logEntry);
			}
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		calendarView = findViewById(R.id.calendarView);
		recyclerView = findViewById(R.id.rc_history);
		recyclerView.setNestedScrollingEnabled(false);
		monthText = findViewById(R.id.txt_month);
		durationText = findViewById(R.id.txt_duration);
		caloriesText = findViewById(R.id.txt_calories);
		database = AppDatabase.getInstance(this, "workout.db");
		workouts = database.getWorkoutLogs();
		// Reversing here sets the order that both the calendar and the month list see.
		Collections.reverse(workouts);
		setupCalendar();
		setupList();
	}

	private class CalendarDecorator implements DayViewDecorator {

		/**
		 * A hash set makes each shouldDecorate lookup constant-time, and shouldDecorate is called
		 * for every day the calendar shows.
		 */
		private final HashSet<CalendarDay> dates;

		CalendarDecorator(Collection<CalendarDay> dates) {
			this.dates = new HashSet<>(dates);
		}

		@Override
		public void decorate(DayViewFacade view) {
			// Every matching day gets the same finished background.
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_finish));
		}

		@Override
		public boolean shouldDecorate(CalendarDay day) {
			return dates.contains(day);
		}
	}

	class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
		List<WorkoutHistoryEntry> items = new ArrayList<>();

		@Override
		public int getItemCount() {
			return items.size();
		}

		@SuppressLint({"DefaultLocale", "SetTextI18n"})
		@Override
		public void onBindViewHolder(HistoryViewHolder holder, int position) {
			WorkoutHistoryEntry item = items.get(position);
			HistoryWorkoutObject workout = item.getWorkout();
			// The row time comes from the workout's own start, while duration and calories come
			// from the history entry.
			holder.timeText.setText(dateTimeFormat.format(new Date(workout.start)));
			holder.durationText.setText(formatDuration(item.durationSeconds));
			// Calories come as getWorkoutLogs gives them, already brought below 2000.
			holder.caloriesText.setText(String.format("%d 千焦", item.calories));
			// Type 1 shows plan and day and type 2 the plan alone; other types do not set the plan
			// text here.
			switch (workout.type) {
				case 1:
					holder.planText.setText(workout.namePlan + " - DAY " + workout.day);
					break;
				case 2:
					holder.planText.setText(workout.namePlan);
					break;
			}
		}

		void setItems(List<WorkoutHistoryEntry> items) {
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		@Override
		public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflating against the parent without attaching keeps the row's layout_ attributes
			// from its XML.
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item_layout, parent, false);
			return new HistoryViewHolder(v);
		}

		class HistoryViewHolder extends RecyclerView.ViewHolder {
			TextView timeText;
			TextView durationText;
			TextView planText;
			TextView caloriesText;

			HistoryViewHolder(View itemView) {
				super(itemView);
				timeText = itemView.findViewById(R.id.txt_time);
				durationText = itemView.findViewById(R.id.txt_duration);
				planText = itemView.findViewById(R.id.txt_plan_name);
				caloriesText = itemView.findViewById(R.id.txt_calories);
			}
		}
	}
}
