/*
 * Single callback that receives the view holder whose drag should start.
 */
package com.evrorex.workout.fitness.customui;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
