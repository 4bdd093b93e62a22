package com.evrorex.workout.fitness.activity;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.LanguageHelper;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.fragment.ShoppingListFragment;
import com.evrorex.workout.fitness.model.ProductList;

import java.util.List;
import java.util.Locale;

/**
 * Shows shopping lists in five week tabs and keeps the last viewed tab across launches.
 */
public class ShoppingListActivity extends AppCompatActivity {

    ViewPager pager;
    TabLayout tabs;
    AppPreferences settings;
    WorkoutDataLoader planRepo;
    List<ProductList> standardProducts, vegetarianProducts;

    private void setupPager() {
        settings = new AppPreferences(this);
        planRepo = WorkoutDataLoader.getInstance(this, getIntent().getStringExtra("KEY"));

        this.pager = findViewById(R.id.vp_products);
        this.tabs = findViewById(R.id.tab_products);
        // Groups for the standard (true) and vegetarian (false) diets; each list needs at least
        // five entries, one per week page.
        standardProducts = planRepo.loadProductGroups(true);
        vegetarianProducts = planRepo.loadProductGroups(false);

        // set adapter
        pager.setAdapter(new WeekPagerAdapter(getSupportFragmentManager()));
        // Called after setAdapter so the tabs take their titles from the adapter.
        tabs.setupWithViewPager(pager);

        // resume pager state
        pager.setCurrentItem(settings.getPagerSaved(), true);
        // state saver
        pager.addOnPageChangeListener(new ShoppingPageChangeListener(this));
    }

    @Override
    protected void attachBaseContext(Context base) {
        String savedLanguage = PreferenceManager.getDefaultSharedPreferences(base).getString("ST_LANGUAGE", "");
        super.attachBaseContext(LanguageHelper.setLanguage(base, savedLanguage.isEmpty() || savedLanguage.length() <= 2 ?
                Locale.getDefault().getLanguage() : savedLanguage.substring(0, 2)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        setupPager();
    }

    class WeekPagerAdapter extends FragmentPagerAdapter {

        public WeekPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // number of week pages
        @Override
        public int getCount() {
            // Fixed at five. Pages index standardProducts and vegetarianProducts directly, so extra
            // entries are not shown and lists shorter than five throw when those pages are built.
            return 5;
        }

        // tab title of a week page
        @Override
        public CharSequence getPageTitle(int position) {
            // Position is zero-based, so page 0 is titled week 1.
            return String.format(getString(R.string.txt_week_count), position + 1);
        }

        // fragment shown for a week page
        @Override
        public Fragment getItem(int position) {
            return ShoppingListFragment.newInstance(standardProducts.get(position), vegetarianProducts.get(position));
        }
    }
}
