package com.baidu.lbs.widget.recyclerview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.widget.recyclerview.ItemTouchHelperAdapter;

/**
 * Touch callback for a vertical list: a long press drags a row up or down and each step is handed
 * to the adapter as a swap; a swipe to either side, when enabled, dismisses the row. Rows of
 * another view type (headers, footers) are never swapped with. The OnSelectEndListener hears once
 * when a dragged row is let go.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public interface OnSelectEndListener {
        void onSelectEnd();
    }

    private final ItemTouchHelperAdapter mAdapter;
    private final boolean mLongPressDragEnabled;
    private final boolean mItemViewSwipeEnabled;
    private OnSelectEndListener mOnSelectEndListener;
    private boolean mDragging;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean longPressDragEnabled, boolean itemViewSwipeEnabled) {
        mAdapter = adapter;
        mLongPressDragEnabled = longPressDragEnabled;
        mItemViewSwipeEnabled = itemViewSwipeEnabled;
    }

    public void setOnSelectEndListener(OnSelectEndListener listener) {
        mOnSelectEndListener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mLongPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mItemViewSwipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        mAdapter.onItemSwap(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mDragging = true;
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && mDragging) {
            mDragging = false;
            if (mOnSelectEndListener != null) {
                mOnSelectEndListener.onSelectEnd();
            }
        }
    }
}
