/*
 * Connects ItemTouchHelper gestures to an ItemTouchListener: long-press drags are reported as
 * position moves, and swipes as dismissals, though getMovementFlags grants no swipe direction.
 * Holders that implement ItemTouchViewHolder are told when a gesture picks them up and when it
 * ends. clearView restores the opacity that a swipe fades.
 */
package com.evrorex.workout.fitness.customui;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchCallback extends ItemTouchHelper.Callback {
    private final ItemTouchListener listener;

    public SimpleItemTouchCallback(ItemTouchListener itemTouchListener) {
        this.listener = itemTouchListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Lets a long press start a drag by itself.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Items of different view types can't swap places.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The listener's boolean result is not checked; any same-type move returns true, which
        // tells the helper the item was moved.
        this.listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Up and down for dragging, with no swipe directions in either branch.
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Reached only when getMovementFlags grants a swipe direction; passes the swiped row's
        // current adapter position.
        this.listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Idle is the state after a gesture ends; that end is handled in clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // 选中时通知 ViewHolder
            if (viewHolder instanceof ItemTouchViewHolder) {
                ((ItemTouchViewHolder) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // 松开后恢复不透明
        viewHolder.itemView.setAlpha(1.0f);

        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }

    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Alpha falls with swipe distance: on a 1000 px row, dx 250 gives 0.75. Translation is set
        // here and super is skipped.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            /** 这行代码控制滑动删除的时候，View 会透明 */
            float alpha = 1.0f - (Math.abs(dX) / ((float) viewHolder.itemView.getWidth()));
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
            return;
        }
        // Drags and other states fall back to the default drawing, which moves the view by dX and
        // dY.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
