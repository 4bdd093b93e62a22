/*
 * Drives the enter-weight dialog on ReportActivity and the BMI texts it updates. openDialog clicks
 * the edit text, idles the main looper and finds the dialog by its "enter_weight" tag. The tests
 * then type into its fields, press enter, and read the toast, the stored preferences, the saved
 * weight rows and the BMI labels. One test walks every unit toggle across the accept and refuse
 * edges of its range. The last test checks BMIView's formula and band names directly.
 */
package com.evrorex.workout.fitness.customui;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.Workouts;
import com.evrorex.workout.fitness.activity.ReportActivity;
import com.evrorex.workout.fitness.data.AppPreferences;
import com.evrorex.workout.fitness.model.BodyWeight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeightDialogFragmentTest {

    ReportActivity report;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // The activity is rebuilt after the reset, so every test starts from the default 65 kg and
        // 1.75 m.
        report = Robolectric.buildActivity(ReportActivity.class).setup().get();
    }

    private WeightDialogFragment openDialog() {
        report.findViewById(R.id.txt_edit).performClick();
        // Idling lets the dialog's fragment transaction run, so findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();
        return (WeightDialogFragment) report.getSupportFragmentManager().findFragmentByTag("enter_weight");
    }

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void badInputIsRefusedAndGoodInputUpdatesTheBmi() {
        // Lookups go through the window root so the BMI texts and the report's weight text can all
        // be found from one view.
        View bmi = report.findViewById(R.id.bmiView).getRootView();
        // 65 / 1.75² = 21.22, which is shown as 21.2.
        assertEquals("BMI: 21.2 (Kg/m2)", text(bmi, R.id.txt_bmi_cal));
        WeightDialogFragment dialog = openDialog();
        View v = dialog.getView();
        EditText weight = v.findViewById(R.id.edt_weight), height = v.findViewById(R.id.edt_height);
        weight.setText("abc");
        v.findViewById(R.id.btn_enter_weight).performClick();
        assertEquals("Invalid weight", ShadowToast.getTextOfLatestToast());
        weight.setText("80");
        // 80 is inside the 15 to 500 kg range, but 60 is below the 80 cm floor checked in the
        // limits test, so only the height is refused.
        height.setText("60");
        v.findViewById(R.id.btn_enter_weight).performClick();
        assertEquals("Invalid height", ShadowToast.getTextOfLatestToast());

        height.setText("180");
        v.findViewById(R.id.btn_enter_weight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A valid entry dismisses the dialog, which removes its tag from the fragment manager.
        assertNull(report.getSupportFragmentManager().findFragmentByTag("enter_weight"));
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        assertEquals(80f, prefs.getWeightRaw(), 0.001f);
        assertEquals(180f, prefs.getHeightCm(), 0.001f);
        // 80 / 1.8² = 24.69, which is shown as 24.7. That lies between the 18.5 and 25 band edges
        // tested below.
        assertEquals("BMI: 24.7 (Kg/m2)", text(bmi, R.id.txt_bmi_cal));
        assertEquals("Healthy weight", text(bmi, R.id.txt_status_bmi));
        List<BodyWeight> saved = Workouts.db().getUserStatuses();
        // The saved row's day is compared with today's epoch day, allowing one day either way.
        assertEquals(TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()), saved.get(0).epochDay, 1);
        assertEquals(80f, saved.get(0).weightKg, 0.001f);
        assertEquals("Recent weight: 80.0 Kg", text(bmi, R.id.txt_recent_weight));

        // Pounds typed in the dialog are stored as kilograms.
        v = openDialog().getView();
        v.findViewById(R.id.txt_lbs).performClick();
        ((EditText) v.findViewById(R.id.edt_weight)).setText("220.5");
        v.findViewById(R.id.btn_enter_weight).performClick();
        // 220.5 lb × 0.4536 ≈ 100.02 kg. Against 1.8 m that gives a BMI of about 30.9, inside the
        // Obese band from 30 to 35.
        assertEquals(100.02f, prefs.getWeightRaw(), 0.01f);
        assertEquals("220.5 Lbs", text(bmi, R.id.edt_weight));
        assertEquals("Obese", text(bmi, R.id.txt_status_bmi));
    }

    @Test
    public void weightAndHeightLimitsHoldInEveryUnit() {
        WeightDialogFragment dialog = openDialog();
        View v = dialog.getView();
        EditText weight = v.findViewById(R.id.edt_weight), height = v.findViewById(R.id.edt_height);
        // Each row starts with a toggle's id name, followed by pairs of input and "y" or "n" for
        // accepted or refused. Kg accepts 15 to 500, and an empty text or a comma decimal is
        // refused. The other bounds sit just inside the converted limits: 33 lb is under 15 kg,
        // 1103 lb is over 500 kg, 2.6 ft and 31 in are under 80 cm, and 8.3 ft and 99 in are over
        // 250 cm.
        String[][] cases = {
                {"txt_kg", "15", "y", "14.9", "n", "500", "y", "500.1", "n", "", "n", "7,5", "n"},
                {"txt_lbs", "34", "y", "33", "n", "1102", "y", "1103", "n"},
                {"txt_cm", "80", "y", "79.9", "n", "250", "y", "250.1", "n"},
                {"txt_ft", "2.7", "y", "2.6", "n", "8.2", "y", "8.3", "n"},
                {"txt_inc", "32", "y", "31", "n", "98", "y", "99", "n"}};
        for (String[] unit : cases) {
            // The id is looked up by name so the case table can hold plain strings.
            v.findViewById(v.getResources().getIdentifier(unit[0], "id", v.getContext().getPackageName())).performClick();
            // Only the kg and lbs toggles apply to the weight field; every other toggle applies to
            // the height field.
            boolean isWeight = unit[0].equals("txt_kg") || unit[0].equals("txt_lbs");
            for (int i = 1; i < unit.length; i += 2) {
                (isWeight ? weight : height).setText(unit[i]);
                // The message names the unit and the input, so a failure shows which case broke.
                assertEquals(unit[0] + " " + unit[i], unit[i + 1].equals("y"),
                        isWeight ? dialog.isWeightValid() : dialog.isHeightValid());
            }
        }
    }

    @Test
    public void bmiIsWeightOverHeightSquaredAndNamesItsBand() {
        BMIView view = new BMIView(RuntimeEnvironment.getApplication());
        // With a height of 2 m, BMI is kg / 4. So 64, 74, 100, 120 and 140 give the band edges 16,
        // 18.5, 25, 30 and 35. The value just below each edge stays in the lower band, so each
        // edge belongs to the band above it.
        view.setHeight(2f);
        float[] kg = {63.9f, 64f, 73.9f, 74f, 99.9f, 100f, 119.9f, 120f, 139.9f, 140f};
        String[] bands = {"Severely underweight", "Underweight", "Underweight", "Healthy weight", "Healthy weight",
                "Overweight", "Overweight", "Obese", "Obese", "Severely obese"};
        for (int i = 0; i < kg.length; i++) {
            view.setWeight(kg[i]);
            assertEquals(kg[i] / 4f, view.getBmiValue(), 0.0001f);
            assertEquals(bands[i], view.getBodyDescription());
        }
    }
}
