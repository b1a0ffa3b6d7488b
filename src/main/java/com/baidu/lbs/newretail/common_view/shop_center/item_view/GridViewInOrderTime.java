/*
 * Makes a GridView take the full height of all its rows instead of the height its parent offers.
 */
package com.baidu.lbs.newretail.common_view.shop_center.item_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewInOrderTime extends GridView {
    public GridViewInOrderTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewInOrderTime(Context context) {
        super(context);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // The incoming height spec is ignored; a very large AT_MOST size that still fits
        // MeasureSpec's size bits lets the grid measure every row.
        int expandTime = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        //在父类中重新计算控件的高度，使高度为包裹内容
        super.onMeasure(widthMeasureSpec,expandTime);
    }
}
