/*
 * A single order list that switches between refund, cancel and arbitrate modes. whoAmI picks the
 * request, adapter type and empty text, and whenTabChanged changes it. Only the refund mode starts
 * the adapter's countdown here.
 */
package com.baidu.lbs.xinlingshou.business.card.refund.cancel;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.business.card.OrderListView;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.valravel.ebai.net.callback.JsonCallback;

public class OrderCancelAndRefundListView extends OrderListView {

    /**
     * Starts as REFUND, which matches the fragment's initial tab.
     */
    private RefundOrCancel whoAmI = RefundOrCancel.REFUND;

    public OrderCancelAndRefundListView(Context context) {
        super(context);
    }

    public OrderCancelAndRefundListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getEmptyText(){
        if(whoAmI == RefundOrCancel.REFUND) {
            return "暂无退款单";
        } else if(whoAmI == RefundOrCancel.CANCEL) {
            return "暂无取消单";
        } else {
            return "暂无仲裁单";
        }
    }

    @Override
    public void onSendRequest(int pageNo, final JsonCallback callback) {
        if(whoAmI == RefundOrCancel.REFUND){
            MTopPizzaService.getRefundList(pageNo, (MtopDataCallback) callback);
            // Any running countdown is cancelled before a new one starts, so each refund request
            // restarts it with Integer.MAX_VALUE and 1000L.
            mAdapter.cancelTimer();
            mAdapter.startCountDown(Integer.MAX_VALUE, 1000L);


        } else if(whoAmI == RefundOrCancel.CANCEL){
            // Only the cancel request passes the extra argument 20.
            MTopPizzaService.getCancelList(pageNo, 20, (MtopDataCallback) callback);


        } else {
            MTopPizzaService.getArbitrateList(pageNo, (MtopDataCallback) callback);
        }
    }

    @Override
    public String getAdapterType() {
        if(whoAmI == RefundOrCancel.REFUND){
            return "5";
        } else if(whoAmI == RefundOrCancel.CANCEL){
            return "6";
        } else {
            return "10";
        }
    }

    public void cancelTimer() {
        mAdapter.cancelTimer();
    }

    public void whenTabChanged(OrderCancelAndRefundListView.RefundOrCancel refundOrCancel) {
        // whoAmI is set first because getEmptyText and getAdapterType both read it.
        this.whoAmI = refundOrCancel;
        setEmptyText(getEmptyText());
        mAdapter.setOrderType(getAdapterType());
    }

    /**
     * The enum is package-private, so only code in this package, such as the fragment, can name
     * the tabs.
     */
    enum RefundOrCancel {
        REFUND,
        CANCEL,
        ARBITRATE
    }
}
