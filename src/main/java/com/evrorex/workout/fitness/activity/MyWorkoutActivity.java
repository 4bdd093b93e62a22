package com.evrorex.workout.fitness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.common.adapter.MyWorkoutAdapter;
import com.evrorex.workout.fitness.data.LanguageHelper;
import com.evrorex.workout.fitness.data.MyWorkoutDatabase;
import com.evrorex.workout.fitness.model.WorkoutPlan;

import java.util.Locale;

/**
 * Lists the user's own plans. A row opens the plan in WeekActivity, edit opens it in
 * CustomMyWorkoutActivity, remove deletes it; the new-workout button starts an empty plan. The
 * "KEY" extra is handed on to the screens it opens.
 */
public class MyWorkoutActivity extends AppCompatActivity implements MyWorkoutAdapter.MyWorkoutListener {
    MyWorkoutDatabase database;
    RecyclerView workoutList;
    String key;

    @Override
    protected void attachBaseContext(Context base) {
        String savedLanguage = PreferenceManager.getDefaultSharedPreferences(base).getString("ST_LANGUAGE", "");
        super.attachBaseContext(LanguageHelper.setLanguage(base, savedLanguage.isEmpty() || savedLanguage.length() <= 2 ?
                Locale.getDefault().getLanguage() : savedLanguage.substring(0, 2)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_workout);
        setTitle(R.string.txt_my_workouts);
        key = getIntent().getStringExtra("KEY");
        database = MyWorkoutDatabase.getInstance(this, "my_workout.db");
        workoutList = findViewById(R.id.rc_my_workout);
        workoutList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_new_workout).setOnClickListener(new MyWorkoutClickListener(this));
    }

    /**
     * Reloads the list, so a plan saved or changed in the editor shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyWorkoutAdapter adapter = new MyWorkoutAdapter(database.getAllMyWorkouts());
        adapter.setListener(this);
        workoutList.setAdapter(adapter);
    }

    void handleClick() {
        startActivity(new Intent(this, CustomMyWorkoutActivity.class).putExtra("KEY", key));
    }

    @Override
    public void onWorkoutRemoved(WorkoutPlan plan) {
        database.deleteMyWorkout(plan);
    }

    @Override
    public void onWorkoutClicked(WorkoutPlan plan) {
        startActivity(new Intent(this, WeekActivity.class).putExtra("PLAN", plan).putExtra("KEY", key));
    }

    @Override
    public void onWorkoutEdit(WorkoutPlan workoutPlan) {
        startActivity(new Intent(this, CustomMyWorkoutActivity.class).putExtra("PLAN", workoutPlan).putExtra("KEY", key));
    }
}
