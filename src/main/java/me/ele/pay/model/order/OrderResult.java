/*
 * Gson-mapped order response that maps server field names onto the IOrderResult interface. The
 * token comes from payToken, the amount from totalAmount, and the description from orderMemo.
 * Payment types come from payCodeInfoList, and the banner info from cashierMarketing. Besides the
 * JSON-filled fields, it holds one mutable UI flag, hideCollapsed, which callers can change after
 * parsing through setHideCollapsed.
 */
package me.ele.pay.model.order;

import com.google.gson.annotations.SerializedName;

import me.ele.pay.model.ApiResponse;
import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.OrderBrief;
import me.ele.pay.model.PaymentType;
import me.ele.pay.model.advertising.BannerInfo;

public class OrderResult extends ApiResponse implements IOrderResult {

    public String getPayerBelongId() {
        return payerBelongId;
    }

    public String getPayerCustomerId() {
        return payerCustomerId;
    }

    @Override
    public String getToken() {
        return payToken;
    }

    @Override
    public long getTimeoutMilliseconds() {
        return timeoutMilliseconds;
    }

    @Override
    public long getOrderAmount() {
        return totalAmount;
    }

    /**
     * Returns the same field as getPayerCustomerId, so the buyer id and the payer customer id are
     * always equal here.
     */
    @Override
    public String getBuyerId() {
        return payerCustomerId;
    }

    @Override
    public String getOrderName() {
        return orderName;
    }

    @Override
    public String getOrderDesc() {
        return orderMemo;
    }

    /**
     * Returns the parsed array itself, so changes made to its elements are seen by every later
     * caller. It is null when the key is absent.
     */
    @Override
    public PaymentType[] getPaymentTypeList() {
        return payCodeInfoList;
    }

    @Override
    public boolean isHideCollapsed() {
        return hideCollapsed;
    }

    @Override
    public void setHideCollapsed(boolean hideCollapsed) {
        this.hideCollapsed = hideCollapsed;
    }

    @Override
    public String getShowMsg() {
        return showMsg;
    }

    @Override
    public BannerInfo getBannerInfo() {
        return cashierMarketing;
    }

    /**
     * Constant false; no parsed field of this response feeds it.
     */
    @Override
    public boolean isBalancePaid() {
        return false;
    }

    /**
     * 支付凭证
     */
    @SerializedName("payToken")
    private String payToken;
    /**
     * 支付超时时间, 毫秒数
     */
    @SerializedName("timeoutMilliseconds")
    private long timeoutMilliseconds;

    @SerializedName("totalAmount")
    private long totalAmount;

    @SerializedName("payerCustomerId")
    private String payerCustomerId;

    @SerializedName("showMsg")
    private String showMsg;

    @SerializedName("orderMemo")
    private String orderMemo;

    @SerializedName("payerBelongId")
    private String payerBelongId;

    @SerializedName("orderName")
    private String orderName;

    @SerializedName("returnUrl")
    private String returnUrl;

    @SerializedName("backUrl")
    private String backUrl;

    @SerializedName("transOrderInfoList")
    private OrderBrief[] transOrderInfoList;

    @SerializedName("payCodeInfoList")
    private PaymentType[] payCodeInfoList;

    /**
     * 是否混合支付
     */
    @SerializedName("mixedPay")
    private boolean mixedPay;

    @SerializedName("cashierMarketing")
    private BannerInfo cashierMarketing;

    /**
     * Gson keeps field initializers when it can use the class's no-arg constructor, so this stays
     * true when the JSON omits the key. Unlike the other fields, it is package-private rather than
     * private.
     */
    @SerializedName("ui_state_hide_collapsed")
    boolean hideCollapsed = true;
}
