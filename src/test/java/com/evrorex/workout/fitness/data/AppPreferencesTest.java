/*
 * Checks that AppPreferences stores weight in kilograms and height in centimetres whatever display
 * unit is chosen. Values are converted on the way in and back out for display. The defaults read
 * before any write are 65 kg and 1.75 m.
 */
package com.evrorex.workout.fitness.data;

import com.evrorex.workout.fitness.Singletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void weightIsStoredInKilograms() {
        assertEquals(65f, prefs.getCurrentWeight(), 0.001f);
        // With pounds chosen, 150 lb is stored as 150 × 0.4536 ≈ 68.04 kg, and getCurrentWeight
        // converts it back to 150.
        prefs.setKg(false);
        prefs.setCurrentWeight(150f);
        assertEquals(68.04f, prefs.getWeightRaw(), 0.01f);
        assertEquals(150f, prefs.getCurrentWeight(), 0.01f);
        assertEquals("Lbs", prefs.getWeightUnitLabel());
    }

    @Test
    public void heightIsStoredInCentimetres() {
        assertEquals(1.75f, prefs.getBodyHeightMeters(), 0.001f);
        // Unit 1 is feet, so 6 × 30.48 = 182.88 cm. Unit 2 is inches, so 70 × 2.54 = 177.8 cm,
        // which is 1.778 m.
        prefs.setHeightUnit(1);
        prefs.setCurrentHeight(6f);
        assertEquals(182.88f, prefs.getHeightCm(), 0.01f);
        assertEquals(6f, prefs.getHeightInUnit(), 0.001f);
        assertEquals("Ft", prefs.getHeightUnitLabel());
        prefs.setHeightUnit(2);
        prefs.setCurrentHeight(70f);
        assertEquals(177.8f, prefs.getHeightCm(), 0.01f);
        assertEquals(1.778f, prefs.getBodyHeightMeters(), 0.001f);
        assertEquals(70f, prefs.getHeightInUnit(), 0.01f);
    }
}
