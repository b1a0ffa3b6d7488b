package com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter;

import android.view.View;

/** The row holder of draggable adapters; c finds a view of the row. */
public class s extends BqViewHolder {
    public s(View view) {
        super(view);
    }

    public <T extends View> T c(int viewId) {
        return getView(viewId);
    }
}
