/*
 * Serializable record of deposit and merchant figures: contract, frozen, pending and thaw amounts,
 * a shop count, merchant name, type and code, a deposit url, two ids, two descriptions and an
 * Integer status. All amounts and the shop count are kept as Strings, so this class does no
 * arithmetic or parsing; callers that need numbers must parse them and handle null or malformed
 * text. Each of the fourteen getters and fourteen setters first asks AndroidInstantRuntime whether
 * its id is supported for the static $ipChange. If so, it forwards this and any argument to
 * ipc$dispatch and skips the field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class DepositInfo implements Serializable {
    /**
     * Static and transient: one slot for the whole class, never part of an instance's serialized
     * form.
     */
    private static transient IpChange $ipChange;
    /**
     * Amount held as text exactly as given; for example a value of "12.50" stays the string
     * "12.50", and no rounding or scale is applied here.
     */
    private String contractAmount;
    private String contractId;
    /**
     * The id fields contractId and customerId are Strings, so leading zeros or non-digit
     * characters survive as given.
     */
    private String customerId;
    private String depositUrl;
    /**
     * frozenAmount, pendAmount and thawAmount are independent fields; the class does not derive
     * one from the others or check that they add up to contractAmount.
     */
    private String frozenAmount;
    /**
     * merchantDepositStatusDesc is a separate field from statusDesc and status, each set by its
     * own setter.
     */
    private String merchantDepositStatusDesc;
    private String merchantName;
    /**
     * merchantType is free text; the setter enforces no set of allowed values.
     */
    private String merchantType;
    private String merchantUkCode;
    private String pendAmount;
    /**
     * Stored as a String, so a count such as "3" must be parsed before it can be compared or
     * summed; an empty or null value is passed through unchanged.
     */
    private String shopCount;
    /**
     * Boxed Integer rather than int, so it is null until set. A caller that unboxes it, for
     * example in a switch or an == against an int, gets NullPointerException on null.
     */
    private Integer status;
    /**
     * statusDesc is set independently of status; nothing here keeps the two in step.
     */
    private String statusDesc;
    private String thawAmount;

    public String getContractAmount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-288776124")) {
            return (String) ipChange.ipc$dispatch("-288776124", new Object[]{this});
        }
        // Without dispatch, the stored reference is returned as is, null included.
        return this.contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "520768026")) {
            ipChange.ipc$dispatch("520768026", new Object[]{this, contractAmount});
            // Returning right after dispatch is what leaves contractAmount untouched when the call
            // is forwarded.
            return;
        }
        this.contractAmount = contractAmount;
    }

    public String getContractId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "215520775")) {
            return (String) ipChange.ipc$dispatch("215520775", new Object[]{this});
        }
        return this.contractId;
    }

    public void setContractId(String contractId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "276293303")) {
            ipChange.ipc$dispatch("276293303", new Object[]{this, contractId});
            return;
        }
        this.contractId = contractId;
    }

    public String getCustomerId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1227138003")) {
            return (String) ipChange.ipc$dispatch("1227138003", new Object[]{this});
        }
        return this.customerId;
    }

    public void setCustomerId(String customerId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1571656299")) {
            ipChange.ipc$dispatch("1571656299", new Object[]{this, customerId});
            return;
        }
        this.customerId = customerId;
    }

    public String getDepositUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "119162923")) {
            return (String) ipChange.ipc$dispatch("119162923", new Object[]{this});
        }
        // depositUrl is returned as stored; the class does not check that it is a well-formed URL.
        return this.depositUrl;
    }

    public void setDepositUrl(String depositUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1584167187")) {
            ipChange.ipc$dispatch("1584167187", new Object[]{this, depositUrl});
            return;
        }
        this.depositUrl = depositUrl;
    }

    public String getFrozenAmount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1794948114")) {
            return (String) ipChange.ipc$dispatch("1794948114", new Object[]{this});
        }
        return this.frozenAmount;
    }

    public void setFrozenAmount(String frozenAmount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "206697740")) {
            ipChange.ipc$dispatch("206697740", new Object[]{this, frozenAmount});
            return;
        }
        this.frozenAmount = frozenAmount;
    }

    public String getMerchantDepositStatusDesc() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1720160651")) {
            return (String) ipChange.ipc$dispatch("-1720160651", new Object[]{this});
        }
        return this.merchantDepositStatusDesc;
    }

    public void setMerchantDepositStatusDesc(String merchantDepositStatusDesc) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "885596833")) {
            ipChange.ipc$dispatch("885596833", new Object[]{this, merchantDepositStatusDesc});
            return;
        }
        this.merchantDepositStatusDesc = merchantDepositStatusDesc;
    }

    public String getMerchantName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1365230099")) {
            return (String) ipChange.ipc$dispatch("-1365230099", new Object[]{this});
        }
        return this.merchantName;
    }

    public void setMerchantName(String merchantName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1025420945")) {
            ipChange.ipc$dispatch("1025420945", new Object[]{this, merchantName});
            return;
        }
        this.merchantName = merchantName;
    }

    public String getMerchantType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "518071580")) {
            return (String) ipChange.ipc$dispatch("518071580", new Object[]{this});
        }
        return this.merchantType;
    }

    public void setMerchantType(String merchantType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-721769150")) {
            ipChange.ipc$dispatch("-721769150", new Object[]{this, merchantType});
            return;
        }
        this.merchantType = merchantType;
    }

    public String getMerchantUkCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2011278523")) {
            return (String) ipChange.ipc$dispatch("-2011278523", new Object[]{this});
        }
        return this.merchantUkCode;
    }

    public void setMerchantUkCode(String merchantUkCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1337198791")) {
            ipChange.ipc$dispatch("-1337198791", new Object[]{this, merchantUkCode});
            return;
        }
        this.merchantUkCode = merchantUkCode;
    }

    public String getPendAmount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "272606173")) {
            return (String) ipChange.ipc$dispatch("272606173", new Object[]{this});
        }
        return this.pendAmount;
    }

    public void setPendAmount(String pendAmount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2045940641")) {
            ipChange.ipc$dispatch("2045940641", new Object[]{this, pendAmount});
            return;
        }
        this.pendAmount = pendAmount;
    }

    public String getShopCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2095350325")) {
            return (String) ipChange.ipc$dispatch("2095350325", new Object[]{this});
        }
        return this.shopCount;
    }

    /**
     * Any string is accepted, including one that is not a number, since shopCount is never parsed
     * here.
     */
    public void setShopCount(String shopCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1433854239")) {
            ipChange.ipc$dispatch("-1433854239", new Object[]{this, shopCount});
            return;
        }
        this.shopCount = shopCount;
    }

    public Integer getStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1869402651")) {
            // When dispatched, the result is cast to Integer, so the forwarded handler must return
            // an Integer or null.
            return (Integer) ipChange.ipc$dispatch("1869402651", new Object[]{this});
        }
        return this.status;
    }

    public void setStatus(Integer status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "796928271")) {
            // The Integer travels to ipc$dispatch in the Object array as given, null included.
            ipChange.ipc$dispatch("796928271", new Object[]{this, status});
            return;
        }
        // Accepts null, which puts status back in its unset state.
        this.status = status;
    }

    public String getStatusDesc() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "616966877")) {
            return (String) ipChange.ipc$dispatch("616966877", new Object[]{this});
        }
        return this.statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-163779423")) {
            ipChange.ipc$dispatch("-163779423", new Object[]{this, statusDesc});
            return;
        }
        this.statusDesc = statusDesc;
    }

    public String getThawAmount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1790386596")) {
            return (String) ipChange.ipc$dispatch("-1790386596", new Object[]{this});
        }
        return this.thawAmount;
    }

    public void setThawAmount(String thawAmount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1777293054")) {
            ipChange.ipc$dispatch("-1777293054", new Object[]{this, thawAmount});
            return;
        }
        // Like the other setters, it stores the reference with no trimming or validation.
        this.thawAmount = thawAmount;
    }
}
