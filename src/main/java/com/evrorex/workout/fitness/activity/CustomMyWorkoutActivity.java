package com.evrorex.workout.fitness.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.common.adapter.CustomWorkoutAdapter;
import com.evrorex.workout.fitness.data.LanguageHelper;
import com.evrorex.workout.fitness.data.MyWorkoutDatabase;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.model.ExerciseInfo;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.evrorex.workout.fitness.model.WorkoutProgram;
import com.evrorex.workout.fitness.plan.PlanList;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds or edits a user's own plan: its days, each day's exercises (picked in
 * SelectExerciseActivity), their reps, order and removal. The "PLAN" extra is the plan to edit;
 * without it a new plan with one day is started. Save writes the plan to my_workout as the JSON
 * that WorkoutDataLoader.parsePlanList reads.
 */
public class CustomMyWorkoutActivity extends AppCompatActivity implements View.OnClickListener {
    /** Steps picked in SelectExerciseActivity start with this many reps or seconds. */
    static final int DEFAULT_REPS = 10;

    int currentDay;
    Bundle extras;
    List<ExerciseInfo> exercises;
    WorkoutPlan plan;
    PlanList planList;
    CustomWorkoutAdapter adapter;
    EditText nameEdit;

    @Override
    protected void attachBaseContext(Context base) {
        String savedLanguage = PreferenceManager.getDefaultSharedPreferences(base).getString("ST_LANGUAGE", "");
        super.attachBaseContext(LanguageHelper.setLanguage(base, savedLanguage.isEmpty() || savedLanguage.length() <= 2 ?
                Locale.getDefault().getLanguage() : savedLanguage.substring(0, 2)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_my_workout);
        extras = getIntent().getExtras();
        WorkoutDataLoader loader = WorkoutDataLoader.getInstance(this, extras.getString("KEY"));
        exercises = loader.loadExercises();
        plan = extras.getParcelable("PLAN");
        nameEdit = findViewById(R.id.edt_workout_name);
        if (plan != null) {
            planList = new PlanList(loader.parsePlanList(plan.plan));
            // updateMyWorkout keeps the name given at insert, so it is not offered for change.
            nameEdit.setText(plan.name);
            nameEdit.setEnabled(false);
        } else {
            planList = new PlanList(new ArrayList<WorkoutProgram>());
            addDay();
        }

        RecyclerView list = findViewById(R.id.rc_custom_workout);
        list.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewExpandableItemManager expandableManager = new RecyclerViewExpandableItemManager(null);
        RecyclerViewDragDropManager dragManager = new RecyclerViewDragDropManager();
        adapter = new CustomWorkoutAdapter(this, planList, expandableManager, exercises, false);
        adapter.setListener(new CustomWorkoutAdapterListener(this));
        list.setAdapter(dragManager.createWrappedAdapter(expandableManager.createWrappedAdapter(adapter)));
        dragManager.attachRecyclerView(list);
        expandableManager.attachRecyclerView(list);

        findViewById(R.id.btn_add_day).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    private void addDay() {
        planList.addDay(String.format(getString(R.string.txt_day_num), planList.getDayCount() + 1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_day:
                addDay();
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * A new plan is inserted under the typed name (or the default one), an edited one updated.
     */
    private void save() {
        WorkoutPlan saved = plan != null ? plan : new WorkoutPlan();
        saved.plan = planList.toJson();
        saved.total = planList.getDayCount();
        saved.time = String.valueOf(System.currentTimeMillis());
        if (plan != null) {
            MyWorkoutDatabase.getInstance(this, "my_workout.db").updateMyWorkout(saved);
        } else {
            String name = nameEdit.getText().toString().trim();
            saved.name = name.isEmpty() ? getString(R.string.txt_my_workout) : name;
            saved.image = "strength.png";
            MyWorkoutDatabase.getInstance(this, "my_workout.db").insertMyWorkout(saved);
        }
        finish();
    }

    /**
     * Sets the reps (or seconds) of the step at this day and position.
     */
    void showRepsDialog(int group, int child) {
        final WorkoutProgram.WorkoutStep step = planList.getAction(group, child);
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        input.setText(String.valueOf(step.count));
        new AlertDialog.Builder(this)
                .setTitle(exercises.get(step.exerciseIndex).name)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (input.length() > 0) {
                            step.count = Integer.parseInt(input.getText().toString());
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .show();
    }

    /**
     * The exercises picked in SelectExerciseActivity (request 1212) join the day whose add button
     * was tapped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1212 && resultCode == RESULT_OK && data != null) {
            for (int index : data.getIntegerArrayListExtra("ADD_ACTIONS"))
                planList.addAction(currentDay, new WorkoutProgram.WorkoutStep(index, DEFAULT_REPS));
            adapter.notifyDataSetChanged();
        }
    }
}
