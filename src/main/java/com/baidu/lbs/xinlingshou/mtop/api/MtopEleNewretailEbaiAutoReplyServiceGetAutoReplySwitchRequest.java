/*
 * Describes one call to the getAutoReplySwitch API as an IMTOPDataObject holding the API name,
 * version, two request flags and a numeric shop id, each with a getter and setter. Every accessor
 * first asks AndroidInstantRuntime whether its id is supported on the shared static $ipChange and,
 * when it is, returns or forwards through ipc$dispatch without touching the field.
 */
package com.baidu.lbs.xinlingshou.mtop.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAutoReplyServiceGetAutoReplySwitchRequest implements IMTOPDataObject {
    /**
     * Static, so one value is shared by all instances and checked at the start of every accessor.
     */
    private static transient IpChange $ipChange;

    /**
     * The name and the version 1.0 are plain fields with setters, so both can be replaced per
     * instance.
     */
    private String API_NAME = "mtop.ele.newretail.ebai.AutoReplyService.getAutoReplySwitch";

    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;
    /**
     * Unlike the change and delete requests, shopId here is a long defaulting to 0, so callers
     * pass a number and an unset instance reports 0.
     */
    private long shopId = 0L;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2081486399")) {
            return (String) ipChange.ipc$dispatch("2081486399", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "219241087")) {
            ipChange.ipc$dispatch("219241087", new Object[]{this, aPI_NAME});
            return;
        }
        this.API_NAME = aPI_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "898040639")) {
            return (String) ipChange.ipc$dispatch("898040639", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String vERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "453202455")) {
            ipChange.ipc$dispatch("453202455", new Object[]{this, vERSION});
            return;
        }
        this.VERSION = vERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        // The Object from ipc$dispatch is cast to Boolean and unboxed, so a null result would
        // throw NullPointerException.
        if (AndroidInstantRuntime.support(ipChange, "1336366996")) {
            return ((Boolean) ipChange.ipc$dispatch("1336366996", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-838786536")) {
            ipChange.ipc$dispatch("-838786536", new Object[]{this, Boolean.valueOf(nEED_ECODE)});
            return;
        }
        this.NEED_ECODE = nEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1237847824")) {
            return ((Boolean) ipChange.ipc$dispatch("1237847824", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-602573540")) {
            ipChange.ipc$dispatch("-602573540", new Object[]{this, Boolean.valueOf(nEED_SESSION)});
            return;
        }
        this.NEED_SESSION = nEED_SESSION;
    }

    public long getShopId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "450313908")) {
            // The dispatch result is cast to Long and unboxed, so it has to be a non-null Long.
            return ((Long) ipChange.ipc$dispatch("450313908", new Object[]{this})).longValue();
        }
        return this.shopId;
    }

    public void setShopId(long shopId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1848991248")) {
            // Long.valueOf boxes the id for the Object array; the value is stored without any
            // range check.
            ipChange.ipc$dispatch("1848991248", new Object[]{this, Long.valueOf(shopId)});
            return;
        }
        this.shopId = shopId;
    }

}
