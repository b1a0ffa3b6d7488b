package com.example.recyclerviewlib.adapter.base;

import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;

import java.util.List;

/**
 * The adapter that the list library's pull-to-refresh lists take: items shown with one row
 * layout, with optional header, footer and empty view.
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends BqAdapter<T, K> {
    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }
}
