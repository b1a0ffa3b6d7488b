/*
 * Holds the settings for the rate-upgrade-tip MTOP request and one payload value, tipCode. The
 * constructor sets both flags true, the version to "1.0", the API name, and tipCode to 0. Each
 * accessor checks AndroidInstantRuntime.support against the static IpChange handle. When support
 * accepts, the call goes to ipc$dispatch with this first and any argument second, and the field is
 * left alone. Otherwise the field is read or written directly, with no checks.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiRateserviceGetRateUpgradeTipRequest implements IMTOPDataObject {
    /**
     * One static handle for all instances, which this class reads but does not assign.
     */
    private static transient IpChange $ipChange;
    private String API_NAME;
    private boolean NEED_ECODE;
    private boolean NEED_SESSION;
    private String VERSION;
    /**
     * This is a long, so any 64-bit value can be stored, including negatives.
     */
    private long tipCode;

    /**
     * The order of these assignments does not matter, because none reads another.
     */
    public MtopEleNewretailEbaiRateserviceGetRateUpgradeTipRequest() {
        this.NEED_ECODE = true;
        this.NEED_SESSION = true;
        this.VERSION = "1.0";
        this.API_NAME = "mtop.ele.newretail.ebai.rateservice.getRateUpgradeTip";
        // Zero is set explicitly here, although a long field would already be zero by default.
        this.tipCode = 0;
    }

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "740807954")) {
            // The forwarded result is cast to String before return.
            return (String) ipChange.ipc$dispatch("740807954", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1607882252")) {
            ipChange.ipc$dispatch("1607882252", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1686076940")) {
            return (String) ipChange.ipc$dispatch("1686076940", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-887475990")) {
            ipChange.ipc$dispatch("-887475990", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1912880231")) {
            return (Boolean) ipChange.ipc$dispatch("1912880231", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-860348885")) {
            ipChange.ipc$dispatch("-860348885", new Object[]{this, NEED_ECODE});
            return;
        }
        // This is reached only when support returns false, so a dispatched call leaves the flag as
        // it was.
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1216285475")) {
            return (Boolean) ipChange.ipc$dispatch("1216285475", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "150845551")) {
            ipChange.ipc$dispatch("150845551", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public long getTipCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1461644616")) {
            // The result is cast to Long and unboxed, so dispatch must return a non-null Long
            // here.
            return (Long) ipChange.ipc$dispatch("-1461644616", new Object[]{this});
        }
        return this.tipCode;
    }

    public void setTipCode(long tipCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "161951732")) {
            // The boxed tipCode follows this in the argument array, matching the (this, value) order
            // used by every setter.
            ipChange.ipc$dispatch("161951732", new Object[]{this, tipCode});
            return;
        }
        // The value is stored unchanged, and no range or sign check is applied.
        this.tipCode = tipCode;
    }
}
