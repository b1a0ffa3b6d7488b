package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.content.Context;
import android.widget.TextView;

/** One line of a coupon's cost estimate in CouponLoadingLayout. */
public class CouponLoadContentView extends TextView {

    public CouponLoadContentView(Context context) {
        super(context);
    }

    public void setData(String text) {
        setText(text);
    }
}
