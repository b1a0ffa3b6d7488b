package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.GuestSeekPlan;

/**
 * The guest-seeking plan's state once the coupons are sent: the report is being worked out.
 */
public class CouponSentView extends LinearLayout {
    private final TextView mMessage;

    public CouponSentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mMessage = new TextView(context);
        mMessage.setText("券已发出，效果数据统计中");
        addView(mMessage);
    }

    public void setData(GuestSeekPlan plan) {
        setTag(plan);
    }
}
