/*
 * Extends the base order card by appending footer views chosen by order type after the base card
 * content is built. setOrderType keeps its own copy of the type as well as passing it up, and
 * setData switches on that copy, so setOrderType must be called before setData. Each helper
 * creates a child view with mContext, fills it with the order (and, for buttons, the same order
 * type), then hands it to addToContainer. Views therefore appear in the order the chosen switch
 * case calls the helpers.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.business.detail.component.CardBtnDescribeToBeDeliveredView;
import com.baidu.lbs.xinlingshou.business.detail.component.CardBtnDescribeView;
import com.baidu.lbs.xinlingshou.business.detail.component.DotLineView;
import com.baidu.lbs.xinlingshou.business.detail.component.NewFeedRefundView;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;

import java.util.List;

public class CardViewExtend extends CardView {

    /**
     * Local copy of the type given to setOrderType; setData switches on it and it is passed to
     * each button view's setData.
     */
    private String orderType;

    public CardViewExtend(Context context) {
        super(context);
    }

    public CardViewExtend(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOrderType(String orderType) {
        super.setOrderType(orderType);
        this.orderType = orderType;
    }

    @Override
    public void setData(OrderInfo orderInfo) {
        super.setData(orderInfo);
        // Inside a case, call order is display order; type "3", for example, yields refund view,
        // describe button, dotted line, then normal button. Types with no case get only the base
        // card content.
        switch (orderType) {
            case "1": {
                addNormalBtn(orderInfo);
                break;
            }
            // Claim and countdown flags are both forced on here, whereas types "5" and "10"
            // compute the claim flag from the first refund entry.
            case "6": {
                addRefundView(orderInfo, true, true);
                addDescribeBtn(orderInfo);
                break;
            }
            // Cases "5" and "10" build identical content: refund view with countdown on, then the
            // normal button.
            case "5": {
                addRefundView(orderInfo, getIfShowClaim(orderInfo), true);
                addNormalBtn(orderInfo);
                break;
            }
            case "10": {
                addRefundView(orderInfo, getIfShowClaim(orderInfo), true);
                addNormalBtn(orderInfo);
                break;
            }
            // The only type that shows the refund view with both claim and countdown turned off
            // and adds no button.
            case "2": {
                addRefundView(orderInfo, false, false);
                break;
            }
            case "3": {
                addRefundView(orderInfo, true, false);
                addDescribeBtn(orderInfo);
                addDotLine();
                addNormalBtn(orderInfo);
                break;
            }
            // Uses the to-be-delivered describe view, filled through setDataDeliver, instead of
            // the plain describe button that types "3", "4" and "6" use.
            case "8":{
                addRefundView(orderInfo, true, false);
                addDescribeToDeliveryBtn(orderInfo);
                break;
            }
            case "4": {
                addRefundView(orderInfo, true, false);
                addDescribeBtn(orderInfo);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns true only when the first refund entry exists and has a non-null refund action; later
     * entries are ignored, and a null or empty list gives false.
     */
    private boolean getIfShowClaim(OrderInfo orderInfo) {
        List<RefundOrderInfo> list = orderInfo.refundOrderInfoList;
        if (!CollectionUtil.isEmpty(list) && list.get(0) != null) {
            RefundOrderInfo refundOrderInfo = list.get(0);
            if (null != refundOrderInfo && null != refundOrderInfo.getRefundOrderAction()) {
                return true;
            }
        }
        return false;
    }

    private void addNormalBtn(OrderInfo orderInfo) {
        CardBtnNormalView btnNormalView = new CardBtnNormalView(mContext);
        btnNormalView.setData(orderInfo, orderType);
        addToContainer(btnNormalView);
    }

    private void addDescribeBtn(OrderInfo orderInfo) {
        CardBtnDescribeView btnDescribeView = new CardBtnDescribeView(mContext);
        btnDescribeView.setData(orderInfo, orderType);
        addToContainer(btnDescribeView);
    }

    private void addDescribeToDeliveryBtn(OrderInfo orderInfo) {
        CardBtnDescribeToBeDeliveredView btnDescribeView = new CardBtnDescribeToBeDeliveredView(mContext);
        btnDescribeView.setDataDeliver(orderInfo,orderType);
        addToContainer(btnDescribeView);
    }

    /**
     * The view is created up front but is only filled and added when the order has at least one
     * refund entry; with no entries nothing is added and both flags have no effect.
     */
    private void addRefundView(OrderInfo orderInfo,final boolean isShowClaimAbnormal, final boolean isCountDown) {
        NewFeedRefundView refundView = new NewFeedRefundView(mContext);
        if (orderInfo.refundOrderInfoList != null && orderInfo.refundOrderInfoList.size() > 0) {
            refundView.setOrderInfo(orderInfo, isShowClaimAbnormal, isCountDown);
            addToContainer(refundView);
        }
    }

    /**
     * Adds a dotted separator; only type "3" uses it, between the describe and normal buttons.
     */
    private void addDotLine() {
        DotLineView lineView = new DotLineView(mContext);
        addToContainer(lineView);
    }
}
