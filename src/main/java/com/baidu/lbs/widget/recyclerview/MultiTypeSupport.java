package com.baidu.lbs.widget.recyclerview;

import android.view.View;

/**
 * Tells a MultiTypeRecyclerViewAdapter which row type an item is and how to make that type's row:
 * from a layout when getLayoutId gives one, else from getView.
 */
public interface MultiTypeSupport {
    /** The layout of rows of this view type, or 0 or less when getView makes the row. */
    int getLayoutId(int viewType);

    int getItemViewType(int position, Object item);

    /** A new row of this view type; parent is the list the row goes in. */
    View getView(int viewType, View parent);
}
