/*
 * Checks the exercise picker: rows are picked and unpicked by tapping, group headers expand
 * through touch events, the filter menu hides whole groups, and leaving the screen returns the
 * picked exercise ids. Each test opens a fresh picker in setUp, so the row positions used below
 * always start from the same expanded state.
 */
package com.evrorex.workout.fitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.model.ExerciseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectExerciseActivityTest {

    SelectExerciseActivity picker;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // The KEY extra carries the app's package name, the same value the other screens pass when
        // they start one another.
        picker = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SelectExerciseActivity.class)
                .putExtra("KEY", RuntimeEnvironment.getApplication().getPackageName()), SelectExerciseActivity.class);
        list = picker.findViewById(R.id.rc_select_exercise);
    }

    private View row(int position) {
        // Positions count headers and exercises together, and only rows that are laid out have a
        // holder, so a row inside a closed group gives null here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a group header, which the expandable item manager reads from the list's touches. */
    private void touch(View header) {
        // Touches the centre of the header in list coordinates; getX and getY serve because the
        // header is a direct child of the list.
        float x = header.getX() + header.getWidth() / 2f, y = header.getY() + header.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down event and an up event fifty milliseconds later form a tap. performClick would not
        // reach the manager, which listens to the list's touch stream.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }

    @Test
    public void selectAndDeselectGiveTheResult() {
        // Abs starts open: 1 Crunches (3), 2 Plank (4), 3 Mountain Climber (6); 4 is the Chest header.
        row(1).performClick();
        // Crunches is picked, then Mountain Climber is picked, then Crunches is unpicked again,
        // which leaves one exercise.
        row(3).performClick();
        row(1).performClick();
        // Opening Chest inserts its exercises after its header, so row 5 becomes Chest's first
        // exercise.
        touch(row(4));
        assertEquals("Push-ups", ((TextView) row(5).findViewById(R.id.txt_my_workout_name)).getText().toString());
        row(5).performClick();
        assertFalse(((CheckBox) row(1).findViewById(R.id.cb_exercise)).isChecked());
        assertTrue(((CheckBox) row(5).findViewById(R.id.cb_exercise)).isChecked());
        assertEquals("2 exercises", picker.getSupportActionBar().getTitle().toString());

        // The detail icon opens the exercise's description without changing the selection.
        Screens.click(row(2), R.id.img_detail);
        Intent detail = shadowOf(picker).getNextStartedActivity();
        assertEquals(ExerciseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Plank", ((ExerciseInfo) detail.getParcelableExtra("ExerciseObject")).name);

        picker.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Ids come back in the order they were picked: Mountain Climber (6) before Push-ups.
        // Crunches (3) is absent because it was unpicked.
        assertEquals(Arrays.asList(6, 1), shadowOf(picker).getResultIntent().getIntegerArrayListExtra("ADD_ACTIONS"));
    }

    @Test
    public void filterMenuHidesAGroupAndItsExercises() {
        touch(row(4));
        // Each filter item toggles its group: Chest's header and its rows are hidden, while the
        // last Abs row and the row after Chest stay visible.
        shadowOf(picker).clickMenuItem(R.id.mn_chest);
        Screens.idle();
        assertEquals(View.VISIBLE, row(3).getVisibility());
        assertEquals(View.GONE, row(4).getVisibility());
        assertEquals(View.GONE, row(6).getVisibility());
        assertEquals(View.VISIBLE, row(7).getVisibility());

        shadowOf(picker).clickMenuItem(R.id.mn_abs);
        // Hiding Abs and showing Chest again removes Abs's header and rows and brings back Chest's
        // first exercise.
        shadowOf(picker).clickMenuItem(R.id.mn_chest);
        Screens.idle();
        assertEquals(View.GONE, row(0).getVisibility());
        assertEquals(View.GONE, row(2).getVisibility());
        assertEquals(View.VISIBLE, row(5).getVisibility());
    }
}
