/*
 * RecyclerView adapter that hands view type lookup, holder creation and binding for mItems to a
 * DynamicDelegatesManager. Each item's layout comes from whichever delegate claims its position.
 */
package com.lorrezo.android.block;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrezo.android.block.delegate.DynamicDelegatesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * blocksstem 关联的adapter
 * 这个adapter的 T是DynamicDelegatesManager的泛型参数，
 */
public class BlockSystemAdapter<T> extends RecyclerView.Adapter {

    protected List<T> mItems = new ArrayList<>();
    protected DynamicDelegatesManager<List<T>> mDelegatesManager = new DynamicDelegatesManager<>();

    @Override
    public int getItemViewType(int position) {
        return mDelegatesManager.getItemViewType(mItems, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return mDelegatesManager.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        mDelegatesManager.onBindViewHolder(mItems, position, viewHolder);
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty.
        return mItems != null ? mItems.size() : 0;
    }
}
