package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.GuestSeekPlan;

/**
 * The guest-seeking plan's state once its report is ready; the screen opens the report on a tap.
 */
public class CouponHasReportView extends LinearLayout {
    private final TextView mMessage;

    public CouponHasReportView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mMessage = new TextView(context);
        mMessage.setText("发券效果报告已生成，点击查看");
        addView(mMessage);
    }

    public void setData(GuestSeekPlan plan) {
        setTag(plan);
    }
}
