package com.evrorex.workout.fitness;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evrorex.workout.fitness.activity.DietActivity;
import com.evrorex.workout.fitness.activity.GuideWorkout;
import com.evrorex.workout.fitness.activity.HistoryActivity;
import com.evrorex.workout.fitness.activity.MyWorkoutActivity;
import com.evrorex.workout.fitness.activity.PreviewActivity;
import com.evrorex.workout.fitness.activity.ReportActivity;
import com.evrorex.workout.fitness.activity.WeekActivity;
import com.evrorex.workout.fitness.customui.LoveAppDialogFragment;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.fragment.HistoryFragment;
import com.evrorex.workout.fitness.fragment.PlanFragment;
import com.evrorex.workout.fitness.fragment.ReminderFragment;
import com.evrorex.workout.fitness.model.WorkoutPlan;

import java.util.ArrayList;

/**
 * Hosts PlanFragment with the plans of all_category.json and opens the screens it offers. The
 * package name is the WorkoutDataLoader key, handed on as "KEY" to the screens it opens.
 */
public class MainActivity extends AppCompatActivity implements PlanFragment.OnPlanFragmentInteractionListener {

    WorkoutDataLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loader = WorkoutDataLoader.getInstance(this, getPackageName());
        if (savedInstanceState == null) {
            // Counted once per opening, not on a configuration change: DoneActivity's rate prompt
            // reads it.
            new AppPreferences(this).incrementOpenCount();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, PlanFragment.newInstance(new ArrayList<>(loader.loadCategories())))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The menu leads to the screens that nothing else opens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_history:
                return show(new HistoryFragment());
            case R.id.menu_reminder:
                return show(new ReminderFragment());
            case R.id.menu_history_month:
                startActivity(new Intent(this, HistoryActivity.class));
                return true;
            case R.id.menu_report:
                startActivity(new Intent(this, ReportActivity.class));
                return true;
            case R.id.action_guide:
                startActivity(new Intent(this, GuideWorkout.class).putExtra("KEY", getPackageName()));
                return true;
            case R.id.action_my_workouts:
                startActivity(new Intent(this, MyWorkoutActivity.class).putExtra("KEY", getPackageName()));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private boolean show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit();
        return true;
    }

    /**
     * A thirty-day plan opens its weeks; a single workout opens its preview with its (saved) day.
     */
    @Override
    public void onPlanSelected(WorkoutPlan plan) {
        Intent intent = new Intent(this, plan.type == 1 ? WeekActivity.class : PreviewActivity.class);
        if (plan.type == 2) intent.putExtra("DAY", loader.loadSavedPlan(plan.plan));
        intent.putExtra("PLAN", plan);
        intent.putExtra("KEY", getPackageName());
        startActivity(intent);
    }

    @Override
    public void onMealPlanClicked() {
        startActivity(new Intent(this, DietActivity.class).putExtra("KEY", getPackageName()));
    }

    @Override
    public void onBackPressed() {
        // A screen opened from the menu goes back to the plan list first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            // The menu's screens set their own title; the last pop gives the plan list's back.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) setTitle(R.string.app_name);
            return;
        }
        new LoveAppDialogFragment().show(getSupportFragmentManager(), "LOVE_APP");
    }
}
