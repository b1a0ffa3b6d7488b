package com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.listener;

import android.support.v7.widget.RecyclerView;

/** Told as a row of a draggable adapter is dragged to a new place. */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
