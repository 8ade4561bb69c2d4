/*
 * An ItemTouchHelper callback that lets list rows be dragged up or down and swiped left. Each move
 * or swipe is passed to a SwipeMoveListener as adapter positions. setItemSwipeEnabled can turn
 * swiping off, while dragging stays on.
 */
package com.qualador.airent.util.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchCallBack extends ItemTouchHelper.Callback{

    private SwipeMoveListener listener;
    private boolean itemSwipeEnabled = true;

    public SimpleItemTouchCallBack(SwipeMoveListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.LEFT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // With no listener the move is refused by returning false.
        if(listener != null) {
            listener.onItemMoved(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        if(listener != null) {
            // The position can be NO_POSITION while the adapter has pending updates.
            listener.onItemSwiped(holder.getAdapterPosition());
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Uses the base class setting, which starts a drag on long press.
        return super.isLongPressDragEnabled();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return this.itemSwipeEnabled;
    }

    public void setItemSwipeEnabled(boolean isSwipeEnabled) {
        this.itemSwipeEnabled = isSwipeEnabled;
    }
}
