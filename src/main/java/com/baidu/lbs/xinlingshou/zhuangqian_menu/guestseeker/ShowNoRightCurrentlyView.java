package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.GuestSeekPlan;

/**
 * The guest-seeking plan's state when the shop may not send coupons now.
 */
public class ShowNoRightCurrentlyView extends LinearLayout {
    private final TextView mMessage;

    public ShowNoRightCurrentlyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mMessage = new TextView(context);
        mMessage.setText("店铺暂无发券资格");
        addView(mMessage);
    }

    public void setData(GuestSeekPlan plan) {
        setTag(plan);
    }
}
