package com.evrorex.workout.fitness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.common.adapter.DemoAdapter;
import com.evrorex.workout.fitness.customui.OnStartDragListener;
import com.evrorex.workout.fitness.customui.SimpleItemTouchCallback;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.evrorex.workout.fitness.model.WorkoutProgram;
import com.evrorex.workout.fitness.plan.PlanEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists one day ("DAY", with "PLAN" and "KEY") before it starts. Edit mode reorders, deletes and
 * changes reps; a single workout (type 2) keeps its edits in the file loadSavedPlan reads. Start
 * opens WorkoutActivity with the day built into a WorkoutDay.
 */
public class PreviewActivity extends AppCompatActivity
        implements OnStartDragListener, DemoAdapter.ExerciseClickListener, View.OnClickListener {

    WorkoutProgram day;
    WorkoutPlan plan;
    WorkoutDataLoader loader;
    DemoAdapter adapter;
    ItemTouchHelper touchHelper;
    Button editButton;
    boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        Bundle extras = getIntent().getExtras();
        day = extras.getParcelable("DAY");
        plan = extras.getParcelable("PLAN");
        loader = WorkoutDataLoader.getInstance(this, extras.getString("KEY"));
        setTitle(day.name);
        // Plan 11 scales push-ups by the push-up level, as WorkoutActivity does.
        adapter = new DemoAdapter(this, plan.id == 11, this, this,
                new PlanEditor(day, loader.loadExercises()), new AppPreferences(this).getPushUpLevel());
        RecyclerView list = findViewById(R.id.rc_demo);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        touchHelper = new ItemTouchHelper(new SimpleItemTouchCallback(adapter));
        touchHelper.attachToRecyclerView(list);
        editButton = findViewById(R.id.btn_edit);
        editButton.setOnClickListener(this);
        findViewById(R.id.btn_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_edit) {
            editMode = !editMode;
            adapter.setEditMode(editMode);
            editButton.setText(editMode ? R.string.txt_save : R.string.txt_edit);
            if (!editMode) save();
        } else if (v.getId() == R.id.btn_start) {
            save();
            Intent intent = new Intent(this, WorkoutActivity.class);
            intent.putExtra("DAY", loader.buildPlanDetail(day));
            intent.putExtra("PLAN", plan);
            startActivity(intent);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    @Override
    public void onExerciseClicked(int pos, int currentReps) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(currentReps));
        new AlertDialog.Builder(this).setTitle(R.string.txt_reps).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    String text = input.getText().toString();
                    if (!text.isEmpty() && Integer.parseInt(text) > 0) {
                        day.items.get(pos).count = Integer.parseInt(text);
                        adapter.notifyItemChanged(pos);
                    }
                }).show();
    }

    /**
     * Only a single workout keeps its edits; a day of a thirty-day plan is edited for this run.
     */
    void save() {
        if (plan.type != 2) return;
        try {
            JSONArray steps = new JSONArray();
            for (WorkoutProgram.WorkoutStep step : day.items) {
                steps.put(new JSONObject().put("actionId", step.exerciseIndex).put("time", step.count));
            }
            loader.writeFile(plan.plan, new JSONObject().put("name", day.name).put("exercises", steps).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
