/*
 * Shows an order's cancel reason and the party that bears the loss; init inflates the layout once
 * and setData fills it. The card appears only for status "10" with both the reason and the
 * responsible party present, and any other case hides it. When an ivr tip is present, it is shown
 * with a trailing " >" and the whole card becomes clickable, opening the order receive settings
 * screen.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.tab_fourth.receipt_setting.OrderReceiveSettingActivity;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewDisableReason extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context mContext;

    TextView mTvReason;
    TextView mTvLostSide;
    TextView mTvIvr;

    public ViewDisableReason(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewDisableReason(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Inflates the layout with a null parent and adds it as the only child, caching the three text
     * views that setData writes to. removeAllViews keeps repeated calls from stacking copies.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2263, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2263, new Class[0], Void.TYPE);
        } else {
            removeAllViews();

            View view = View.inflate(mContext, R.layout.view_order_disable_reason, null);
            mTvReason = (TextView) view.findViewById(R.id.tv_order_reason);
            mTvLostSide = (TextView) view.findViewById(R.id.tv_pay_loss_side);
            mTvIvr = (TextView) view.findViewById(R.id.tv_ivr_des);

            addView(view);
        }
    }

    public void setData(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2264, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2264, new Class[]{OrderInfo.class}, Void.TYPE);
        } else {
            if (orderInfo == null || !orderInfo.order_basic.status.equals("10")) {
                Util.hideView(ViewDisableReason.this);
            } else {
                if (TextUtils.isEmpty(orderInfo.order_basic.cancel_reason) || TextUtils.isEmpty(orderInfo.order_basic.responsible_party)) {
                    Util.hideView(ViewDisableReason.this);
                } else {
                    Util.showView(ViewDisableReason.this);
                    mTvReason.setText(Utils.safe(orderInfo.order_basic.cancel_reason));
                    mTvLostSide.setText(Utils.safe(orderInfo.order_basic.responsible_party));

                    // A tip of "abc" displays as "abc >". The click listener goes on this whole
                    // view, not just on the tip text.
                    if (!TextUtils.isEmpty(orderInfo.order_basic.ivr_tip)) {
                        mTvIvr.setText(orderInfo.order_basic.ivr_tip + " >");
                        mTvIvr.setVisibility(View.VISIBLE);
                        setOnClickListener(mOnIvrClickListener);
                    }
                }
            }
        }
    }

    /**
     * Starts the settings activity from the stored context. FLAG_ACTIVITY_NEW_TASK lets
     * startActivity work even when that context is not an Activity.
     */
    private OnClickListener mOnIvrClickListener = new OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2262, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2262, new Class[]{View.class}, Void.TYPE);
            } else {
                Intent intent = new Intent(mContext, OrderReceiveSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    };
}
