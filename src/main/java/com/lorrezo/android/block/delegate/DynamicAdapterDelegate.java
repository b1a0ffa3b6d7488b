package com.lorrezo.android.block.delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class for a RecyclerView Adapter Delegate
 *
 */

public abstract class DynamicAdapterDelegate<T> {
    /**
     * The manager asks delegates in ascending view-type order, and the first one that returns true
     * sets the item's view type.
     */
    public abstract boolean isForViewType(@NonNull T item, int position);

    @NonNull
    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    public abstract void onBindViewHolder(@NonNull T item, int position,@NonNull RecyclerView.ViewHolder holder);

    /**
     * The manager keys its registry by this value, so it must not change after the delegate is
     * registered.
     */
    private int viewType;

    /**
     * 构造器
     * @param viewType the view type handled by this delegate
     */
    public DynamicAdapterDelegate(int viewType){
        this.viewType = viewType;
    }

    public int getItemViewType(){
        return this.viewType;
    }
}
