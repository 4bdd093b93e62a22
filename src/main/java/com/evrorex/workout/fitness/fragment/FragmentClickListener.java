/*
 * Forwards any tap as a meal-plan click to the owning PlanFragment's listener, and does nothing
 * while that listener is null.
 */
package com.evrorex.workout.fitness.fragment;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {
    final PlanFragment owner;

    FragmentClickListener(PlanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onMealPlanClicked();
        }
    }
}
