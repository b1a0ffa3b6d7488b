/*
 * Request model naming the chosen pay method, always sent with trade type "APP". For Alipay-family
 * methods on a device with Alipay installed it also carries the Alipay callback scheme; otherwise
 * appScheme stays null.
 */
package me.ele.pay.model;

import com.google.gson.annotations.SerializedName;

import me.ele.pay.thirdparty.AlipayApi;

public class Payment {
    @SerializedName("payMethod")
    PayMethod payMethod;
    @SerializedName("appScheme")
    String appScheme;
    @SerializedName("payTradeType")
    final String payTradeType = "APP";
    private String campaignId;
    private long realPayAmount;
    private boolean amountSpecified;

    public Payment(PayMethod method) {
        this.payMethod = method;
        if (PayMethod.isAlipay(method) && AlipayApi.isAlipayInstalled()) {
            this.appScheme = AlipayApi.getCallbackScheme();
        }
    }

    /**
     * amountSpecified marks an explicit amount, even zero, as given, unlike the one-argument form,
     * where realPayAmount defaults to 0 and campaignId to null.
     */
    public Payment(PayMethod method, long realPayAmount, String campaignId) {
        this(method);
        this.amountSpecified = true;
        this.realPayAmount = realPayAmount;
        this.campaignId = campaignId;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public PayMethod getPayMethod() {
        return payMethod;
    }


    public String getCampaignId() {
        return campaignId;
    }

    public boolean hasSpecifiedAmount() {
        return amountSpecified;
    }

    public long getRealPayAmount() {
        return realPayAmount;
    }
}
