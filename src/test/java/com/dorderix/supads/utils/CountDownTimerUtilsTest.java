/*
 * Runs CountDownTimerUtils on Robolectric's paused main looper and checks the button's text and
 * clickability at each tick, along with the static running flag.
 */
package com.dorderix.supads.utils;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.evrorex.workout.fitness.Singletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerUtilsTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
    }

    @Test
    public void buttonCountsDownUnclickableThenIsRestored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        button.setText("Send code");
        new CountDownTimerUtils(activity, button, 3000, 1000).start();

        // idle runs the first tick at once: with 3000 ms in total and 1000 ms steps, the label
        // reads 3 s and the button cannot be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Send code (3 s)", button.getText().toString());
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Send code (2 s)", button.getText().toString());
        assertTrue(CountDownTimerUtils.running);

        // Three more seconds pass the 3000 ms end, so the finish step has run: the original text
        // is back, the button is clickable and the flag is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Send code", button.getText().toString());
        assertTrue(button.isClickable());
        assertFalse(CountDownTimerUtils.running);
    }
}
