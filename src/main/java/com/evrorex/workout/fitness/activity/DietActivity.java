package com.evrorex.workout.fitness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.model.ProgramCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The 30-day meal plan of loadDietDays, with the days done marked and the progress. A day opens
 * MealDetailActivity, whose "ITEM" (the day's position) is the id AppPreferences marks done.
 * Coming back (onRestart) reloads the days and the progress.
 */
public class DietActivity extends AppCompatActivity {

    AppPreferences progressTracker;
    String key;
    DayAdapter adapter;
    ProgressBar progressBar;
    TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet);
        key = getIntent().getStringExtra("KEY");
        progressTracker = new AppPreferences(this);
        progressBar = findViewById(R.id.pb_diet);
        progressText = findViewById(R.id.txt_diet_progress);
        RecyclerView dayList = findViewById(R.id.rc_diet);
        dayList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DayAdapter();
        dayList.setAdapter(adapter);
        findViewById(R.id.btn_diet_shopping).setOnClickListener(new DietShoppingClickListener(this));
        findViewById(R.id.btn_diet_restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(DietActivity.this)
                        .setMessage(R.string.txt_restart_diet)
                        .setPositiveButton(R.string.txt_restart, new DietRestartDialogListener(DietActivity.this))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
        loadDays();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadDays();
    }

    private void loadDays() {
        adapter.days = WorkoutDataLoader.getInstance(this, key).loadDietDays();
        adapter.notifyDataSetChanged();
        int doneCount = progressTracker.countDietDone();
        progressBar.setMax(adapter.days.size());
        progressBar.setProgress(doneCount);
        progressText.setText(String.format(getString(R.string.txt_day_left), adapter.days.size() - doneCount));
    }

    class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {
        List<ProgramCategory> days = new ArrayList<>();

        @Override
        public int getItemCount() {
            return days.size();
        }

        @Override
        public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.diet_day_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DayViewHolder holder, int position) {
            holder.dayText.setText(days.get(position).name);
            holder.doneText.setVisibility(progressTracker.isDietDone(position) ? View.VISIBLE : View.INVISIBLE);
        }

        class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView dayText, doneText;

            DayViewHolder(View v) {
                super(v);
                dayText = v.findViewById(R.id.txt_diet_day);
                doneText = v.findViewById(R.id.txt_diet_done);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(DietActivity.this, MealDetailActivity.class);
                intent.putExtra("DAY", days.get(pos));
                intent.putExtra("ITEM", pos);
                startActivity(intent);
            }
        }
    }
}
