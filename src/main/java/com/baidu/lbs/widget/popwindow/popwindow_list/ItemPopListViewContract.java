/*
 * Builds the row View the popup list shows for one data item of type M.
 */
package com.baidu.lbs.widget.popwindow.popwindow_list;

import android.view.View;

public interface ItemPopListViewContract<M> {

    View createView(M data);
}
