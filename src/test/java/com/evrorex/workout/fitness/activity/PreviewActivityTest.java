/*
 * Tests the preview screen for one day of exercises, and its detail screen. The first test opens
 * the day from Screens.tapPlan(4), then reorders, deletes and edits reps in edit mode and saves.
 * It checks both the saved program and the day handed to WorkoutActivity. The second test starts
 * the detail screen's video by calling its surface callbacks, then reads the player through
 * reflection. The third sets a push-up level and checks that only push-ups change, in the list and
 * in the workout.
 */
package com.evrorex.workout.fitness.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.customui.CustomVideoView;
import com.evrorex.workout.fitness.customui.SimpleItemTouchCallback;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.evrorex.workout.fitness.model.WorkoutDay;
import com.evrorex.workout.fitness.model.WorkoutProgram;
import com.evrorex.workout.fitness.common.adapter.DemoAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // The media player shadow needs a length for each source before it can prepare: here 1000
        // ms, with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView list, int position, int id) {
        Screens.click(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    @Test
    public void singleWorkoutPreviewReordersDeletesEditsRepsKeepsEditsAndStarts() {
        PreviewActivity preview = Screens.open(Screens.tapPlan(4), PreviewActivity.class);
        RecyclerView list = preview.findViewById(R.id.rc_demo);
        // The opened day has four exercises, Jumping Jacks first at 30 s, and its plan has id 2,
        // as checked further down.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Jumping Jacks", row(list, 0, R.id.txt_my_workout_name));
        assertEquals("x 30s", row(list, 0, R.id.txt_exercise_time));

        // The first btn_edit click enters edit mode and shows the drag handles; the second click,
        // below, saves.
        Screens.click(preview.getWindow().getDecorView(), R.id.btn_edit);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.drag_handle).getVisibility());
        // onMove is called directly on holders 0 and 1 instead of a touch drag, which swaps the
        // first two rows so Squats leads.
        new SimpleItemTouchCallback((DemoAdapter) list.getAdapter()).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        Screens.idle();
        assertEquals("Squats", row(list, 0, R.id.txt_my_workout_name));
        // Removing Squats leaves Jumping Jacks, Crunches and the last exercise; row 1, Crunches,
        // then gets 25 reps, shown as "x 25" with no seconds suffix.
        tap(list, 0, R.id.img_delete);
        assertEquals(3, list.getAdapter().getItemCount());
        tap(list, 1, R.id.container);
        AlertDialog reps = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) reps.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("25");
        reps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("x 25", row(list, 1, R.id.txt_exercise_time));
        Screens.click(preview.getWindow().getDecorView(), R.id.btn_edit); // Save

        // The save writes the edited day to the morning.json program, with three steps and a count
        // of 25 in step 1.
        WorkoutProgram saved = WorkoutDataLoader.getInstance(preview, preview.getPackageName()).loadSavedPlan("morning.json");
        assertEquals(3, saved.items.size());
        assertEquals(3, saved.items.get(1).exerciseIndex); // crunches
        assertEquals(25, saved.items.get(1).count);

        Screens.click(preview.getWindow().getDecorView(), R.id.btn_start);
        Intent start = shadowOf(preview).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), start.getComponent().getClassName());
        // Start passes the edited day in the DAY extra, not the original, together with the plan
        // whose id is 2.
        WorkoutDay day = start.getParcelableExtra("DAY");
        assertEquals(3, day.items.size());
        assertEquals("Crunches", day.items.get(1).info.name);
        assertEquals(25, day.items.get(1).count);
        assertEquals(2, ((WorkoutPlan) start.getParcelableExtra("PLAN")).id);

        // Three deletes on three rows leave one, so a day can never be emptied.
        Screens.click(preview.getWindow().getDecorView(), R.id.btn_edit);
        tap(list, 0, R.id.img_delete);
        tap(list, 0, R.id.img_delete);
        tap(list, 0, R.id.img_delete); // the last one stays
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheExerciseAndLoopsItsVideo() throws Exception {
        PreviewActivity preview = Screens.open(Screens.tapPlan(4), PreviewActivity.class);
        tap(preview.findViewById(R.id.rc_demo), 1, R.id.img_detail);
        ExerciseDetailActivity detail = Screens.open(shadowOf(preview).getNextStartedActivity(), ExerciseDetailActivity.class);
        assertEquals("Squats", ((TextView) detail.findViewById(R.id.txt_my_workout_name)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.txt_exercise_description)).getText().toString().startsWith("-Stand with feet"));

        CustomVideoView video = detail.findViewById(R.id.videoView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        // The fake surface holder never calls back on its own, so surfaceCreated is sent to each
        // registered callback; after that the player must be looping and playing.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        Screens.idle();
        // The player is a private field of CustomVideoView, so it is read by reflection; renaming
        // the field breaks this test.
        Field field = CustomVideoView.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(video);
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
        // The Squats detail plays raw resource v3, looked up by name and compared as an
        // android.resource URI data source.
        int v3 = detail.getResources().getIdentifier("v3", "raw", detail.getPackageName());
        assertEquals(DataSource.toDataSource(detail, Uri.parse("android.resource://" + detail.getPackageName() + "/" + v3)),
                shadowOf(player).getDataSource());
    }

    @Test
    public void pushUpsScaleByTheLevelForPlan11InPreviewAndWorkout() {
        // With PUSH_UP_LEVEL 15 and plan id 11, the 12 push-ups display as 18 while the 12 squats
        // stay at 12.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("PUSH_UP_LEVEL", 15).commit();
        WorkoutPlan plan = new WorkoutPlan();
        plan.id = 11;
        plan.type = 3;
        WorkoutProgram day = new WorkoutProgram();
        day.addStep(new WorkoutProgram.WorkoutStep(1, 12)); // push-ups, 12 reps
        day.addStep(new WorkoutProgram.WorkoutStep(2, 12)); // squats are not scaled
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("DAY", day).putExtra("PLAN", plan).putExtra("KEY", "k");
        PreviewActivity preview = Screens.open(intent, PreviewActivity.class);
        RecyclerView list = preview.findViewById(R.id.rc_demo);
        assertEquals("x 18", row(list, 0, R.id.txt_exercise_time));
        assertEquals("x 12", row(list, 1, R.id.txt_exercise_time));

        Screens.click(preview.getWindow().getDecorView(), R.id.btn_start);
        WorkoutActivity workout = Screens.open(shadowOf(preview).getNextStartedActivity(), WorkoutActivity.class);
        // WorkoutActivity's workoutDay holds the scaled count as well, so the scaling carries over
        // past the preview.
        assertEquals(18, workout.workoutDay.items.get(0).count);
        assertEquals(12, workout.workoutDay.items.get(1).count);
    }
}
