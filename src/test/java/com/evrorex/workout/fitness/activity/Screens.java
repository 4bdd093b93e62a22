/*
 * Shared navigation helpers for the activity tests. tapPlan starts from a fresh main screen and
 * returns the intent that a plan row starts, and open builds the activity that intent names. click
 * and idle run whatever work a tap posts to the main looper before the next assertion.
 */
package com.evrorex.workout.fitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps a user takes between screens: tap a row of the main plan list, follow a started activity.
 */
final class Screens {

    /**
     * Runs every task already queued on the main looper, such as layout passes and posted
     * callbacks, without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the plan list row (0 "30-day plans", 1 Full body, 2 Abs, 4 Morning) and returns what it starts. */
    static Intent tapPlan(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the RecyclerView lay out its rows; before that,
        // findViewHolderForAdapterPosition returns null and the click below would throw.
        idle();
        RecyclerView plans = main.findViewById(R.id.rc_plan);
        plans.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Null when the tap started nothing; callers either assert on that or pass the intent to
        // open.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Builds the activity the intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Failing here names the wrong target at once, instead of building an activity from an
        // intent meant for another screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static Button dialogButton(int which) {
        // Only valid while the latest dialog is an AppCompat AlertDialog; any other dialog makes
        // the cast throw.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}
