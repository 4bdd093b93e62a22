/*
 * Hooks a view holder implements to react when a drag starts and ends.
 */
package com.evrorex.workout.fitness.customui;

/**
 * 实现拖动后的动画效果
 */
public interface ItemTouchViewHolder {
    void onItemSelected();
    void onItemClear();
}
