package com.evrorex.workout.fitness.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Of the three callbacks, only onPageSelected forwards its argument to settings.setPagerSaved. The other two do
 * nothing.
 */
class ShoppingPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ShoppingListActivity activity;

    ShoppingPageChangeListener(ShoppingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int state) {
        activity.settings.setPagerSaved(state);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
