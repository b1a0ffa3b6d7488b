/*
 * Shows the cancel-reason block of an order detail screen. Both constructors store the context and
 * call init, which inflates the layout and looks up the reason text, the tip text and the tip row,
 * so these exist before setData runs. setData hides the whole view unless the order's basic status
 * is exactly "10" and it carries a cancel reason or a responsible party. When shown, it fills the
 * reason and shows the tip row only if an ivr_tip exists. Tapping the tip row opens
 * OrderReceiveSettingActivity through the stored context.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.tab_fourth.receipt_setting.OrderReceiveSettingActivity;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewDetailDisableReason extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView mTvReason;
    TextView mTvTip;
    private RelativeLayout mRlTip;
    Context mContext;

    public ViewDetailDisableReason(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewDetailDisableReason(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // When PatchProxy reports a registered redirect for this method, the call is dispatched
        // there and the local body is skipped. The same guard opens every method in these views.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2589, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2589, new Class[0], Void.TYPE);
            return;
        }
        removeAllViews();
        // Passing this as the root attaches the inflated layout as children and returns this view,
        // so the lookups below search the inflated tree.
        View view_layout = inflate(mContext, R.layout.view_detail_disable_reason, this);
        mTvReason = (TextView) view_layout.findViewById(R.id.tv_reason);
        mTvTip = (TextView) view_layout.findViewById(R.id.tv_tip);
        mRlTip = (RelativeLayout) view_layout.findViewById(R.id.rl_tip);
    }

    public void setData(OrderInfo item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 2590, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 2590, new Class[]{OrderInfo.class}, Void.TYPE);
        } else if (item == null || !item.order_basic.status.equals("10")) {
            Util.hideView(this);
        } else {
            OrderInfo$OrderBasic orderBasic = item.order_basic;
            // responsible_party only decides whether the block is visible. It is never displayed
            // here.
            if (TextUtils.isEmpty(orderBasic.cancel_reason) && TextUtils.isEmpty(orderBasic.responsible_party)) {
                Util.hideView(this);
                return;
            }
            Util.showView(this);
            mTvReason.setText(Utils.safe(orderBasic.cancel_reason));
            // The else branch clears the text, hides the row and drops the listener, so a re-bound
            // view keeps no tip from an earlier order.
            if (!TextUtils.isEmpty(orderBasic.ivr_tip)) {
                mTvTip.setText(orderBasic.ivr_tip);
                mRlTip.setVisibility(VISIBLE);
                mRlTip.setOnClickListener(mOnIvrClickListener);
            } else {
                mTvTip.setText("");
                mRlTip.setVisibility(GONE);
                mRlTip.setOnClickListener(null);
            }
        }
    }

    private OnClickListener mOnIvrClickListener = new OnClickListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2588, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2588, new Class[]{View.class}, Void.TYPE);
                return;
            }
            Intent intent = new Intent(mContext, OrderReceiveSettingActivity.class);
            // NEW_TASK lets startActivity work even when mContext is not an Activity, for example
            // an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    };
}
