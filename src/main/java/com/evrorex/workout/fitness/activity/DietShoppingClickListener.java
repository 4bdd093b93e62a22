/*
 * Opens ShoppingListActivity when the view is clicked, passing the diet activity's key to it as
 * the "KEY" string extra.
 */
package com.evrorex.workout.fitness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DietShoppingClickListener implements View.OnClickListener {
    private final DietActivity activity;

    DietShoppingClickListener(DietActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShoppingListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY", activity.key);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
