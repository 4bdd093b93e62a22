/*
 * Takes one custom plan through its whole life. It is created in the editor with exercises from
 * the picker, then given new reps, reordered by dragging and trimmed. It is saved and listed, run
 * through WeekActivity, PreviewActivity and WorkoutActivity, edited again, and finally deleted.
 * Each screen is built by hand from the intent its predecessor started, and picker results are
 * handed back with receiveResult. rows() flattens the editor into one string of day headers and
 * "name reps" entries, so a single assertion checks both order and content.
 */
package com.evrorex.workout.fitness.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.MainActivity;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.data.MyWorkoutDatabase;
import com.evrorex.workout.fitness.model.ExerciseInfo;
import com.evrorex.workout.fitness.model.WorkoutPlan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen keeps every row of the editor laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MyWorkoutActivityTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // The host plays the clips: Robolectric's player needs to be told their length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static View row(RecyclerView list, int position) {
        // Returns null-safe only for laid-out positions: findViewHolderForAdapterPosition gives
        // null for a row that is off screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The day headers and "name reps" of the editor's rows, in order. */
    private static String rows(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Day header rows have a txt_day view and exercise rows do not, so a null lookup
            // selects the name-and-reps form. Every entry ends with " | ", including the last.
            TextView day = row.findViewById(R.id.txt_day);
            text.append(day != null ? day.getText() : ((TextView) row.findViewById(R.id.txt_my_workout_name)).getText()
                    + " " + ((TextView) row.findViewById(R.id.txt_exercise_time)).getText()).append(" | ");
        }
        return text.toString();
    }

    /** Drags a row by its handle, as a finger would, by dy pixels. */
    private static void drag(RecyclerView list, View handle, int dy) {
        int[] at = new int[2], origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Touch coordinates are relative to the list, so the handle's window position is offset by
        // the list's and aimed at the handle's centre.
        float x = at[0] - origin[0] + handle.getWidth() / 2f, y = at[1] - origin[1] + handle.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves, 20 ms apart, each one dy/20 further along, so the list's touch handling
        // sees a gradual drag; the up event lands at the full dy.
        for (int i = 1; i <= 20; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, x, y + dy, 0));
        // One second of fake time lets the drag settle before rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void buildSaveRunEditAndDeleteAPlan() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_my_workouts);
        Intent myWorkouts = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWorkoutActivity.class.getName(), myWorkouts.getComponent().getClassName());
        ActivityController<MyWorkoutActivity> listScreen = Robolectric.buildActivity(MyWorkoutActivity.class, myWorkouts).setup();
        MyWorkoutActivity mine = listScreen.get();
        RecyclerView plans = mine.findViewById(R.id.rc_my_workout);
        // The list starts empty.
        assertEquals(0, plans.getAdapter().getItemCount());

        // A new plan: a name, a second day, three abs exercises for day 1.
        Screens.click(mine.getWindow().getDecorView(), R.id.btn_new_workout);
        CustomMyWorkoutActivity editor = Screens.open(shadowOf(mine).getNextStartedActivity(), CustomMyWorkoutActivity.class);
        ((EditText) editor.findViewById(R.id.edt_workout_name)).setText("Core");
        Screens.click(editor.getWindow().getDecorView(), R.id.btn_add_day);
        RecyclerView days = editor.findViewById(R.id.rc_custom_workout);
        Screens.click(row(days, 0), R.id.img_add);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The editor asks the picker for a result with request code 1212.
        assertEquals(1212, pick.requestCode);
        SelectExerciseActivity picker = Screens.open(pick.intent, SelectExerciseActivity.class);
        RecyclerView groups = picker.findViewById(R.id.rc_select_exercise);
        // Picker positions 1 to 3 are chosen; the rows assertion below shows they arrive as
        // Crunches, Plank and Mountain Climber, each with a rep value of 10.
        for (int position = 1; position <= 3; position++) row(groups, position).performClick();
        // Back in the picker sets its result, which is then delivered to the editor by hand
        // because Robolectric does not deliver it.
        picker.onBackPressed();
        shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.idle();
        // The three exercises land under Day 1, above the Day 2 header that was added first.
        assertEquals("Day 1 | Crunches Reps: 10 | Plank Reps: 10s | Mountain Climber Reps: 10s | Day 2 | ", rows(days));

        // Reps, the detail, a reorder by the drag handle, a removal.
        Screens.click(row(days, 2), R.id.container);
        // Clicking the row opens a reps dialog titled with the exercise name; the first child of
        // its custom view is the number field.
        AlertDialog reps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Plank", ((TextView) reps.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((EditText) ((ViewGroup) reps.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("30");
        reps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Screens.click(row(days, 2), R.id.img_detail);
        assertEquals("Plank", ((ExerciseInfo) shadowOf(editor).getNextStartedActivity().getParcelableExtra("ExerciseObject")).name);
        // Row 3, Mountain Climber, is dragged up two row heights, past Crunches and Plank, into
        // the first exercise slot; Plank keeps its new value of 30.
        drag(days, row(days, 3).findViewById(R.id.drag_handle), -2 * row(days, 3).getHeight());
        assertEquals("Day 1 | Mountain Climber Reps: 10s | Crunches Reps: 10 | Plank Reps: 30s | Day 2 | ", rows(days));
        // Position 2 is now Crunches, so this click removes it.
        Screens.click(row(days, 2), R.id.img_delete);
        Screens.idle();
        assertEquals("Day 1 | Mountain Climber Reps: 10s | Plank Reps: 30s | Day 2 | ", rows(days));

        // Saved and listed.
        Screens.click(editor.getWindow().getDecorView(), R.id.btn_save);
        assertTrue(editor.isFinishing());
        // The list screen is cycled through pause and resume, as it would be when the editor
        // closes.
        listScreen.pause().resume();
        Screens.idle();
        assertEquals("Core", ((TextView) row(plans, 0).findViewById(R.id.txt_my_workout_name)).getText().toString());

        // Opened in WeekActivity as a type-3 plan, and its first day run through.
        Screens.click(row(plans, 0), R.id.container);
        Intent weekIntent = shadowOf(mine).getNextStartedActivity();
        WorkoutPlan plan = weekIntent.getParcelableExtra("PLAN");
        // The plan opened from the list carries type 3.
        assertEquals(3, plan.type);
        WeekActivity week = Screens.open(weekIntent, WeekActivity.class);
        // Two days, none done, gives 2 days left.
        assertEquals("2 days left", ((TextView) week.findViewById(R.id.txt_plan_progress)).getText().toString());
        Screens.click(week.getWindow().getDecorView(), R.id.btn_goto);
        PreviewActivity preview = Screens.open(shadowOf(week).getNextStartedActivity(), PreviewActivity.class);
        assertEquals("Day 1", preview.getTitle().toString());
        Screens.click(preview.getWindow().getDecorView(), R.id.btn_start);
        WorkoutActivity workout = Screens.open(shadowOf(preview).getNextStartedActivity(), WorkoutActivity.class);
        // For each exercise, the name is checked, then skip on the rest fragment and next on the
        // ready fragment move on; after the last one the workout starts DoneActivity.
        for (String name : new String[]{"Mountain Climber", "Plank"}) {
            assertEquals(name, ((TextView) workout.findViewById(R.id.txt_exercise_name)).getText().toString());
            Screens.click(workout.getSupportFragmentManager().findFragmentByTag("Rest").getView(), R.id.txt_skip);
            Screens.click(workout.getSupportFragmentManager().findFragmentByTag("Ready").getView(), R.id.img_next);
        }
        assertEquals(DoneActivity.class.getName(), shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
        AppPreferences prefs = new AppPreferences(mine);
        // One finished day sets progress 1 under the custom plan's id, while the plan with id 1
        // stays at 0, so progress is kept separately for each plan id.
        assertEquals(1, prefs.getPlanProgress(plan.id));
        assertEquals(0, prefs.getPlanProgress(1)); // the bundled plan "Abs"

        // Edited again: day 2 gets an exercise.
        Screens.click(row(plans, 0), R.id.img_edit);
        editor = Screens.open(shadowOf(mine).getNextStartedActivity(), CustomMyWorkoutActivity.class);
        days = editor.findViewById(R.id.rc_custom_workout);
        assertEquals("Day 1 | Mountain Climber Reps: 10s | Plank Reps: 30s | Day 2 | ", rows(days));
        // Day 1 now holds two exercises, so position 3 is the Day 2 header.
        Screens.click(row(days, 3), R.id.img_add);
        pick = shadowOf(editor).getNextStartedActivityForResult();
        picker = Screens.open(pick.intent, SelectExerciseActivity.class);
        // Picker position 2 is Plank again; it is saved under the same actionId 4 as in Day 1, at
        // the value 10.
        row((RecyclerView) picker.findViewById(R.id.rc_select_exercise), 2).performClick();
        picker.onBackPressed();
        shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.click(editor.getWindow().getDecorView(), R.id.btn_save);
        listScreen.pause().resume();
        Screens.idle();
        WorkoutPlan saved = MyWorkoutDatabase.getInstance(mine, "my_workout.db").getAllMyWorkouts().get(0);
        // The plan is stored as JSON text: each day has a name and an ordered list of actionId and
        // time, and Day 1 keeps its dragged order.
        assertEquals("[{\"name\":\"Day 1\",\"exercises\":[{\"actionId\":6,\"time\":10},{\"actionId\":4,\"time\":30}]},"
                + "{\"name\":\"Day 2\",\"exercises\":[{\"actionId\":4,\"time\":10}]}]", saved.plan);

        // Deleted.
        Screens.click(row(plans, 0), R.id.img_delete);
        // Deleting removes the row at once and the stored plan as well.
        assertEquals(0, plans.getAdapter().getItemCount());
        assertTrue(MyWorkoutDatabase.getInstance(mine, "my_workout.db").getAllMyWorkouts().isEmpty());
    }
}
