package com.baidu.lbs.xinlingshou.business.home.order.record.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.business.detail.refund.RefundLabelTagView;

/**
 * The goods' tag labels of a refund row, wrapping into rows; the same view as RefundLabelTagView
 * under the name the record screens use.
 */
public class LabelTagView extends RefundLabelTagView {
    public LabelTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LabelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTagView(Context context) {
        super(context);
    }
}
