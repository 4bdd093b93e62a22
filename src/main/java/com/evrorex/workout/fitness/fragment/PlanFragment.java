/*
 * Shows the workout plan screen: a list of plans, this week's workout totals, a calendar marking
 * every day that has a logged workout, and a 30-day meal plan progress bar. The host activity must
 * implement OnPlanFragmentInteractionListener. onAttach stores it, and plan row taps reach it
 * through onPlanClicked until onDetach clears it. Plans arrive as arguments built by newInstance
 * and are read in onCreate, which also creates the preference store. onCreateView then binds the
 * views, onViewCreated fills the list, totals and calendar from the workout log database, and
 * onResume refreshes the meal plan bar. The nested PlanAdapter reads plan progress and last
 * workout dates from the same preference store.
 */
package com.evrorex.workout.fitness.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.model.WorkoutHistoryEntry;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class PlanFragment extends Fragment {

    /**
     * Created in initViews and filled in onViewCreated, so it is null until the view exists.
     */
    PlanAdapter adapter;
    RecyclerView planList;
    TextView minutesText, workoutCountText, caloriesText, secondsText, progressText;
    MaterialCalendarView calendarView;
    ProgressBar progressBar;
    OnPlanFragmentInteractionListener listener;
    /**
     * Read from the arguments in onCreate. It must be non-null by onViewCreated, since setPlans
     * copies it with addAll.
     */
    List<WorkoutPlan> plans;
    View mealPlanView;
    /**
     * Shared by onResume and the adapter for diet days done, plan progress and last workout dates.
     */
    AppPreferences progressStore;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss", Locale.getDefault());

    public PlanFragment() {
        // Required empty public constructor
    }

    /**
     * Plans are stored under the key "all_plan". onCreate reads the same key back, so both must
     * change together.
     */
    public static PlanFragment newInstance(ArrayList<WorkoutPlan> plans) {
        PlanFragment fragment = new PlanFragment();
        Bundle arg = new Bundle();
        arg.putParcelableArrayList("all_plan", plans);
        fragment.setArguments(arg);
        return fragment;
    }

    private void initViews(View v) {
        planList = v.findViewById(R.id.rc_plan);
        // Turned off so the list does not start nested scrolls of its own.
        planList.setNestedScrollingEnabled(false);
        adapter = new PlanAdapter();
        planList.setAdapter(adapter);

        // A grid with one column lays the rows out as a single vertical list.
        planList.setLayoutManager(new GridLayoutManager(this.getContext(), 1));

        calendarView = v.findViewById(R.id.plan_canlendar);
        minutesText = v.findViewById(R.id.txt_minute);
        workoutCountText = v.findViewById(R.id.txt_workout_n);
        caloriesText = v.findViewById(R.id.txt_calories);
        secondsText = v.findViewById(R.id.txt_seconds);
        progressBar = v.findViewById(R.id.plan_progressBar);
        progressText = v.findViewById(R.id.txt_plan_progress);
        // This maximum of 30 is the same 30 that onResume subtracts from to count the days left.
        // Example: 12 days done shows 18 left.
        progressBar.setMax(30);

        mealPlanView = v.findViewById(R.id.ln_meal_plan);
    }

    /**
     * The meal plan row is refreshed each time the plan list is shown, so days marked in the diet
     * screen count on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // progressStore is assigned only in onCreate. That method must run before this one, or
        // this line throws a NullPointerException.
        int doneCount = progressStore.countDietDone();
        progressBar.setProgress(doneCount);
        progressText.setText(String.format(getString(R.string.txt_day_left), 30 - doneCount));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_plan, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement the listener stops the fragment with a
        // RuntimeException.
        if (context instanceof OnPlanFragmentInteractionListener)
            listener = (OnPlanFragmentInteractionListener) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement OnPlanFragmentInteractionListener");
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onViewCreated(View v, Bundle s) {
        super.onViewCreated(v, s);

        // plans was read in onCreate, which runs before this method.
        adapter.setPlans(this.plans);

        // All logs are read once. They feed both this week's totals and the calendar marks below.
        List<WorkoutHistoryEntry> oldLogs = AppDatabase.getInstance(this.getContext(), "workout.db").getWorkoutLogs();
        Date currentDate = new Date();

        //Calendar var which will hold the current date out of currentTimeMillis
        Calendar current = Calendar.getInstance();
        current.setTime(currentDate);
        current.setFirstDayOfWeek(Calendar.MONDAY);

        //Here we set the DAY_OF_WEEK to MONDAY of the required week
        int offset = current.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Sunday is moved to 8 so it counts as
        // the last day of a week that starts on Monday.
        if (offset == 1) offset += 7;

        // Steps back offset minus Monday (2) days. Example: Wednesday gives 4, so it goes back 2
        // days; Sunday gives 8, so it goes back 6 days to the Monday before.
        current.add(Calendar.DATE, -(offset - current.getFirstDayOfWeek()));
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 1);

        Date weekStart = current.getTime();
        // Six days after Monday is Sunday, and its time is set to 23:59:59 to close the week.
        current.add(Calendar.DATE, 6);
        current.set(Calendar.HOUR_OF_DAY, 23);
        current.set(Calendar.MINUTE, 59);
        current.set(Calendar.SECOND, 59);
        Date weekEnd = current.getTime();

        int totalCalories = 0;
        int totalWorkoutTime = 0;
        int totalNum = 0;

        for (WorkoutHistoryEntry log : oldLogs) {

            // startTime is read as epoch milliseconds for Date.
            Date logDate = new Date(Long.valueOf(log.startTime));
            // Only logs from weekStart up to, but not including, weekEnd count toward the totals.
            if (logDate.compareTo(weekStart) >= 0 && logDate.compareTo(weekEnd) < 0) {
                // Workout time is taken from the log's workout, while calories come from the log
                // itself.
                totalWorkoutTime += log.getWorkout().getWorkoutTime();
                totalCalories += log.calories;
                totalNum++;
            }
        }

        // The total time is treated as seconds. Example: 3725 gives 1 hour, 2 minutes and 5
        // seconds, shown as 01:02:05s.
        int hours = totalWorkoutTime / 3600;
        int minutes = (totalWorkoutTime % 3600) / 60;
        int seconds = totalWorkoutTime % 60;

        String timeString = String.format("%02d:%02d:%02ds", hours, minutes, seconds);
        minutesText.setText(timeString);

        caloriesText.setText(String.format("%d", totalCalories));
        workoutCountText.setText(totalNum + "");

        List<CalendarDay> days = new ArrayList<>();

        // Unlike the totals loop, this loop marks every logged day, not only the days of this
        // week.
        for (WorkoutHistoryEntry log : oldLogs) {

            Date logDate = new Date(Long.valueOf(log.startTime));

            try {
                // Date counts years from 1900, so the year is shifted to a full year. Months
                // count from 0, as CalendarDay 1.4.3 takes them.
                int year = logDate.getYear() + 1900;
                int month = logDate.getMonth();
                int day = logDate.getDate();

                // A day with a part out of range is reported by toast and skipped rather than
                // added.
                if (year < 3000 && month >= 0 && month < 12 && day > 0 && day < 32) {
                    days.add(CalendarDay.from(year, month, day));
                } else {
                    Toast.makeText(getContext(), "Invalid date", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Any exception while building a day also shows the toast, and the loop goes on
                // with the remaining logs.
                Toast.makeText(getContext(), "Invalid date", Toast.LENGTH_SHORT).show();
            }

        }

        // The decorator copies the days into its own set, so later changes to days do not reach
        // it.
        PlanDecorator planDecorator = new PlanDecorator(days);

        calendarView.addDecorator(planDecorator);

        // Today is both selected and brought into view.
        calendarView.setDateSelected(CalendarDay.today(), true);
        calendarView.setCurrentDate(CalendarDay.today(), true);

        mealPlanView.setOnClickListener(new FragmentClickListener(this));
    }

    public void onPlanClicked(WorkoutPlan plan) {
        // listener is null after onDetach, so taps that come after detaching are dropped.
        if (listener != null) {
            listener.onPlanSelected(plan);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, plans stays null.
        if (getArguments() != null)
            plans = getArguments().getParcelableArrayList("all_plan");

        // getActivity is available here because onAttach has already run.
        getActivity().setTitle(getString(R.string.app_name));

        // Assigned only here, before onResume and any adapter binding read it.
        progressStore = new AppPreferences(getContext());

    }

    /**
     * Hosts implement this interface. onPlanSelected receives the plan that was tapped.
     */
    public interface OnPlanFragmentInteractionListener {
        void onPlanSelected(WorkoutPlan plan);

        void onMealPlanClicked();
    }

    /**
     * Renders three row kinds, chosen by each plan's type.
     */
    class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The adapter keeps its own list, filled by setPlans. It starts empty and never holds the
         * caller's list itself.
         */
        List<WorkoutPlan> plans = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Types 0 and 1 choose title and week rows. Any other type, such as 2, becomes a day
            // row.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_title_layout, null);
                return new TitleViewHolder(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_week_layout, null);
                return new WeekViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_day_layout, null);
                return new DayViewHolder(view);
            }
        }

        @Override
        public int getItemCount() {
            return plans.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The value returned is the plan's own type, which is the same number matched when
            // holders are created.
            return plans.get(position).type;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            WorkoutPlan plan = plans.get(position);

            RequestOptions options = new RequestOptions();
            // Both image rows crop to fill the view and round the corners with a radius of 20
            // pixels.
            options.centerCrop().transform(new RoundedCorners(20));

            // The holder's class picks the branch. It agrees with the plan type because the holder
            // was created from that type.
            if (holder instanceof DayViewHolder) {

                DayViewHolder dh = (DayViewHolder) holder;

                // Only lock == 2 shows the new badge. Any other value hides the icon.
                if (plan.lock == 2) {
                    dh.lockIcon.setImageResource(R.drawable.ic_new);
                    dh.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    dh.lockIcon.setVisibility(View.INVISIBLE);
                }

                // When no last workout date is stored, the formatted text is replaced with empty
                // text, so the row shows nothing rather than the label alone.
                dh.lastWorkoutText.setText(String.format(PlanFragment.this.getString(R.string.txt_last_workout),
                        progressStore.getLastWorkoutDate(plan.id)));
                if (progressStore.getLastWorkoutDate(plan.id).isEmpty()) {
                    dh.lastWorkoutText.setText("");
                }

                // Levels 0 to 2 each pick an icon. Any other level sets no image here.
                switch (plan.level) {
                    case 0:
                        dh.levelIcon.setImageResource(R.drawable.img_beginner);
                        break;
                    case 1:
                        dh.levelIcon.setImageResource(R.drawable.img_intermediate);
                        break;
                    case 2:
                        dh.levelIcon.setImageResource(R.drawable.img_advanced);
                        break;
                }

                dh.nameText.setText(plan.name);

                // The image is loaded from the app's assets under demo/, by the file name in
                // plan.image.
                RequestBuilder<?> requestBuilder = Glide.with(PlanFragment.this.getContext())
                        .load(Uri.parse("file:///android_asset/demo/" + plan.image));

                requestBuilder.apply(options);
                requestBuilder.into(dh.backgroundImage);

            } else if (holder instanceof WeekViewHolder) {

                // The bar's maximum is plan.total and its progress is the stored count. Example: a
                // total of 28 with 10 done shows 18 days left.
                int planProgress = progressStore.getPlanProgress(plan.id);

                WeekViewHolder wh = (WeekViewHolder) holder;
                wh.progressBar.setMax(plan.total);
                wh.progressBar.setProgress(planProgress);
                wh.progressText.setText(String.format(PlanFragment.this.getString(R.string.txt_day_left), plan.total - planProgress));

                wh.nameText.setText(plan.name);

                if (plan.lock == 2) {
                    wh.lockIcon.setImageResource(R.drawable.ic_new);
                    wh.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    wh.lockIcon.setVisibility(View.INVISIBLE);
                }

                wh.lastWorkoutText.setText(String.format(PlanFragment.this.getString(R.string.txt_last_workout),
                        progressStore.getLastWorkoutDate(plan.id)));
                if (progressStore.getLastWorkoutDate(plan.id).isEmpty()) {
                    wh.lastWorkoutText.setText("");
                }

                RequestBuilder<?> requestBuilder = Glide.with(PlanFragment.this.getContext())
                        .load(Uri.parse("file:///android_asset/demo/" + plan.image));

                requestBuilder.apply(options);
                requestBuilder.into(wh.backgroundImage);

            } else if (holder instanceof TitleViewHolder) {

                ((TitleViewHolder) holder).titleText.setText(plan.name);
            }
        }

        /**
         * The list is copied rather than kept, and a full refresh redraws every row. A null list
         * makes addAll throw.
         */
        public void setPlans(List<WorkoutPlan> plans) {
            this.plans.clear();
            this.plans.addAll(plans);

            this.notifyDataSetChanged();
        }

        class WeekViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView backgroundImage;
            TextView nameText;
            ProgressBar progressBar;
            TextView progressText;
            ImageView lockIcon;
            TextView lastWorkoutText;

            WeekViewHolder(View v) {
                super(v);
                backgroundImage = v.findViewById(R.id.img_week_plan_bg);
                nameText = v.findViewById(R.id.txt_plan_name);
                progressBar = v.findViewById(R.id.plan_progressBar);
                progressText = v.findViewById(R.id.txt_plan_progress);
                lockIcon = v.findViewById(R.id.img_lock);
                lastWorkoutText = v.findViewById(R.id.txt_last);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The size check skips a position at or past the end of the list.
                int pos = getAdapterPosition();
                if (plans.size() > pos) {
                    getPlanFragment().onPlanClicked(plans.get(pos));
                }
            }
        }

        class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView backgroundImage;
            TextView nameText;
            ImageView levelIcon;
            ImageView lockIcon;
            TextView lastWorkoutText;

            DayViewHolder(View v) {
                super(v);
                backgroundImage = v.findViewById(R.id.img_plan_day_bg);
                nameText = v.findViewById(R.id.txt_plan_name);
                levelIcon = v.findViewById(R.id.img_level);
                lockIcon = v.findViewById(R.id.img_lock);
                lastWorkoutText = v.findViewById(R.id.txt_last);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Works the same way as the week row tap: the plan at this position is passed to
                // the fragment.
                int pos = getAdapterPosition();
                if (plans.size() > pos) {
                    getPlanFragment().onPlanClicked(plans.get(pos));
                }
            }
        }

        class TitleViewHolder extends RecyclerView.ViewHolder {

            TextView titleText;

            TitleViewHolder(View v) {
                super(v);
                titleText = v.findViewById(R.id.txt_title_plan);
            }
        }

        /**
         * Gives the holders the outer fragment to report taps to.
         */
        final PlanFragment getPlanFragment() {
            return PlanFragment.this;
        }
    }


    /**
     * Gives the finished background to each calendar day that has at least one workout log.
     */
    private class PlanDecorator implements DayViewDecorator {

        private final HashSet<CalendarDay> enabledDays;

        PlanDecorator(Collection<CalendarDay> days) {
            // A hash set makes each shouldDecorate check a lookup by CalendarDay equality.
            enabledDays = new HashSet<>(days);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return enabledDays.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_finish));
        }
    }
}
