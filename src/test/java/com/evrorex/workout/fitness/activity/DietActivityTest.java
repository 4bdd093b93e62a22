/*
 * Tests the 30-day diet screen, opened from the main screen's meal row. A day is marked done by
 * opening it in MealDetailActivity and accepting a confirmation dialog. The days-left text is then
 * checked on the diet screen and on the main screen. markDone drives the diet controller through
 * pause, stop and restart around the detail screen, as real navigation would. row() scrolls to a
 * position before looking it up, because RecyclerView only binds positions that are on screen.
 */
package com.evrorex.workout.fitness.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DietActivityTest {

    /**
     * Kept as a field so the first test can bring this same main screen back to the foreground
     * after the diet changes, instead of building a new one.
     */
    ActivityController<MainActivity> mainController;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
    }

    /**
     * Clicks the positive button of the most recent dialog, then idles the main looper so
     * everything the click posts has run before the next assertion.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolling first matters for far positions such as 29: findViewHolderForAdapterPosition
     * returns null for a position with no bound view, and idle() lets the scroll lay that position
     * out.
     */
    private static RecyclerView.ViewHolder row(DietActivity diet, int position) {
        RecyclerView days = diet.findViewById(R.id.rc_diet);
        days.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return days.findViewHolderForAdapterPosition(position);
    }

    private static boolean marked(DietActivity diet, int position) {
        // A day counts as done only when its txt_diet_done view is VISIBLE; GONE and INVISIBLE
        // both read as not done.
        return row(diet, position).itemView.findViewById(R.id.txt_diet_done).getVisibility() == View.VISIBLE;
    }

    /** Opens a day from the diet, confirms it done there and comes back. */
    private static MealDetailActivity markDone(ActivityController<DietActivity> diet, int position) {
        row(diet.get(), position).itemView.performClick();
        // Robolectric records the started intent but opens nothing, so the intent is replayed into
        // a MealDetailActivity built by hand.
        Intent toMeal = shadowOf(diet.get()).getNextStartedActivity();
        // The diet screen is stopped while the detail screen is up and restarted afterwards, so
        // any refresh it does when it comes back has run before the caller checks its rows.
        diet.pause().stop();
        MealDetailActivity meal = Robolectric.buildActivity(MealDetailActivity.class, toMeal).setup().get();
        meal.findViewById(R.id.btn_meal_done).performClick();
        confirm();
        diet.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return meal;
    }

    private static String mainProgress() {
        // Builds a new MainActivity on every call, so the text reflects what is stored at that
        // moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return ((TextView) main.findViewById(R.id.txt_plan_progress)).getText().toString();
    }

    private ActivityController<DietActivity> openFromMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.ln_meal_plan).performClick();
        Intent toDiet = shadowOf(main).getNextStartedActivity();
        // The diet intent must carry the app's package name under the "KEY" extra.
        assertEquals(main.getPackageName(), toDiet.getStringExtra("KEY"));
        return Robolectric.buildActivity(DietActivity.class, toDiet).setup();
    }

    @Test
    public void mealRowOpensDietWhereDaysAreMarkedDoneAndRestarted() {
        ActivityController<DietActivity> controller = openFromMain();
        DietActivity diet = controller.get();
        // Thirty rows, one per day: position 2 is labelled "Day 3", so positions count from zero
        // and labels from one.
        assertEquals(30, ((RecyclerView) diet.findViewById(R.id.rc_diet)).getAdapter().getItemCount());
        assertEquals("Day 3", ((TextView) row(diet, 2).itemView.findViewById(R.id.txt_diet_day)).getText().toString());
        assertEquals(false, marked(diet, 2));

        MealDetailActivity meal = markDone(controller, 2);
        assertEquals("Day 3", meal.getTitle().toString());
        ViewGroup meals = meal.findViewById(R.id.ln_meals);
        assertEquals(4, meals.getChildCount());
        assertEquals("Breakfast", ((TextView) meals.getChildAt(0).findViewById(R.id.txt_meal_title)).getText().toString());
        assertEquals(true, marked(diet, 2));
        // One day done out of 30 leaves 29 days left.
        assertEquals("29 days left", ((TextView) diet.findViewById(R.id.txt_diet_progress)).getText().toString());
        mainController.pause().stop().restart().start().resume(); // Back to the main screen
        // The resumed main screen, not a rebuilt one, must already show the new count.
        assertEquals("29 days left", ((TextView) mainController.get().findViewById(R.id.txt_plan_progress)).getText().toString());

        // Restart, once confirmed, clears every done day, so both screens go back to 30 days left.
        diet.findViewById(R.id.btn_diet_restart).performClick();
        confirm();
        assertEquals(false, marked(diet, 2));
        assertEquals("30 days left", ((TextView) diet.findViewById(R.id.txt_diet_progress)).getText().toString());
        assertEquals("30 days left", mainProgress());
    }

    @Test
    public void firstAndLastDayBothCount() {
        ActivityController<DietActivity> controller = openFromMain();
        // Positions 0 and 29 are the two ends of the list; with both done, the progress bar reads
        // 2 and 30 − 2 = 28 days remain.
        markDone(controller, 0);
        markDone(controller, 29);
        DietActivity diet = controller.get();
        assertEquals(true, marked(diet, 29));
        assertEquals(true, marked(diet, 0));
        assertEquals(2, ((ProgressBar) diet.findViewById(R.id.pb_diet)).getProgress());
        assertEquals("28 days left", mainProgress());
    }
}
