package com.baidu.lbs.xinlingshou.widget.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of ComRecyclerViewAdapter: the row's view, and its child views looked up by id once
 * and kept.
 */
public class ComViewHolder extends RecyclerView.ViewHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<View>();

    public ComViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    public View getmConvertView() {
        return mConvertView;
    }

    /** The child view with this id (null when the row has none). */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }
}
