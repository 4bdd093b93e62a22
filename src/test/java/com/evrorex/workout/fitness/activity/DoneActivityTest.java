/*
 * Tests the summary screen shown after a workout, opened through Screens.open with DAY, PLAN and
 * HISTORY extras built by done(). One test checks the summary values, the reminder picker and the
 * share and workout-again buttons. Another checks the Google Fit switch against a refused and then
 * a granted request. The third checks the two paths out of the rating dialog. Dialogs are found by
 * tag in the support fragment manager, and an AppPreferences on the same application reads back
 * what the screen stored.
 */
package com.evrorex.workout.fitness.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.model.Exercise;
import com.evrorex.workout.fitness.model.HistoryWorkoutObject;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.evrorex.workout.fitness.model.WorkoutDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoneActivityTest {

    /**
     * Built in setUp on the application Robolectric creates for each test, so it sees only what
     * that test's screens wrote.
     */
    AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The workout spans 200 000 ms, but its two exercises take 65 000 + 60 000 = 125 000 ms; the
     * time assertion below shows which of the two figures the screen displays.
     */
    private static DoneActivity done() {
        HistoryWorkoutObject workout = new HistoryWorkoutObject();
        workout.start = 1_000_000;
        workout.end = workout.start + 200_000;
        workout.calories = 25;
        workout.exercises.add(new Exercise(0, 65_000, 0));
        workout.exercises.add(new Exercise(0, 60_000, 0));
        WorkoutDay day = new WorkoutDay();
        day.name = "Morning warm-up";
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), DoneActivity.class)
                .putExtra("DAY", day).putExtra("PLAN", new WorkoutPlan()).putExtra("HISTORY", workout), DoneActivity.class);
    }

    private static DialogFragment dialog(DoneActivity done, String tag) {
        return (DialogFragment) done.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void showsTheWorkoutAndPicksAReminder() {
        DoneActivity done = done();
        assertEquals("2", done.exerciseCountText.getText().toString());
        // 125 s is 2 min 5 s, shown as " 2:05" with a leading space; the 200 s span would read
        // 3:20.
        assertEquals(" 2:05", done.timeText.getText().toString());
        // A calorie value of 25 is displayed as "25.0", so it is formatted as a floating-point
        // number.
        assertEquals("25.0", done.kcalText.getText().toString());
        assertNotNull(done.getSupportFragmentManager().findFragmentByTag("BMI_FRAGMENT"));
        assertEquals("Water Log", ((TextView) done.findViewById(R.id.txt_my_ads_app_name)).getText().toString());
        assertEquals(View.VISIBLE, done.findViewById(R.id.img_my_ads_sale).getVisibility());

        DialogFragment reminder = dialog(done, "SelectReminder");
        // The picker offers 21 reminder times.
        assertEquals(21, ((RecyclerView) reminder.getView().findViewById(R.id.rc_select_rm)).getAdapter().getItemCount());
        Screens.click(reminder.getView(), R.id.txt_ok_select); // 20:00 is ticked to begin with
        // Accepting the picker stores the reminder in the database, sets the preference flag and
        // schedules an alarm through AlarmManager.
        assertEquals("20:00", AppDatabase.getInstance(done, "workout.db").getReminders().get(0).time);
        assertTrue(prefs.isReminderSet());
        assertNotNull(shadowOf((AlarmManager) done.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // A second DoneActivity, built after a reminder exists, opens no picker.
        assertNull(dialog(done(), "SelectReminder"));

        Screens.click(done.getWindow().getDecorView(), R.id.btn_share);
        // Share starts a chooser intent; workout again finishes this screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(done).getNextStartedActivity().getAction());
        Screens.click(done.getWindow().getDecorView(), R.id.btn_workout_again);
        assertTrue(done.isFinishing());
    }

    @Test
    public void googleFitWithoutPermissionAsksAndTurnsOffOnRefusal() {
        DoneActivity done = done();
        Switch fit = done.findViewById(R.id.sw_google_fit);
        // With no Google Fit permission, turning the switch on starts an activity for result with
        // request code 999.
        fit.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(done).getNextStartedActivityForResult();
        assertEquals(999, asked.requestCode);
        // A cancelled result must turn the switch back off and leave the preference false.
        shadowOf(done).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertFalse(fit.isChecked());
        assertFalse(prefs.isSyncGoogleFit());

        fit.performClick();
        // With RESULT_OK, both the switch and the preference stay on.
        shadowOf(done).receiveResult(shadowOf(done).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(fit.isChecked()); // the insert itself fails: nobody is signed in
        assertTrue(prefs.isSyncGoogleFit());
    }

    @Test
    public void rateFiveOpensTheStoreLowerOpensFeedback() {
        // Rating is enabled and the main screen has been opened once before DoneActivity looks for
        // its rating dialog.
        prefs.setShowRate(true);
        Robolectric.buildActivity(MainActivity.class).setup().recreate(); // opened once
        DoneActivity done = done();
        DialogFragment rate = dialog(done, "rate");
        ((RatingBar) rate.getView().findViewById(R.id.ratingBar)).setRating(3);
        Screens.click(rate.getView(), R.id.btn_rate);
        FragmentManager fragments = done.getSupportFragmentManager();
        assertNull(fragments.findFragmentByTag("rate"));
        DialogFragment feedback = dialog(done, "rating");
        Screens.click(feedback.getView(), R.id.btnSubmitRate);
        assertNull(fragments.findFragmentByTag("rating"));

        done = done();
        Screens.click(dialog(done, "rate").getView(), R.id.btn_rate);
        assertTrue(shadowOf(done).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        assertTrue(prefs.isRated());
    }
}
