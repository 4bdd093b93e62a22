/*
 * Rest screen with a finish button for a workout plan passed in the "PLAN" extra. Finishing
 * records the current day as the plan's progress only when it is ahead of the stored value, so
 * progress never moves backward. The screen then closes like a back press. Language is set from
 * preferences before resources load.
 */
package com.evrorex.workout.fitness.activity;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.LanguageHelper;
import com.evrorex.workout.fitness.model.WorkoutPlan;

import java.util.Locale;

public class RestTimeActivity extends AppCompatActivity implements View.OnClickListener {

    AppPreferences settings;
    WorkoutPlan plan;

    private void init() {
        settings = new AppPreferences(this);
        // Requires extras holding a parcelable under "PLAN". onClick reads the plan's id.
        plan = getIntent().getExtras().getParcelable("PLAN");

        findViewById(R.id.btn_finish).setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        String savedLanguage = PreferenceManager.getDefaultSharedPreferences(base).getString("ST_LANGUAGE", "");
        super.attachBaseContext(LanguageHelper.setLanguage(base, savedLanguage.isEmpty() || savedLanguage.length() <= 2 ?
                Locale.getDefault().getLanguage() : savedLanguage.substring(0, 2)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_finish) {
            // Example: current day 5 with stored progress 3 stores 5. Current day 2 with stored 3
            // leaves 3.
            if (settings.getCurrentDayWorkout() > settings.getPlanProgress(plan.id))
                settings.setPlanProgress(plan.id, settings.getCurrentDayWorkout());

            this.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_time);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button behaves like back.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
