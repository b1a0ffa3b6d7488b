package com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter;

import android.view.View;

/** The row holder under the name some adapters use. */
public class ItemViewHolder extends BqViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
