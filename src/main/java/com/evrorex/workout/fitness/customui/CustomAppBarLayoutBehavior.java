/*
 * Extends the material app bar behavior with a switch that, when turned off, stops the app bar
 * from reacting to direct touch drags and from joining nested scrolls started by the content, so
 * the bar stays where it is.
 */
package com.evrorex.workout.fitness.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Starts true, so the bar acts like the standard behavior until setDraggable(false) is called.
     */
    private boolean draggable = true;


    public CustomAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    // Touch events reach the parent behavior only while dragging is enabled.
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (draggable) {
            return super.onTouchEvent(parent, child, ev);
        }
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Returns the flag instead of calling super, so while enabled it accepts nested scrolls on
        // any axis without the parent's own checks, and while disabled it accepts none, so
        // scrolling content never moves the bar.
        return draggable;
    }
}
