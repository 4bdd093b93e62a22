/*
 * Lets the user pick exercises from a plan's list, shown in an expandable list under seven
 * body-area filter groups. onCreate builds the filters first, because setupExerciseList passes
 * that same list to the adapter. The adapter reports selection, deselection and detail taps as
 * positions in exercises. Chosen positions are collected in selectedIds and returned to the caller
 * under "ADD_ACTIONS" when the screen is left. Each options-menu toggle flips one group's selected
 * flag and rebinds the list.
 */
package com.evrorex.workout.fitness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.evrorex.workout.fitness.common.adapter.SelectExerciseAdapter;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.LanguageHelper;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.model.ExerciseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectExerciseActivity extends AppCompatActivity
        implements SelectExerciseAdapter.OnExerciseActionListener {

    /**
     * Loaded from the plan repository. The index passed to onDetailClick, onSelect and onDeselect
     * is a position in this list.
     */
    List<ExerciseInfo> exercises;
    List<FilterGroup> filters;
    Bundle extras;
    /**
     * Positions of chosen exercises, in the order they were picked. Its size is shown as the
     * action bar title.
     */
    ArrayList<Integer> selectedIds;

    AppPreferences settings;
    WorkoutDataLoader planRepo;
    ActionBar actionBar;
    RecyclerView.Adapter adapter;
    Menu menu;

    RecyclerView exerciseList;


    /**
     * Seven groups in a fixed order, each with its id array from resources and all starting
     * selected. The menu handler addresses them by position 0 to 6, so this order must match it.
     */
    private void initFilters() {
        filters = new ArrayList<>();
        filters.add(new FilterGroup(getString(R.string.txt_abs_plan), getResources().getIntArray(R.array.abs_filter), true));
        filters.add(new FilterGroup(getString(R.string.txt_chest_plan), getResources().getIntArray(R.array.chest_filter), true));
        filters.add(new FilterGroup(getString(R.string.txt_arm_plan), getResources().getIntArray(R.array.arm_filter), true));
        filters.add(new FilterGroup(getString(R.string.txt_leg_plan), getResources().getIntArray(R.array.leg_filter), true));
        filters.add(new FilterGroup(getString(R.string.txt_butt_plan), getResources().getIntArray(R.array.butt_filter), true));
        filters.add(new FilterGroup(getString(R.string.txt_warm_up), getResources().getIntArray(R.array.warm_up_filter), true));
        filters.add(new FilterGroup(getString(R.string.txt_stretching), getResources().getIntArray(R.array.stretching_filter), true));
    }

    /**
     * The adapter is built only when the intent has extras. "KEY" selects the data set the loader
     * reads. Without extras, exercises and adapter stay null.
     */
    private void setupExerciseList() {
        settings = new AppPreferences(this);
        actionBar = getSupportActionBar();


        selectedIds = new ArrayList<>();
        exerciseList = findViewById(R.id.rc_select_exercise);
        exerciseList.setLayoutManager(new LinearLayoutManager(this));
        extras = getIntent().getExtras();

        if (extras != null) {
            planRepo = WorkoutDataLoader.getInstance(this, extras.getString("KEY"));
            exercises = planRepo.loadExercises();
            // The item manager wraps the adapter, and the wrapper is what adapter ends up holding.
            // Later notifyDataSetChanged calls therefore go through the expandable wrapper. The
            // manager attaches to the RecyclerView after the wrapped adapter is set.
            RecyclerViewExpandableItemManager itemManager = new RecyclerViewExpandableItemManager(null);
            adapter = new SelectExerciseAdapter(this, filters, exercises, itemManager, this);
            adapter = itemManager.createWrappedAdapter(adapter);
            exerciseList.setAdapter(adapter);
            itemManager.attachRecyclerView(exerciseList);
        }
    }

    @Override
    public void onDetailClick(int index) {
        Intent intent = new Intent(this, ExerciseDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ExerciseObject", exercises.get(index));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        String savedLanguage = PreferenceManager.getDefaultSharedPreferences(base).getString("ST_LANGUAGE", "");
        super.attachBaseContext(LanguageHelper.setLanguage(base, savedLanguage.isEmpty() || savedLanguage.length() <= 2 ?
                Locale.getDefault().getLanguage() : savedLanguage.substring(0, 2)));
    }

    @Override
    public void onDeselect(int index) {
        // indexOf searches by Integer value, and remove(int) then removes by position. Example:
        // [4, 9] with index 9 finds position 1 and leaves [4]. An index not present changes
        // nothing.
        int i = selectedIds.indexOf(index);
        if (i >= 0)
            selectedIds.remove(i);

        if (actionBar != null)
            actionBar.setTitle(selectedIds.size() + " " + getString(R.string.txt_exercise));
    }

    @Override
    public void onSelect(int index) {
        selectedIds.add(index);
        if (actionBar != null)
            actionBar.setTitle(selectedIds.size() + " " + getString(R.string.txt_exercise));
    }

    /**
     * Always returns RESULT_OK with the selected positions, even when the list is empty. The
     * result is attached to the intent that started this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = this.getIntent();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("ADD_ACTIONS", selectedIds);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exercise);
        initFilters();
        setupExerciseList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_select_exercise, menu);
        // All items start checked to match the groups, which are all created selected.
        menu.findItem(R.id.mn_full_body).setChecked(true);
        menu.findItem(R.id.mn_abs).setChecked(true);
        menu.findItem(R.id.mn_chest).setChecked(true);
        menu.findItem(R.id.mn_arm).setChecked(true);
        menu.findItem(R.id.mn_leg).setChecked(true);
        menu.findItem(R.id.mn_butt).setChecked(true);
        menu.findItem(R.id.mn_warm_up).setChecked(true);
        menu.findItem(R.id.mn_stretching).setChecked(true);
        this.menu = menu;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Both the full-body and abs items toggle group 0.
            case R.id.mn_full_body:
            case R.id.mn_abs:
                filters.get(0).selected = !filters.get(0).selected;
                // The whole list is rebound: a group's row position shifts with the children of
                // the expanded groups above it, so the group index is no row position.
                adapter.notifyDataSetChanged();
                // Flips the check mark so it keeps mirroring the group's selected flag.
                item.setChecked(!item.isChecked());
                return super.onOptionsItemSelected(item);
            case R.id.mn_chest:
                filters.get(1).selected = !filters.get(1).selected;
                adapter.notifyDataSetChanged();
                item.setChecked(!item.isChecked());
                return super.onOptionsItemSelected(item);
            case R.id.mn_arm:
                filters.get(2).selected = !filters.get(2).selected;
                adapter.notifyDataSetChanged();
                item.setChecked(!item.isChecked());
                return super.onOptionsItemSelected(item);
            case R.id.mn_leg:
                filters.get(3).selected = !filters.get(3).selected;
                adapter.notifyDataSetChanged();
                item.setChecked(!item.isChecked());
                return super.onOptionsItemSelected(item);
            case R.id.mn_butt:
                filters.get(4).selected = !filters.get(4).selected;
                adapter.notifyDataSetChanged();
                item.setChecked(!item.isChecked());
                return super.onOptionsItemSelected(item);
            case R.id.mn_warm_up:
                filters.get(5).selected = !filters.get(5).selected;
                adapter.notifyDataSetChanged();
                item.setChecked(!item.isChecked());
                return super.onOptionsItemSelected(item);
            case R.id.mn_stretching:
                filters.get(6).selected = !filters.get(6).selected;
                adapter.notifyDataSetChanged();
                item.setChecked(!item.isChecked());
                return super.onOptionsItemSelected(item);

        }
        // Home goes through onBackPressed, so the selection is returned here too.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * One filter section: a title, its filter ids, a per-id checked array and a flag for whether
     * the group is selected.
     */
    public class FilterGroup {
        public int[] filterIds;
        public boolean[] checked;
        public String title;
        public boolean selected;

        public FilterGroup(String title, int[] filterIds, boolean selected) {
            this.filterIds = filterIds;
            // checked runs parallel to filterIds, with the same length and every entry starting
            // false.
            this.checked = new boolean[filterIds.length];
            for (int i = 0; i < filterIds.length; i++) {
                this.checked[i] = false;
            }
            this.title = title;
            this.selected = selected;
        }
    }
}
