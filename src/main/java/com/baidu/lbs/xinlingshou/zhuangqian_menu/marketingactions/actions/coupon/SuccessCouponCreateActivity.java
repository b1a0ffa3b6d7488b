package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.type.CouponActivityInfo;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;

import java.io.Serializable;

/**
 * Tells the merchant the coupon action was created, with its state, from the CouponActivityInfo
 * passed under Constant.KEY_COUPON_INFO.
 */
public class SuccessCouponCreateActivity extends BaseTitleActivity {

    @Override
    protected View createContentView() {
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        Serializable extra = getIntent() == null ? null : getIntent().getSerializableExtra(Constant.KEY_COUPON_INFO);
        String state = extra instanceof CouponActivityInfo ? ((CouponActivityInfo) extra).activity_state : null;
        message.setText(state == null || state.length() == 0 ? "创建成功" : "创建成功：" + state);
        return message;
    }

    @Override
    protected String getMidText() {
        return "创建成功";
    }
}
