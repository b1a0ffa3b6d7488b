/*
 * A GridView that reports the full height of all its rows, so it never needs to scroll.
 */
package com.baidu.lbs.xinlingshou.business.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class OrderTimeGridView extends GridView {

    public OrderTimeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderTimeGridView(Context context) {
        super(context);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits within a MeasureSpec's size bits, since the top two bits
        // hold the mode. Paired with AT_MOST, it lets GridView measure every row's height.
        int hms = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, hms);
    }
}
