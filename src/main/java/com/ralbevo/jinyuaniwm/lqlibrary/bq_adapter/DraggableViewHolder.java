package com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter;

import android.view.View;

/** The row holder of draggable adapters. */
public class DraggableViewHolder extends BqViewHolder {
    public DraggableViewHolder(View view) {
        super(view);
    }
}
