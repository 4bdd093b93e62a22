/*
 * Exercises PlanList, an editable list of days of WorkoutSteps: moving steps within and between
 * days, removing them, and exporting JSON. WorkoutDataLoader.parsePlanList reads that JSON back
 * into WorkoutProgram days for a new PlanList. Each test starts from twoDays and reads days
 * through exercises, which prints a day as its steps' exercise indices in order.
 */
package com.evrorex.workout.fitness.plan;

import com.evrorex.workout.fitness.Singletons;
import com.evrorex.workout.fitness.data.WorkoutDataLoader;
import com.evrorex.workout.fitness.model.WorkoutProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class PlanListTest {

    WorkoutDataLoader loader;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        loader = WorkoutDataLoader.getInstance(RuntimeEnvironment.getApplication(), "key");
    }

    private static String exercises(PlanList plan, int day) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < plan.getActionCount(day); i++) text.append(plan.getAction(day, i).exerciseIndex).append(' ');
        // Trim drops the trailing space; an empty day gives an empty string.
        return text.toString().trim();
    }

    private static PlanList twoDays() {
        PlanList plan = new PlanList(new ArrayList<WorkoutProgram>());
        plan.addDay("Day 1");
        plan.addDay("Day 2");
        for (int exercise : new int[]{3, 4, 6}) plan.addAction(0, new WorkoutProgram.WorkoutStep(exercise, 10));
        plan.addAction(1, new WorkoutProgram.WorkoutStep(2, 12));
        return plan;
    }

    @Test
    public void movesWithinAndAcrossDaysAndRemovals() {
        PlanList plan = twoDays();
        plan.moveAction(0, 2, 0, 0);
        // Read as from day 0, index 2, to day 0, index 0: the 6 goes to the front, so "3 4 6"
        // becomes "6 3 4".
        assertEquals("6 3 4", exercises(plan, 0));

        // Day 2's step has id 0, as has the first step added to day 1: the moved one gets a new id.
        plan.moveAction(0, 1, 1, 0);
        // The 3 at day 0, index 1 has moved to the front of day 2.
        assertEquals("6 4", exercises(plan, 0));
        assertEquals("3 2", exercises(plan, 1));
        assertNotEquals(plan.getAction(1, 0).id, plan.getAction(1, 1).id);

        plan.moveAction(1, 1, 0, 2);
        assertEquals("6 4 2", exercises(plan, 0));
        // The moved step keeps its count of 12, so a move carries the whole step.
        assertEquals(12, plan.getAction(0, 2).count);

        plan.removeAction(0, 1);
        plan.removeAction(1, 0);
        assertEquals("6 2", exercises(plan, 0));
        assertEquals(0, plan.getActionCount(1));
        // Emptying day 2 leaves the day in place.
        assertEquals(2, plan.getDayCount());
    }

    @Test
    public void jsonRoundTripThroughParsePlanList() {
        PlanList plan = twoDays();
        // An empty third day checks that a day with no steps survives the JSON.
        plan.addDay("Day 3");
        List<WorkoutProgram> days = loader.parsePlanList(plan.toJson());
        PlanList back = new PlanList(days);
        assertEquals(3, back.getDayCount());
        assertEquals("Day 2", days.get(1).name);
        assertEquals("3 4 6", exercises(back, 0));
        assertEquals("2", exercises(back, 1));
        assertEquals(12, back.getAction(1, 0).count);
        assertEquals(0, back.getActionCount(2));
    }
}
