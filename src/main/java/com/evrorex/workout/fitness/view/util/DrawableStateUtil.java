/*
 * Holds one helper that tolerates null and gives a drawable an empty state set, so it draws as in
 * its default state.
 */
package com.evrorex.workout.fitness.view.util;

import android.graphics.drawable.Drawable;

/**
 * Drawable helpers for list rows whose backgrounds are swapped while they are dragged.
 */
public class DrawableStateUtil {

    /**
     * Clears the drawable's state (pressed, focused and so on), so a background that keeps its
     * pressed look is reset before it is replaced. A view without background gives null.
     */
    public static void resetState(Drawable drawable) {
        // An empty array, not null, is the state set in which no state is active.
        if (drawable != null) drawable.setState(new int[0]);
    }
}
