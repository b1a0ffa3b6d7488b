/*
 * Gson-mapped description of a bank promotion linked to one payment method. Its fields are filled
 * from JSON and exposed only through getters, with no setters and no logic of their own. Each
 * getter first offers the call to the $ipChange hook and returns the hook's result when the hook
 * is supported.
 */
package me.ele.pay.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class BankPromotionInfo {
    private static transient IpChange $ipChange;

    /**
     * The JSON key payCode is deserialized into a PayMethod object, so the shape of payCode in the
     * response must match what Gson can map onto PayMethod.
     */
    @SerializedName("payCode")
    private PayMethod payMethod;

    @SerializedName("icon")
    private String icon;

    @SerializedName("campaignName")
    private String campaignName;

    @SerializedName("promotionMsg")
    private String promotionMsg;

    @SerializedName("footToolTips")
    private String footToolTips;

    @SerializedName("campaignId")
    private String campaignId;

    /**
     * Amounts are whole-number longs. When the key is absent, the field keeps its default of 0
     * because Gson sets only the fields it finds.
     */
    @SerializedName("needPayAmount")
    private long needPayAmount;

    @SerializedName("reduction")
    private long reduction;

    @SerializedName("preferentialMode")
    private int preferentialMode;

    @SerializedName("confirmPayButtonMsg")
    private String confirmPayButtonMsg;

    /**
     * Despite its name, this getter returns the field read from the JSON key icon.
     */
    public String getPromotionIcon() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1575380090")) {
            return (String) change.ipc$dispatch("-1575380090", new Object[]{this});
        }
        return icon;
    }

    public String getCampaignName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-292964825")) {
            return (String) change.ipc$dispatch("-292964825", new Object[]{this});
        }
        return campaignName;
    }

    public String getPromotionMsg() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-531682614")) {
            return (String) change.ipc$dispatch("-531682614", new Object[]{this});
        }
        return promotionMsg;
    }

    public String getFootToolTips() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-207219094")) {
            return (String) change.ipc$dispatch("-207219094", new Object[]{this});
        }
        return footToolTips;
    }

    public String getCampaignId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "325878007")) {
            return (String) change.ipc$dispatch("325878007", new Object[]{this});
        }
        return campaignId;
    }

    public long getNeedPayAmount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1693314592")) {
            // The hook's Object result is unboxed through Long, so a hook that returns null or a
            // non-Long value throws at this cast.
            return (Long) change.ipc$dispatch("1693314592", new Object[]{this});
        }
        return needPayAmount;
    }

    /**
     * Returns the field mapped from the JSON key reduction. The getter name differs from that key,
     * so trace server data by the key.
     */
    public long getReductionAmount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "304812223")) {
            return (Long) change.ipc$dispatch("304812223", new Object[]{this});
        }
        return reduction;
    }

    public PayMethod getPayMethod() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1062473532")) {
            return (PayMethod) change.ipc$dispatch("-1062473532", new Object[]{this});
        }
        return payMethod;
    }

    public String getConfirmPayButtonMsg() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "318100241")) {
            return (String) change.ipc$dispatch("318100241", new Object[]{this});
        }
        return confirmPayButtonMsg;
    }
}
