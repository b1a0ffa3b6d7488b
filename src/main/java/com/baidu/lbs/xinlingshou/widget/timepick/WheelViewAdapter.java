package com.baidu.lbs.xinlingshou.widget.timepick;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the items a wheel shows. Valid indices run from 0 to getItemsCount() - 1.
 */
public interface WheelViewAdapter {
    /**
     * 条目数量
     *
     * @return 条目数量
     */
    int getItemsCount();

    /**
     * 获取条目 index 可以从 0 到 getItemsCount().
     * 
     * @param index the item index
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 空条目
     *
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the empty item view or null
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    
    /**
     * The observer is notified when the adapter's data changes, so the wheel can redraw.
     */
    void registerDataSetObserver(DataSetObserver observer);


    /**
     * Call with the same observer that was registered.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
