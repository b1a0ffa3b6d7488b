package com.baidu.lbs.pop;

import android.content.Context;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;

/**
 * The rules of the shop coupon on the new coupon screen, shown like the other coupon rules.
 */
public class CouponReadMeNewPopWindow extends CouponReadMePopWindow {

    public CouponReadMeNewPopWindow(Context context, View anchor) {
        super(context, anchor, context.getResources().getStringArray(R.array.coupon_readme_zhiling), 1);
    }
}
