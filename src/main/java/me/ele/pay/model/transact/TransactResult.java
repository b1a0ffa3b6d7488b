/*
 * Gson-mapped transaction response. The payment outcome sits under mergePayResult, while the
 * follow-up data (pay URLs, pay data, token, lock time and remaining attempts) sits under ext. The
 * ITransactResult getters read through these nested objects and return null, or 0 for numbers,
 * when a nested object is absent. Status strings become PayStatus values the same way at the
 * merged level and for each payment.
 */
package me.ele.pay.model.transact;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import me.ele.pay.model.ApiResponse;
import me.ele.pay.model.IPayInfo;
import me.ele.pay.model.ITransactResult;
import me.ele.pay.model.OrderBrief;
import me.ele.pay.model.PayMethod;

public class TransactResult extends ApiResponse implements ITransactResult {

    @SerializedName("mergePayResult")
    private Result mergePayResult;

    @SerializedName("ext")
    private Ext ext;

    @SerializedName("baseUrl")
    private String baseUrl;

    @Override
    public IPayInfo[] getPaymentTransList() {
        // Each element is a PizzaPayInfo, which implements IPayInfo. The result is null when the
        // response had no mergePayResult.
        return mergePayResult == null ? null : mergePayResult.getPayInfo();
    }

    @Override
    public IPayInfo.PayStatus getPayStatus() {
        // With no mergePayResult this is null rather than NOT_PAY, so callers must handle null on
        // its own.
        return mergePayResult == null ? null : mergePayResult.getPayStatus();
    }

    @Override
    public String getPayResultMsg() {
        return mergePayResult == null ? null : mergePayResult.getPayResultMsg();
    }

    @Override
    public Map getPayUrls() {
        return ext == null ? null : ext.payUrls;
    }

    @Override
    public Map getPayData() {
        return ext == null ? null : ext.payData;
    }

    @Override
    public String getToken() {
        return ext == null ? null : ext.token;
    }


    @Override
    public long getPaymentPwdLockRemainTime() {
        // A missing ext and an ext that sent 0 both give 0 here.
        return ext == null ? 0 : ext.paymentPwdLockRemainTime;
    }

    @Override
    public int getRestAttempts() {
        return ext == null ? 0 : ext.restAttempts;
    }

    @Override
    public String getSetUrl() {
        return baseUrl;
    }

    /**
     * Outcome of the merged payment as a whole, with the per-payment entries in payInfos.
     */
    public static class Result {
        @SerializedName("payStatus")
        private String payStatus;

        @SerializedName("payResultMsg")
        private String payResultMsg;

        @SerializedName("transOrderInfos")
        private OrderBrief[] transOrderInfos;

        @SerializedName("payInfos")
        private PizzaPayInfo[] payInfos;

        // "S" means success, "F" failure, anything else not paid
        public IPayInfo.PayStatus getPayStatus() {
            // equals is called on the literal, so a null status is safe. The match is
            // case-sensitive: "s" or null both end up as NOT_PAY.
            if ("S".equals(payStatus)) {
                return IPayInfo.PayStatus.SUCCESS;
            }
            if ("F".equals(payStatus)) {
                return IPayInfo.PayStatus.FAILURE;
            }
            return IPayInfo.PayStatus.NOT_PAY;
        }

        public PizzaPayInfo[] getPayInfo() {
            return payInfos;
        }

        public String getPayResultMsg() {
            return payResultMsg;
        }
    }

    /**
     * Result for one payment channel. Gson maps payCode straight onto the PayMethod enum, so a
     * code string with no matching constant deserializes as null.
     */
    public static class PizzaPayInfo implements IPayInfo {
        @SerializedName("payAmount")
        private long payAmount;
        @SerializedName("payChannel")
        private String payChannel;
        @SerializedName("payCode")
        private PayMethod payCode;
        @SerializedName("payCuryCode")
        private String payCuryCode;
        @SerializedName("payOrderNo")
        private String payOrderNo;
        @SerializedName("payStatus")
        private String payStatus;

        @Override
        public PayMethod getPayMethod() {
            return payCode;
        }

        @Override
        public PayStatus getPayStatus() {
            // Uses the same mapping as Result: only an exact "S" or "F" is recognised, and
            // anything else, including null, is NOT_PAY.
            if ("S".equals(payStatus)) {
                return PayStatus.SUCCESS;
            }
            if ("F".equals(payStatus)) {
                return PayStatus.FAILURE;
            }
            return PayStatus.NOT_PAY;
        }
    }

    /**
     * Extra data that comes with the transaction. The outer getters read its fields directly, and
     * its lock time is parsed as a long.
     */
    public static class Ext {
        @SerializedName("payUrls")
        private Map payUrls;

        @SerializedName("payData")
        private Map payData;

        @SerializedName("token")
        private String token;

        @SerializedName("paymentPwdLockRemainTime")
        private long paymentPwdLockRemainTime;

        @SerializedName("restAttempts")
        private int restAttempts;

        public Map getPayUrls() {
            return payUrls;
        }

        public Map getPayData() {
            return payData;
        }

        public int getRestAttempts() {
            return restAttempts;
        }

        public String getToken() {
            return token;
        }
    }
}
