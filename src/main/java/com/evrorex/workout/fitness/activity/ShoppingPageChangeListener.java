package com.evrorex.workout.fitness.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Of the three callbacks, only b forwards its argument to settings.selectPage. The other two do
 * nothing.
 */
class ShoppingPageChangeListener implements ViewPager.f {
    private final ShoppingListActivity activity;

    ShoppingPageChangeListener(ShoppingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int state) {
        activity.settings.selectPage(state);
    }

    @Override
    public void a(int state) {

    }
}
