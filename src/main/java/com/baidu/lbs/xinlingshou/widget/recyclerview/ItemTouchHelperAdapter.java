package com.baidu.lbs.xinlingshou.widget.recyclerview;

/**
 * <p/>
 * Interface to notify an {@link android.support.v7.widget.RecyclerView.Adapter} of relevant
 * callbacks from {@link android.support.v7.widget.helper.ItemTouchHelper.Callback}.
 * <p/>
 */
public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

    void onItemTop(int position);

    /**
     * Both are adapter positions, given as the source position first and then the target.
     */
    void onItemSwap(int fromPosition, int toPosition);
}
