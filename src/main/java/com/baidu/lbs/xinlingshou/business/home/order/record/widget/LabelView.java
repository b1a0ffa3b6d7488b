package com.baidu.lbs.xinlingshou.business.home.order.record.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.refund.RefundLabelTagView;
import com.valravel.ebai.util.DisplayUtils;

/**
 * Plain text labels of a goods row (its properties), wrapping into rows like the refund tags.
 */
public class LabelView extends RefundLabelTagView {
    private String textColor = "#333333";

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView(Context context) {
        super(context);
    }

    @Override
    public void setTextColor(String displayTextColor) {
        super.setTextColor(displayTextColor);
        textColor = displayTextColor;
    }

    /**
     * Adds one label per text without removing the existing ones. Padding and margins are in dp,
     * textSize in sp.
     */
    public void setData(String[] labels, Context context, int textSize, int paddingLeft, int paddingTop,
            int paddingRight, int paddingBottom, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        for (String label : labels) {
            TextView view = new TextView(context);
            MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,
                    MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtils.dip2px(marginLeft), DisplayUtils.dip2px(marginTop),
                    DisplayUtils.dip2px(marginRight), DisplayUtils.dip2px(marginBottom));
            view.setLayoutParams(params);
            view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            view.setText(label);
            view.setTextSize(textSize);
            view.setTextColor(Color.parseColor(textColor));
            view.setPadding(DisplayUtils.dip2px(paddingLeft), DisplayUtils.dip2px(paddingTop),
                    DisplayUtils.dip2px(paddingRight), DisplayUtils.dip2px(paddingBottom));
            view.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_solid_gray_f5f6f7_2));
            addView(view);
        }
    }
}
