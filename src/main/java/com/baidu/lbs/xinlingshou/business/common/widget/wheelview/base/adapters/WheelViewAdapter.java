package com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface.
 */
public interface WheelViewAdapter {

    /**
     * Gets number of items.
     *
     * @return the number of wheel items
     */
    int getItemsCount();

    /**
     * Gets wheel item by index.
     *
     * @param index    the item index
     * @param convertView the view object to use the content for current item
     * @param parent   the parent wheel view
     * @return the item view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Gets wheel empty item.
     *
     * @param convertView the old view object to clear or reuse
     * @param parent   the parent wheel view
     * @return empty view
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered to adapter.
     *
     * @param observer the target observer.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

}
