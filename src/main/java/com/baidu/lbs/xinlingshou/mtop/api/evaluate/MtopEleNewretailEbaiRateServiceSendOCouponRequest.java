/*
 * Holds the parameters for one mtop call. Its API name and version are preset in fields, and the
 * caller fills in order, rate, threshold, duration and benefit values through setters. Every
 * getter and setter first asks the static IpChange hook, through AndroidInstantRuntime.support,
 * whether it handles that method's key. If it does, the call goes to ipc$dispatch with the
 * receiver and any boxed argument, and the field is not touched. Otherwise the field is read or
 * written directly. Accessors never call each other, so setters may run in any order, and unset
 * values read as 0 or null.
 */
package com.baidu.lbs.xinlingshou.mtop.api.evaluate;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiRateServiceSendOCouponRequest implements IMTOPDataObject {
    /**
     * Hook shared by every instance of this class; nothing in this class assigns it. Whenever
     * support returns false for a method's key, that accessor falls through to plain field access.
     */
    private static transient IpChange $ipChange;

    /**
     * The API name and version are ordinary mutable instance fields. A setter can replace them on
     * one request object without changing any other instance.
     */
    private String API_NAME = "mtop.ele.newretail.ebai.RateService.sendOCoupon";

    private String VERSION = "1.0";

    /**
     * Both flags start with fixed values. Unlike the other requests here, this one starts with
     * NEED_SESSION set to true.
     */
    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = true;
    /**
     * The business parameters start at 0 or null, so a request built without setters carries those
     * values. A stored 0 cannot be told apart from one set explicitly.
     */
    private long rateSourceType = 0;

    private String duration = null;

    private long orderId = 0;

    private long threshold = 0;

    private long rateId = 0;

    private String benefit = null;

    public String getAPI_NAME() {
        final IpChange ipChange = $ipChange;
        // If the hook supports this key, its result is cast to String and returned in place of the
        // field. A non-String result would throw ClassCastException.
        return AndroidInstantRuntime.support(ipChange, "1325179431") ? (String) ipChange.ipc$dispatch("1325179431", new Object[]{ this }) : this.API_NAME;
    }

    public void setAPI_NAME(final String API_NAME) {
        final IpChange ipChange = $ipChange;
        // A supporting hook takes the call entirely. It receives {this, API_NAME}, and the early
        // return leaves the field holding its previous value.
        if (AndroidInstantRuntime.support(ipChange, "-1751438441")) {
            ipChange.ipc$dispatch("-1751438441", new Object[]{ this, API_NAME });
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-234735017") ? (String) ipChange.ipc$dispatch("-234735017", new Object[]{ this }) : this.VERSION;
    }

    public void setVERSION(final String VERSION) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-303104513")) {
            ipChange.ipc$dispatch("-303104513", new Object[]{ this, VERSION });
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        final IpChange ipChange = $ipChange;
        // The hook's result is cast to Boolean and unboxed. A null result would therefore throw
        // NullPointerException rather than fall back to the field.
        return AndroidInstantRuntime.support(ipChange, "184013692") ? ((Boolean) ipChange.ipc$dispatch("184013692", new Object[]{ this })).booleanValue() : this.NEED_ECODE;
    }

    public void setNEED_ECODE(final boolean NEED_ECODE) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-148749312")) {
            // The primitive is boxed because ipc$dispatch accepts only an Object[].
            ipChange.ipc$dispatch("-148749312", new Object[]{ this, new Boolean(NEED_ECODE) });
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1927885048") ? ((Boolean) ipChange.ipc$dispatch("1927885048", new Object[]{ this })).booleanValue() : this.NEED_SESSION;
    }

    public void setNEED_SESSION(final boolean NEED_SESSION) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1098235140")) {
            ipChange.ipc$dispatch("1098235140", new Object[]{ this, new Boolean(NEED_SESSION) });
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public long getRateSourceType() {
        final IpChange ipChange = $ipChange;
        // The dispatched result must be a Long, because it is cast and unboxed before returning.
        return AndroidInstantRuntime.support(ipChange, "-1124464376") ? ((Long) ipChange.ipc$dispatch("-1124464376", new Object[]{ this })).longValue() : this.rateSourceType;
    }

    public void setRateSourceType(final long rateSourceType) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2037584444")) {
            // Example: on a fresh object, setRateSourceType(3) with a supporting hook sends {this,
            // Long 3}, and rateSourceType stays 0.
            ipChange.ipc$dispatch("2037584444", new Object[]{ this, new Long(rateSourceType) });
            return;
        }
        this.rateSourceType = rateSourceType;
    }

    public String getDuration() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1600958421") ? (String) ipChange.ipc$dispatch("-1600958421", new Object[]{ this }) : this.duration;
    }

    public void setDuration(final String duration) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2027568659")) {
            ipChange.ipc$dispatch("2027568659", new Object[]{ this, duration });
            return;
        }
        this.duration = duration;
    }

    public long getOrderId() {
        final IpChange ipChange = $ipChange;
        // The same pattern applies here: the hook's Long result is unboxed if the key is
        // supported, and orderId is returned otherwise.
        return AndroidInstantRuntime.support(ipChange, "-1490453620") ? ((Long) ipChange.ipc$dispatch("-1490453620", new Object[]{ this })).longValue() : this.orderId;
    }

    public void setOrderId(final long orderId) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-731127392")) {
            ipChange.ipc$dispatch("-731127392", new Object[]{ this, new Long(orderId) });
            return;
        }
        this.orderId = orderId;
    }

    public long getThreshold() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "447116778") ? ((Long) ipChange.ipc$dispatch("447116778", new Object[]{ this })).longValue() : this.threshold;
    }

    public void setThreshold(final long threshold) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-855693822")) {
            ipChange.ipc$dispatch("-855693822", new Object[]{ this, new Long(threshold) });
            return;
        }
        this.threshold = threshold;
    }

    public long getRateId() {
        final IpChange ipChange = $ipChange;
        // No range check is made, so negative or zero ids are returned exactly as stored.
        return AndroidInstantRuntime.support(ipChange, "2063580194") ? ((Long) ipChange.ipc$dispatch("2063580194", new Object[]{ this })).longValue() : this.rateId;
    }

    public void setRateId(final long rateId) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "320638562")) {
            ipChange.ipc$dispatch("320638562", new Object[]{ this, new Long(rateId) });
            return;
        }
        this.rateId = rateId;
    }

    public String getBenefit() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-802977642") ? (String) ipChange.ipc$dispatch("-802977642", new Object[]{ this }) : this.benefit;
    }

    public void setBenefit(final String benefit) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-738756704")) {
            ipChange.ipc$dispatch("-738756704", new Object[]{ this, benefit });
            return;
        }
        // Like every setter here, this stores its argument unchanged when the hook does not take
        // the call, so null is accepted.
        this.benefit = benefit;
    }
}
