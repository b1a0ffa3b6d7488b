/*
 * Shows the cancellation reason block on the order detail screen, only for orders whose basic
 * status is "10" and that have a cancel reason or a responsible party. setData decides visibility
 * and fills in the reason text. An optional tip row appears when ivr_tip is set and, when tapped,
 * opens the order settings page.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.ViewUtils;

public class DisableReasonView extends LinearLayout {

    private Context mContext;

    TextView mTvReason;

    TextView mTvTip;

    private RelativeLayout mRlTip;

    public DisableReasonView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public DisableReasonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }



    private void init() {
        // Clears any children first, then inflates with this view as parent so the layout's views
        // attach here and can be found from rootView.
        removeAllViews();
        final View rootView = View.inflate(mContext, R.layout.view_order_detail_disable_reason, this);

        mTvReason = rootView.findViewById(R.id.tv_reason);
        mTvTip = rootView.findViewById(R.id.tv_tip);
        mRlTip = rootView.findViewById(R.id.rl_tip);
    }

    public void setData(OrderInfo info) {
        // A null info or any status other than "10" hides the whole view and skips the rest.
        if (info==null || !info.order_basic.status.equals("10")) {
            ViewUtils.hideView(this);
            return;
        }

        OrderInfo.OrderBasic bean = info.order_basic;
        // The block is shown when either field is non-empty, but only cancel_reason is displayed;
        // responsible_party affects only visibility.
        if (TextUtils.isEmpty(bean.cancel_reason) && TextUtils.isEmpty(bean.responsible_party)) {
            ViewUtils.hideView(this);
        } else {
            ViewUtils.showView(this);
            mTvReason.setText(DataUtils.safe(bean.cancel_reason));
            if(!TextUtils.isEmpty(bean.ivr_tip)){
                mTvTip.setText(bean.ivr_tip);
                mRlTip.setVisibility(VISIBLE);
                mRlTip.setOnClickListener(mOnIvrClickListener);
            } else {
                // Clearing the text, hiding the row and dropping the listener keeps a reused view
                // from showing an earlier order's tip.
                mTvTip.setText("");
                mRlTip.setVisibility(GONE);
                mRlTip.setOnClickListener(null);
            }
        }
    }

    private OnClickListener mOnIvrClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the order settings route with FLAG_ACTIVITY_NEW_TASK set on the launch.
            ERouter.getInstance().build("/mine/ordersetting").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    };
}
