package com.baidu.lbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One choice of the shop status popup (serving "1", resting "3", stopped "9"): an icon over a
 * title, styled as chosen or not by changeStyle.
 */
public class ShopStatusItemView extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mTitle;
    private String mShopInfoStatus;

    public ShopStatusItemView(Context context) {
        this(context, null);
    }

    public ShopStatusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        addView(mIcon);
        addView(mTitle);
    }

    /** The status code this choice sets, and its title. */
    public void setShopInfoStatus(String status) {
        mShopInfoStatus = status;
        if ("1".equals(status)) {
            mTitle.setText("营业中");
        } else if ("3".equals(status)) {
            mTitle.setText("休息中");
        } else if ("9".equals(status)) {
            mTitle.setText("停止营业");
        }
    }

    public String getShopInfoStatus() {
        return mShopInfoStatus;
    }

    /** Shows the icon and colours the title with the given colour resources. */
    public void changeStyle(int iconRes, int titleColorRes, int backgroundColorRes) {
        mIcon.setImageResource(iconRes);
        mTitle.setTextColor(getResources().getColor(titleColorRes));
        setBackgroundColor(getResources().getColor(backgroundColorRes));
    }
}
