/*
 * Checks the week grid of a 28-day plan: which day the go button starts, what tapping a later day
 * or a rest day does, restarting the plan, the lock on paid plans, and how a recycled row resets.
 * Plan progress is the number of days done, stored in AppPreferences, and each test sets it before
 * opening the screen.
 */
package com.evrorex.workout.fitness.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.common.adapter.WeekAdapter;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.evrorex.workout.fitness.model.WorkoutProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeekActivityTest {

    AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // A separate AppPreferences on the same application reads and writes the same stored
        // progress the activity uses.
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Owned purchases are held statically by BillingClient, so they are cleared after each
        // test; otherwise a bought unlock would carry into the next test.
        BillingClient.clearOwnedPurchases();
    }

    private static void tapDay(WeekActivity week, int day) {
        RecyclerView weeks = week.findViewById(R.id.rc_week);
        int[] ids = {R.id.day_1, R.id.day_2, R.id.day_3, R.id.day_4, R.id.day_5, R.id.day_6, R.id.day_7};
        // Days are numbered from 1, with seven per row: day 5 gives row (5 - 1) / 7 = 0 and
        // ids[4], day_5, while day 8 would give row 1 and day_1.
        Screens.click(weeks.findViewHolderForAdapterPosition((day - 1) / 7).itemView, ids[(day - 1) % 7]);
    }

    @Test
    public void weeksNextDayPreviewAndFinishEarlierDayFirst() {
        // One day done leaves 28 - 1 = 27 days, spread over four rows of seven.
        prefs.setPlanProgress(0, 1);
        WeekActivity week = Screens.open(Screens.tapPlan(1), WeekActivity.class);
        assertEquals(4, ((RecyclerView) week.findViewById(R.id.rc_week)).getAdapter().getItemCount());
        assertEquals("27 days left", ((TextView) week.findViewById(R.id.txt_plan_progress)).getText().toString());

        // The go button starts the day after the progress, day 2, and passes the day, the plan and
        // the package KEY.
        Screens.click(week.getWindow().getDecorView(), R.id.btn_goto);
        Intent preview = shadowOf(week).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        WorkoutProgram day = preview.getParcelableExtra("DAY");
        assertEquals("Full body - day 2", day.name);
        assertEquals(0, ((WorkoutPlan) preview.getParcelableExtra("PLAN")).id);
        assertEquals(week.getPackageName(), preview.getStringExtra("KEY"));

        // A day beyond the next one starts nothing; its dialog offers the next day instead.
        tapDay(week, 5);
        assertNull(shadowOf(week).getNextStartedActivity());
        Button first = ShadowDialog.getLatestDialog().findViewById(R.id.btn_workout);
        assertEquals("Start day 2", first.getText().toString());
        first.performClick();
        assertEquals("Full body - day 2",
                ((WorkoutProgram) shadowOf(week).getNextStartedActivity().getParcelableExtra("DAY")).name);
    }

    @Test
    public void restDayGoesToRestTimeAndCountsAsDoneOnlyForward() {
        prefs.setPlanProgress(0, 3);
        WeekActivity week = Screens.open(Screens.tapPlan(1), WeekActivity.class);
        // Three days done make day 4 the next day, and day 4 opens the rest-time screen.
        tapDay(week, 4);
        RestTimeActivity rest = Screens.open(shadowOf(week).getNextStartedActivity(), RestTimeActivity.class);
        Screens.click(rest.getWindow().getDecorView(), R.id.btn_finish);
        // Finishing the rest day moves progress from 3 to 4 and closes the rest screen.
        assertEquals(4, prefs.getPlanProgress(0));
        assertTrue(rest.isFinishing());

        prefs.setPlanProgress(0, 10); // doing day 4 again later leaves the progress where it is
        tapDay(week, 4);
        rest = Screens.open(shadowOf(week).getNextStartedActivity(), RestTimeActivity.class);
        Screens.click(rest.getWindow().getDecorView(), R.id.btn_finish);
        assertEquals(10, prefs.getPlanProgress(0));
    }

    @Test
    public void restartClearsProgress() {
        // Resetting from the menu and confirming sets progress to 0 and returns the label to all
        // 28 days.
        prefs.setPlanProgress(0, 12);
        WeekActivity week = Screens.open(Screens.tapPlan(1), WeekActivity.class);
        shadowOf(week).clickMenuItem(R.id.action_reset);
        Screens.dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(0, prefs.getPlanProgress(0));
        assertEquals("28 days left", ((TextView) week.findViewById(R.id.txt_plan_progress)).getText().toString());
    }

    @Test
    public void lockedPlanOffersUnlockAndStaysLockedUnlessBought() {
        // Row 2 is a locked plan, so go shows an unlock dialog instead of a preview.
        WeekActivity week = Screens.open(Screens.tapPlan(2), WeekActivity.class);
        Screens.click(week.getWindow().getDecorView(), R.id.btn_goto);
        Screens.dialogButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "Unlock All Plan"
        Screens.idle();
        // Pressing unlock with nothing bought leaves the lock in place, and go still starts
        // nothing.
        assertTrue(prefs.isLock());
        Screens.click(week.getWindow().getDecorView(), R.id.btn_goto);
        assertNull(shadowOf(week).getNextStartedActivity());

        // Once an owned purchase is added, opening the plan again clears the lock, and go reaches
        // the preview.
        BillingClient.addOwnedPurchase(new Purchase(BillingClient.SkuType.INAPP, "hazard.unlock.all", "t1",
                Purchase.PurchaseState.PURCHASED, true));
        week = Screens.open(Screens.tapPlan(2), WeekActivity.class);
        assertFalse(prefs.isLock());
        Screens.click(week.getWindow().getDecorView(), R.id.btn_goto);
        assertEquals(PreviewActivity.class.getName(), shadowOf(week).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowRecycledFromThePartialLastWeekShowsAWholeWeek() {
        WeekActivity week = Screens.open(Screens.tapPlan(1), WeekActivity.class);
        WeekAdapter weeks = new WeekAdapter();
        // As the row comments below show, this progress gives five rows, and the last row holds
        // only days 29 and 30.
        weeks.setProgress(30, 7);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) weeks;
        RecyclerView.ViewHolder row = adapter.createViewHolder((RecyclerView) week.findViewById(R.id.rc_week), 0);
        adapter.bindViewHolder(row, 0); // a week done: its days show no number
        adapter.bindViewHolder(row, 4); // days 29 and 30
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.day_3).getVisibility());
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.img_cup).getVisibility());
        assertEquals("1", ((TextView) row.itemView.findViewById(R.id.day_1)).getText().toString());
        // Binding a full week into the same holder must undo everything the partial row hid: the
        // later days, their links, the cup and the week link all return to VISIBLE.
        adapter.bindViewHolder(row, 1);
        for (int id : new int[]{R.id.day_3, R.id.day_7, R.id.link_2, R.id.link_7, R.id.img_cup, R.id.w_link}) {
            assertEquals(View.VISIBLE, row.itemView.findViewById(id).getVisibility());
        }
    }
}
