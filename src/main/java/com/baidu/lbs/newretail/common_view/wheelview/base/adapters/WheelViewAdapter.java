package com.baidu.lbs.newretail.common_view.wheelview.base.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scrolling adapter interface
 */
public interface WheelViewAdapter {
    /**
     * 滚动效果的adapter，获取该部分的item的view
     *
     * @param index Item Index
     * @param convertView Recycled view
     * @param parent Parent view
     * @return Item view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取条目的条数
     *
     * @return Count of items
     */
    int getItemsCount();

    /**
     * 获取空的条目
     *
     * @param convertView Recycled view
     * @param parent Parent view
     * @return Empty item view, or null
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via
     * {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
