/*
 * Serializable pair that identifies a merchant order, with the Gson keys partnerId and busiOrderNo
 * mapped to merchantId and merchantOrderNo. toMap writes the same two keys by hand. If a
 * SerializedName is changed without also changing toMap, the map and the JSON form will use
 * different names.
 */
package me.ele.pay.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public class OrderBrief implements Serializable{
    private static transient IpChange $ipChange;

    @SerializedName("partnerId")
    private String merchantId;

    @SerializedName("busiOrderNo")
    private String merchantOrderNo;

    public OrderBrief(String merchantId, String merchantOrderNo) {
        this.merchantId = merchantId;
        this.merchantOrderNo = merchantOrderNo;
    }

    public String getMerchantId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1986033066")) {
            return (String) change.ipc$dispatch("-1986033066", new Object[]{this});
        }
        return merchantId;
    }

    /**
     * Only merchantId can change after construction, because merchantOrderNo is set solely by the
     * constructor.
     */
    public void setMerchantId(String merchantId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "747600968")) {
            change.ipc$dispatch("747600968", new Object[]{this, merchantId});
            return;
        }
        this.merchantId = merchantId;
    }

    public Map toMap() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-461892777")) {
            return (Map) change.ipc$dispatch("-461892777", new Object[]{this});
        }
        // A fresh HashMap is built on each call, so callers can modify it freely. Null fields are
        // stored as null values, which HashMap allows.
        HashMap map = new HashMap<>();
        map.put("partnerId", merchantId);
        map.put("busiOrderNo", merchantOrderNo);
        return map;
    }
}
