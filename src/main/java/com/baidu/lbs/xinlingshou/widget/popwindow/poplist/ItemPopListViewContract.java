/*
 * Contract for row views: createView builds one row view from one data element.
 */
package com.baidu.lbs.xinlingshou.widget.popwindow.poplist;

import android.view.View;

/**
 * 用于自定义PopWindowList的item类
 *
 */

public interface ItemPopListViewContract<M> {
    View createView(M data);
}
