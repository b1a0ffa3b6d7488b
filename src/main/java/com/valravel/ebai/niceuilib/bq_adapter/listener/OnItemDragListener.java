package com.valravel.ebai.niceuilib.bq_adapter.listener;

import androidx.recyclerview.widget.RecyclerView;

/** Told as a row is dragged to a new place. */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
