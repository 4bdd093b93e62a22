package com.evrorex.workout.fitness.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.model.ProgramCategory;
import com.evrorex.workout.fitness.model.ProgramItem;

/**
 * One diet day from the "DAY" extra: each meal with its recipes. The done button asks first, then
 * marks day "ITEM" done.
 */
public class MealDetailActivity extends AppCompatActivity {

    AppPreferences store;
    int dayIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_detail);
        store = new AppPreferences(this);
        dayIndex = getIntent().getIntExtra("ITEM", 0);
        ProgramCategory day = getIntent().getParcelableExtra("DAY");
        setTitle(day.name);
        ViewGroup meals = findViewById(R.id.ln_meals);
        for (ProgramItem meal : day.sections) {
            View row = getLayoutInflater().inflate(R.layout.meal_item_layout, meals, false);
            ((TextView) row.findViewById(R.id.txt_meal_title)).setText(meal.title);
            ((TextView) row.findViewById(R.id.txt_meal_recipes)).setText(TextUtils.join("\n", meal.values));
            meals.addView(row);
        }
        findViewById(R.id.btn_meal_done).setOnClickListener(new MealDetailClickListener(this));
    }

    void handleClick() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.txt_mark_day_done)
                .setPositiveButton(android.R.string.ok, new MealDetailConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
