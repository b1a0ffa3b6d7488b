package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;

/**
 * The tip sheet that the part-refund and return-goods sheets show over themselves (the shop's
 * other discounts). It is a SimpleTipPopWindow whose title the caller sets; cancelling it only
 * closes it, the sheet below stays open.
 */
public class SimpleTipPopWindowForPartRefund extends SimpleTipPopWindow {

    public SimpleTipPopWindowForPartRefund(Context context) {
        super(context);
    }
}
