package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.GuestSeekPlan;

/**
 * The guest-seeking plan's state when customers were found: the offer to send them coupons, whose
 * button the screen hooks to the coupon page.
 */
public class ShowGuestView extends LinearLayout {
    private final Button mCreateCoupon;

    public ShowGuestView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        TextView message = new TextView(context);
        message.setText("为您找到了可吸引的顾客，发券吸引他们下单");
        addView(message);
        mCreateCoupon = new Button(context);
        mCreateCoupon.setText("去发券");
        addView(mCreateCoupon);
    }

    public void setOnCreateCouponClickListener(OnClickListener listener) {
        mCreateCoupon.setOnClickListener(listener);
    }

    public void setData(GuestSeekPlan plan) {
        setTag(plan);
    }
}
