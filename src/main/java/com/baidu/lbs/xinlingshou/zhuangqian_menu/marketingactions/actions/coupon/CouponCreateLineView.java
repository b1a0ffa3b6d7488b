package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form line of the coupon and special-event screens: its title (android:text), the value chosen
 * so far, and an icon at the end (a hint the screen may hook). The whole line is clickable.
 */
public class CouponCreateLineView extends LinearLayout {
    private final TextView mValue;
    private final ImageView mIcon;

    public CouponCreateLineView(Context context) {
        this(context, null);
    }

    public CouponCreateLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title.setText(a.getText(0));
            a.recycle();
        }
        mValue = new TextView(context);
        mIcon = new ImageView(context);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mValue);
        addView(mIcon);
    }

    public void setValueText(String text) {
        mValue.setText(text);
    }

    /** 1 when the action may stack with other actions; the value then says so. */
    public void setConflict(int supportConflict) {
        mValue.setText(supportConflict == 1 ? "可与其他活动同享" : "不可与其他活动同享");
    }

    public ImageView getIconIv() {
        return mIcon;
    }
}
