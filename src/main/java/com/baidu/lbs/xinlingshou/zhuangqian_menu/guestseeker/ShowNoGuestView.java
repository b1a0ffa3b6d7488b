package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.GuestSeekPlan;

/**
 * The guest-seeking plan's state when no customers were found for the shop.
 */
public class ShowNoGuestView extends LinearLayout {
    private final TextView mMessage;

    public ShowNoGuestView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mMessage = new TextView(context);
        mMessage.setText("暂未找到可吸引的顾客");
        addView(mMessage);
    }

    public void setData(GuestSeekPlan plan) {
        setTag(plan);
    }
}
