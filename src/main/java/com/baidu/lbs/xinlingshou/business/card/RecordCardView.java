/*
 * Shows an order card in the record list. isCancel, set through setCancel before setData, decides
 * whether a SettingTipView is appended after the refund view, and the tip view's own setData
 * result sets the refund view's claim flag. Every child goes through addToContainer after the base
 * card has been built.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.component.NewFeedRefundView;
import com.baidu.lbs.xinlingshou.business.detail.component.SettingTipView;
import com.valravel.ebai.baselib.model.OrderInfo;

public class RecordCardView extends CardView {

    private boolean isCancel;

    public RecordCardView(Context context) {
        super(context);
    }

    public RecordCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    @Override
    public void setData(OrderInfo orderInfo) {
        //如果卡片底部有第二个view,那么判断当前卡片是否有圆角
        if (null != orderInfo && null != orderInfo.order_basic
                && (null != orderInfo.order_basic.refund_req_info
                && (orderInfo.order_basic.refund_req_info.size() > 0 || (null != orderInfo.order_basic.refund_logs && orderInfo.order_basic.refund_logs.size() > 0)
                || !TextUtils.isEmpty(orderInfo.order_basic.ivr_tip)))) {
            // Reached when refund_req_info is non-null and it has entries, refund_logs has
            // entries, or ivr_tip is non-empty; a null refund_req_info always leads to the true
            // branch even if ivr_tip is set.
            isLastViewCardGood(false);
        } else {
            isLastViewCardGood(true);
        }

        isHideView(true);
        super.setData(orderInfo);

        // The refund view is added before the tip view, so the tip, with its half-bottom yellow
        // background, sits last in the container.
        if (isCancel) {
            SettingTipView tipView = new SettingTipView(mContext);
            boolean isComplainStatus = tipView.setData(orderInfo);
            if (isComplainStatus) {
                addRefundView(orderInfo, true);
            } else {
                addRefundView(orderInfo, false);
            }
            tipView.setBackgroundResource(R.drawable.shape_rect_solid_yellow_fffaf0_half_bottom);
            addToContainer(tipView);
        } else {
            addRefundView(orderInfo, false);
        }

    }

    /**
     * The view is only filled and added when the order has refund entries; the third argument to
     * setOrderRecordInfo is always true here, and only the claim flag varies.
     */
    private void addRefundView(OrderInfo info, boolean claimAbnormal) {
        NewFeedRefundView refundView = new NewFeedRefundView(mContext);
        if (info.refundOrderInfoList != null && info.refundOrderInfoList.size() > 0) {
            refundView.setOrderRecordInfo(info, claimAbnormal, true);
            addToContainer(refundView);
        }
    }
}
