/*
 * Payment result read from JSON, with its status reduced to the two states of IPayInfo.
 */
package me.ele.pay.model;

import com.google.gson.annotations.SerializedName;

public class PaymentResult implements IPayInfo {
    public enum PaymentStatus {
        @SerializedName("SUCCESS")SUCCESS, @SerializedName("NOTPAY")NOTPAY
    }
    @SerializedName("payMethod")private PayMethod payMethod;
    @SerializedName("payAmount")private int payAmount;
    @SerializedName("payStatus")private PaymentStatus payStatus;

    @Override
    public PayMethod getPayMethod() {
        return payMethod;
    }
    public int getPayAmount() {
        return payAmount;
    }
    /**
     * Only SUCCESS maps to SUCCESS; NOTPAY and a null status from a missing field both report
     * NOT_PAY.
     */
    @Override
    public IPayInfo.PayStatus getPayStatus() {
        if (payStatus == PaymentStatus.SUCCESS) {
            return IPayInfo.PayStatus.SUCCESS;
        }
        return IPayInfo.PayStatus.NOT_PAY;
    }
}
