/*
 * Drives a whole workout session: the rest screen, the ready countdown, pause, the exercise detail
 * dialog, moving forward and back, and finishing or quitting. Tests find the fragment on screen by
 * its tag (Rest, Ready, Pause or DEMO) and advance the main looper's clock so countdowns run. A
 * finished or quit session writes one workout log to the database and may move the plan progress.
 */
package com.evrorex.workout.fitness.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.data.AppDatabase;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.model.HistoryWorkoutObject;
import com.evrorex.workout.fitness.model.WorkoutItem;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.evrorex.workout.fitness.model.WorkoutDay;
import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityTest {

    AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // The host plays the clips: Robolectric's player needs to be told their length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Moves the looper's clock ahead by the given seconds and runs every timer task that falls
     * due, so countdowns behave as if that time had passed.
     */
    private static void idleFor(int seconds) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(WorkoutActivity workout, int id) {
        return ((TextView) workout.findViewById(id)).getText().toString();
    }

    /**
     * Fails with the tag as its message when no fragment has that tag, so a wrong screen is named
     * instead of surfacing as a NullPointerException.
     */
    private static View shown(WorkoutActivity workout, String tag) {
        Fragment fragment = workout.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getView();
    }

    private static long logs() {
        // Counts every stored workout log; Singletons.reset in setUp is what lets each test expect
        // an exact count.
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication(), "workout.db").getWorkoutLogs().size();
    }

    private WorkoutActivity morningWorkout() {
        // Plan row 4 opens a preview, and the preview's start button opens the workout.
        PreviewActivity preview = Screens.open(Screens.tapPlan(4), PreviewActivity.class);
        Screens.click(preview.getWindow().getDecorView(), R.id.btn_start);
        return Screens.open(shadowOf(preview).getNextStartedActivity(), WorkoutActivity.class);
    }

    @Test
    public void restExercisePauseResumeAddTimeNextPreviousDetailAndFinish() {
        WorkoutActivity workout = morningWorkout();
        View rest = shown(workout, "Rest");
        assertEquals("Next 1/4", text(workout, R.id.txt_workout_count));
        assertEquals("Jumping Jacks", text(workout, R.id.txt_exercise_name));
        idleFor(5);
        ArcProgress arc = rest.findViewById(R.id.rest_progress);
        int left = arc.getProgress();
        // The rest countdown has dropped over the five idle seconds.
        assertTrue(left < 21);
        Screens.click(rest, R.id.txt_add_time);
        // Adding time raises the maximum by 15, to 36, so the rest started at 21; the same 15 is
        // added to what is left.
        assertEquals(36, arc.getMax());
        assertEquals(left + 15, arc.getProgress());

        Screens.click(rest, R.id.txt_skip);
        View ready = shown(workout, "Ready");
        idleFor(3);
        left = Integer.parseInt(text(workout, R.id.txt_time).replace("\"", ""));
        assertTrue(left < 30);
        Screens.click(ready, R.id.txt_add_time);
        idleFor(1);
        // The add gives 15 seconds and the one idle second takes one away, so left + 14 remains.
        assertEquals((left + 14) + "\"", text(workout, R.id.txt_time));
        Screens.click(ready, R.id.img_music);
        // The music button starts background music on the activity's own player.
        assertTrue(workout.bgmPlayer.isPlaying());
        Screens.click(ready, R.id.img_pause);
        Screens.click(shown(workout, "Pause"), R.id.img_resume);
        // The Ready fragment is read again after resume, since the one shown again may have a new
        // view.
        ready = shown(workout, "Ready");
        Screens.click(ready, R.id.img_detail);
        View demo = ((androidx.fragment.app.DialogFragment) workout.getSupportFragmentManager().findFragmentByTag("DEMO")).getView();
        assertEquals("1/4", ((TextView) demo.findViewById(R.id.txt_count)).getText().toString());
        TextView reps = demo.findViewById(R.id.edt_reps);
        reps.setText("");
        reps.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An empty field and a number too large for an int both give the Invalid Reps toast.
        // Resetting toasts between the two checks keeps the second assertion from reading the
        // first toast.
        assertEquals("Invalid Reps", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        reps.setText("99999999999");
        reps.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Invalid Reps", ShadowToast.getTextOfLatestToast());
        reps.setText("50");
        reps.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A valid count replaces the reps of the first exercise in the day being done.
        assertEquals(50, workout.workoutDay.items.get(0).count);
        Screens.click(demo, R.id.img_next);
        assertEquals("Squats", ((TextView) demo.findViewById(R.id.txt_exercise_name)).getText().toString());
        Screens.click(demo, R.id.img_close);

        Screens.click(ready, R.id.img_next);
        assertEquals("Next 2/4", text(workout, R.id.txt_workout_count));
        // Each finished exercise fills its progress slot, and going back clears that slot again.
        assertEquals(Arrays.asList(1f, 0f, 0f, 0f), workout.progressValues);
        Screens.click(shown(workout, "Rest"), R.id.txt_skip);
        // Squats count reps, so the ready screen shows the done button instead of a timer.
        assertEquals(View.VISIBLE, workout.findViewById(R.id.img_done_exercise).getVisibility()); // squats: reps
        Screens.click(shown(workout, "Ready"), R.id.img_previous);
        assertEquals("Next 1/4", text(workout, R.id.txt_workout_count));
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f), workout.progressValues);

        // Four rounds of skipping the rest and moving on run through every exercise and finish the
        // session.
        for (int i = 0; i < 4; i++) {
            Screens.click(shown(workout, "Rest"), R.id.txt_skip);
            Screens.click(shown(workout, "Ready"), R.id.img_next);
        }
        Intent done = shadowOf(workout).getNextStartedActivity();
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        // Jumping jacks count twice: done once, then gone back to and done again.
        assertEquals(5, ((HistoryWorkoutObject) done.getParcelableExtra("HISTORY")).exercises.size());
        assertEquals(1, logs());
        // The morning session is plan 2 here: finishing it moves progress from 0 to 1.
        assertEquals(1, prefs.getPlanProgress(2));
        assertTrue(workout.isFinishing());
    }

    @Test
    public void detailDialogKeepsItsExerciseWhenTheScreenTurns() {
        PreviewActivity preview = Screens.open(Screens.tapPlan(4), PreviewActivity.class);
        Screens.click(preview.getWindow().getDecorView(), R.id.btn_start);
        ActivityController<WorkoutActivity> controller =
                Robolectric.buildActivity(WorkoutActivity.class, shadowOf(preview).getNextStartedActivity()).setup();
        Screens.idle();
        Screens.click(shown(controller.get(), "Rest"), R.id.txt_skip);
        Screens.click(shown(controller.get(), "Ready"), R.id.img_detail);
        Screens.click(shown(controller.get(), "DEMO"), R.id.img_next);
        // Recreating the activity, as a rotation does, must bring back the dialog on the second
        // exercise rather than the first.
        controller.recreate();
        Screens.idle();
        View demo = shown(controller.get(), "DEMO");
        assertEquals("2/4", ((TextView) demo.findViewById(R.id.txt_count)).getText().toString());
        assertEquals("Squats", ((TextView) demo.findViewById(R.id.txt_exercise_name)).getText().toString());
    }

    @Test
    public void quitWritesALogAndGoesHome() {
        WorkoutActivity workout = morningWorkout();
        Screens.click(shown(workout, "Rest"), R.id.txt_skip);
        workout.onBackPressed();
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_quit);
        assertEquals(1, logs());
        assertEquals(MainActivity.class.getName(), shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
        // Quitting still stores a log but leaves the plan progress untouched.
        assertEquals(0, prefs.getPlanProgress(2));
    }

    @Test
    public void pauseTimeIsLeftOutOfWorkoutTimeAndCalories() {
        WorkoutDataLoader loader = WorkoutDataLoader.getInstance(RuntimeEnvironment.getApplication(), "k");
        WorkoutPlan plan = loader.loadCategories().get(4);
        WorkoutDay day = new WorkoutDay();
        // A one-exercise day built directly skips the plan screens.
        day.items.add(new WorkoutItem(20, loader.loadExercises().get(4))); // plank, 20 s
        WorkoutActivity workout = Screens.open(new Intent(RuntimeEnvironment.getApplication(), WorkoutActivity.class)
                .putExtra("DAY", day).putExtra("PLAN", plan), WorkoutActivity.class);
        Screens.click(shown(workout, "Rest"), R.id.txt_skip);
        // Moving the start time back half an hour fakes that much elapsed time.
        workout.startTime -= 30 * 60_000; // half an hour of exercise, ten minutes of it paused
        Screens.click(shown(workout, "Ready"), R.id.img_pause);
        // Moving the pause start back ten minutes makes resume count those ten minutes as paused.
        workout.pauseStartTime -= 10 * 60_000;
        Screens.click(shown(workout, "Pause"), R.id.img_resume);
        // Twenty-one seconds let the 20-second exercise run out, which finishes the session.
        idleFor(21);

        Intent finished = shadowOf(workout).getNextStartedActivity();
        HistoryWorkoutObject record = finished.getParcelableExtra("HISTORY");
        int seconds = record.getWorkoutTime();
        // About 1800 s elapsed, minus 600 s paused, plus the real seconds idled: at least 1200 and
        // under 1260.
        assertTrue(seconds >= 1200 && seconds < 1260);
        assertTrue(record.exercises.get(0).pause >= 10 * 60_000);
        // For example, 1221 s gives 500 * 1221 / 3600 = 169.58, which the int cast cuts to 169.
        assertEquals((int) (500f * seconds / 3600), record.calories); // 500 kcal an hour at 65 kg
        assertFalse(workout.exerciseRunning);

        DoneActivity done = Screens.open(finished, DoneActivity.class);
        assertEquals("1", done.exerciseCountText.getText().toString());
        // Minutes are padded to two places with spaces and seconds with zeros, so 1221 s shows as
        // 20:21.
        assertEquals(String.format("%2d:%02d", seconds / 60, seconds % 60), done.timeText.getText().toString());
        assertEquals(record.calories + ".0", done.kcalText.getText().toString());
    }
}
