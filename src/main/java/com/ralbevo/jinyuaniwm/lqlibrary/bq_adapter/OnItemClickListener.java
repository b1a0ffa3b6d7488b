package com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter;

import android.view.View;

/** Told when a row of a BqAdapter is tapped; position counts the items only. */
public interface OnItemClickListener {
    void onItemClick(BqAdapter adapter, View view, int position);
}
