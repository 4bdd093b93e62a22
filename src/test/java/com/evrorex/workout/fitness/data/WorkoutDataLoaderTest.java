/*
 * Loads the bundled workout content through the WorkoutDataLoader singleton. That covers plan
 * categories with their saved progress and last date, the exercise list, day-by-day plans,
 * user-saved plans that override bundled ones, diet, shopping and guide lists, and voice
 * templates. The language comes from the ST_LANGUAGE key in default shared preferences, and the
 * assertions expect English text when fr_FR or de is chosen.
 */
package com.evrorex.workout.fitness.data;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.model.ExerciseInfo;
import com.evrorex.workout.fitness.model.ProductInfo;
import com.evrorex.workout.fitness.model.ProductList;
import com.evrorex.workout.fitness.model.ProgramCategory;
import com.evrorex.workout.fitness.model.WorkoutPlan;
import com.evrorex.workout.fitness.model.WorkoutDay;
import com.evrorex.workout.fitness.model.WorkoutProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDataLoaderTest {

    Context context;
    WorkoutDataLoader loader;
    AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        context = RuntimeEnvironment.getApplication();
        loader = WorkoutDataLoader.getInstance(context, context.getPackageName());
        prefs = new AppPreferences(context);
    }

    private void setLanguage(String language) {
        // commit writes the value synchronously, so the next load already sees the new language.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ST_LANGUAGE", language).commit();
    }

    @Test
    public void categoriesCarryNamesProgressAndLevels() {
        // Progress set for plan index 0 appears on plans.get(1), because entry 0 is a header of
        // type 0. A last-workout value of "0" is epoch zero, whose date text ends in 1970.
        prefs.setPlanProgress(0, 5);
        prefs.setLastWorkout(0, "0");
        List<WorkoutPlan> plans = loader.loadCategories();
        assertEquals(7, plans.size());
        assertEquals(0, plans.get(0).type);
        assertEquals("30-day plans", plans.get(0).name);
        WorkoutPlan fullBody = plans.get(1);
        // The category name carries a second line after a newline.
        assertEquals("Full body\n7x4", fullBody.name);
        assertEquals("plan_full_body.json", fullBody.plan);
        assertEquals(5, fullBody.progress);
        assertTrue(fullBody.lastWorkoutDate.endsWith("1970"));
        assertEquals(1, plans.get(2).lock);
        assertEquals("Morning warm-up Beginner", plans.get(4).name);
        assertEquals("Strength Advanced", plans.get(6).name);
    }

    @Test
    public void plansAndExercises() {
        List<ExerciseInfo> exercises = loader.loadExercises();
        assertEquals(12, exercises.size());
        assertEquals("Push-ups", exercises.get(1).name);
        assertEquals("2", exercises.get(1).video);
        // The video is read as a string and push as an int.
        assertEquals(1, exercises.get(1).push);
        assertEquals("s", exercises.get(4).unit);
        assertEquals(2, exercises.get(0).descriptions.size());

        List<WorkoutProgram> days = loader.loadPlanList("plan_full_body.json");
        // The plan has 28 days, and day 4 has no items.
        assertEquals(28, days.size());
        assertTrue(days.get(3).items.isEmpty());
        WorkoutProgram day1 = days.get(0);
        assertEquals(0, day1.items.get(0).exerciseIndex);
        assertEquals(20, day1.items.get(0).count);
        // Each item's id is its position in the day, while exerciseIndex comes from the plan
        // entry.
        assertEquals(1, day1.items.get(1).id);

        // buildPlanDetail looks up the ExerciseInfo for each item's exerciseIndex and copies the
        // item's count.
        WorkoutDay detail = loader.buildPlanDetail(day1);
        assertEquals(day1.name, detail.name);
        assertEquals("Squats", detail.items.get(1).info.name);
        assertEquals(day1.items.get(1).count, detail.items.get(1).count);
    }

    @Test
    public void savedPlanWinsOnlyOnceWritten() {
        // Before anything is written, the bundled plan is read.
        WorkoutProgram bundled = loader.loadSavedPlan("morning.json");
        assertEquals("Morning warm-up", bundled.name);
        assertEquals(4, bundled.items.size());

        // After writeFile the saved copy wins. Its "time" value becomes the item count.
        loader.writeFile("morning.json", "{\"name\":\"Edited\",\"exercises\":[{\"actionId\":3,\"time\":9}]}");
        WorkoutProgram saved = loader.loadSavedPlan("morning.json");
        assertEquals("Edited", saved.name);
        assertEquals(1, saved.items.size());
        assertEquals(9, saved.items.get(0).count);

        // An item's exerciseIndex is its actionId, so 7 here, and its id is its position, so 1.
        List<WorkoutProgram> parsed = loader.parsePlanList("[{\"name\":\"A\",\"exercises\":[{\"actionId\":2,\"time\":5},{\"actionId\":7,\"time\":6}]}]");
        assertEquals(7, parsed.get(0).items.get(1).exerciseIndex);
        assertEquals(1, parsed.get(0).items.get(1).id);
    }

    @Test
    public void dietShoppingAndGuideFallBackToEnglish() {
        setLanguage("fr_FR");
        // Argument true and false pick different groups: the first group counts 0 with true and 10
        // with false.
        List<ProductList> standard = loader.loadProductGroups(true);
        assertEquals(5, standard.size());
        assertEquals(0, standard.get(0).count);
        assertEquals(11, standard.get(1).count);
        assertEquals("Oats", standard.get(0).items.get(0));
        assertEquals(10, loader.loadProductGroups(false).get(0).count);

        // Each of the 30 days has meal sections from Breakfast at index 0 to Dinner at index 3.
        List<ProgramCategory> days = loader.loadDietDays();
        assertEquals(30, days.size());
        assertEquals("Day 1", days.get(0).name);
        assertEquals("Breakfast", days.get(0).sections.get(0).title);
        assertEquals("Dinner", days.get(0).sections.get(3).title);
        String standardLunch = days.get(0).sections.get(2).values.get(0);
        // The diet choice is read on every load, so switching it off changes day 1's lunch text.
        prefs.setStandardDiet(false);
        assertTrue(!standardLunch.equals(loader.loadDietDays().get(0).sections.get(2).values.get(0)));

        setLanguage("de");
        List<ProductInfo> guides = loader.loadGuides();
        assertEquals(4, guides.size());
        assertEquals("guide_warm_up.png", guides.get(0).image);
        assertEquals(2, guides.get(0).descriptions.size());
        assertEquals(30, loader.loadDietDays().size()); // a two-letter setting reads the device language
    }

    @Test
    public void voiceTemplatesUseTheTtsLanguage() {
        // The texts are format strings: template 0 takes one number, and template 3 takes a name
        // and a count.
        List<String> texts = loader.loadVoiceTexts();
        assertEquals(5, texts.size());
        assertEquals("Next exercise in 3 seconds", String.format(texts.get(0), 3));
        assertEquals("Begin! Squats 12 times", String.format(texts.get(3), "Squats", 12));
    }
}
