/*
 * Shows an order's IVR tip text on the detail screen, with an action that opens the order settings
 * page. The banner is hidden for supplier accounts or when there is no tip.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.ViewUtils;

public class SettingTipView extends RelativeLayout {
    private Context mContext;
    private TextView tv_setting_tip;
    private TextView tv_setting_tip_do;

    public SettingTipView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SettingTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_setting_tip, this);
        tv_setting_tip = (TextView) findViewById(R.id.tv_setting_tip);
        tv_setting_tip_do = (TextView) findViewById(R.id.tv_setting_tip_do);
    }

    public boolean setData(final OrderInfo info) {
        // The supplier check comes first, so suppliers never see the banner whatever the order
        // data. A null or empty ivr_tip also hides it and returns false.
        if (LoginManager.getInstance().isSupplier() || null == info || null == info.order_basic || TextUtils.isEmpty
                (info.order_basic.ivr_tip)) {
            ViewUtils.hideView(this);
            return false;
        } else {
            if (!TextUtils.isEmpty(info.order_basic.ivr_tip)) {
                // Shown explicitly because an earlier setData call with different data may have
                // hidden this view.
                ViewUtils.showView(this);
                tv_setting_tip.setText(info.order_basic.ivr_tip);
                tv_setting_tip_do.setOnClickListener(mOnIvrClickListener);
            }
            return true;
        }
    }

    /**
     * Built as a field initializer, which runs before the constructor body, so it is set before
     * setData can use it.
     */
    private OnClickListener mOnIvrClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the context behind the
            // navigation is not an Activity.
            ERouter.getInstance().build("/mine/ordersetting").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    };
}
