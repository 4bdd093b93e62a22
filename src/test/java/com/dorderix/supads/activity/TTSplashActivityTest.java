/*
 * Checks that the splash screen finishes with RESULT_OK and a "gotoNextActivity" result, both with
 * no ad code id and after init has run. Static fields are reset before each test so no earlier run
 * leaks in.
 */
package com.dorderix.supads.activity;

import android.app.Activity;

import com.dorderix.supads.utils.MISC;
import com.dorderix.supads.utils.TTAdManagerHolder;
import com.evrorex.workout.fitness.Singletons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TTSplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        TTSplashActivity.adCodeId = "";
        TTAdManagerHolder.d = null;
    }

    @After
    public void tearDown() {
        TTSplashActivity.adCodeId = "";
    }

    /**
     * Builds a fresh splash through the whole lifecycle and expects it to have finished during
     * setup, with MISC.n false.
     */
    private static void assertEndsWithNextActivity() {
        TTSplashActivity splash = Robolectric.buildActivity(TTSplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("gotoNextActivity", shadow.getResultIntent().getStringExtra("result"));
        assertFalse(MISC.n);
    }

    @Test
    public void endsWithNextActivityWithoutCodeIdAndWhenNoAdLoads() {
        assertEndsWithNextActivity();
        // The second run comes after init, so it covers the case where init has run but no ad
        // loads under Robolectric.
        TTSplashActivity.init(RuntimeEnvironment.getApplication(), "app", "Workout", "splash");
        assertEndsWithNextActivity();
    }
}
