package com.example.recyclerviewlib.adapter.base;

import com.example.recyclerviewlib.R;

import java.util.List;

/** A list adapter that subclasses fill in by convert, row by row. */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K> {
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** Shows the library's default empty view while there are no items. */
    public void setEmptyView() {
        setEmptyView(R.layout.defult_recycleview_empty);
    }
}
