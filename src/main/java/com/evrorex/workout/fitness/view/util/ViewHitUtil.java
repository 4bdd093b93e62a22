/*
 * Tests whether a point in parent coordinates falls on a view's bounds as shifted by its
 * translation, with all four edges counted as inside.
 */
package com.evrorex.workout.fitness.view.util;

import android.view.View;

/**
 * Hit tests in the coordinates of a view's parent.
 */
public class ViewHitUtil {

    /**
     * Whether the point lies on the view as it is drawn, that is its bounds moved by its
     * translation (rounded like the callers round theirs).
     */
    public static boolean containsPoint(View view, int x, int y) {
        // Adding 0.5 before the int cast rounds half up for positive offsets, so 2.5 gives 3. The
        // cast truncates toward zero, so -2.7 gives -2.
        int tx = (int) (view.getTranslationX() + 0.5f);
        int ty = (int) (view.getTranslationY() + 0.5f);
        return x >= view.getLeft() + tx && x <= view.getRight() + tx
                && y >= view.getTop() + ty && y <= view.getBottom() + ty;
    }
}
