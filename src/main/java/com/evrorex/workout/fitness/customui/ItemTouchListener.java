/*
 * Callbacks an adapter implements to get drag moves and swipe dismissals.
 */
package com.evrorex.workout.fitness.customui;

public interface ItemTouchListener {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
