/*
 * Holds the settings for one Mtop call as a plain data object: an API name, a version, and two
 * flags for whether the call carries an ECode and the user session. Every getter and setter first
 * checks the shared static IpChange hook. When AndroidInstantRuntime.support returns true for that
 * method's key, the call is handed to ipc$dispatch with the receiver and arguments, and the field
 * is neither read nor written. Otherwise the accessor works directly on the field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiCommonMtopServiceGetAppHourMasterDataRequest implements IMTOPDataObject {
    /**
     * Static, so one hook value is consulted by every instance; each accessor copies it into a
     * local once and uses that copy for both the check and the dispatch.
     */
    private static transient IpChange $ipChange;

    /**
     * API_NAME：mtop.nr.mda.portal.operation.overview.getHourMasterData
     */
    private String API_NAME = "mtop.nr.mda.portal.operation.overview.getHourMasterData";

    /**
     * Returned unchanged unless setVERSION replaces it; nothing checks the format of a new value.
     */
    private String VERSION = "1.0";

    //true, 请求 Mtop 时需要携带 ECode
    private boolean NEED_ECODE = false;

    //true, 请求 Mtop 时需要加上用户 Session 信息
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        // A dispatched result is cast to String, so the hook has to return a String or null here.
        return (String)(AndroidInstantRuntime.support(ipChange, "1780034697") ? ipChange.ipc$dispatch("1780034697", new Object[] { this }) : this.API_NAME);
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-535827083")) {
            ipChange.ipc$dispatch("-535827083", new Object[] { this, API_NAME });
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String)(AndroidInstantRuntime.support(ipChange, "-774251595") ? ipChange.ipc$dispatch("-774251595", new Object[] { this }) : this.VERSION);
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "151750753")) {
            ipChange.ipc$dispatch("151750753", new Object[] { this, VERSION });
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        // The field is boxed so both branches yield a Boolean; a dispatched result must be a
        // non-null Boolean, since unboxing null throws NullPointerException.
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "233398750") ? ipChange.ipc$dispatch("233398750", new Object[] { this }) : Boolean.valueOf(this.NEED_ECODE))).booleanValue();
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "65651170")) {
            ipChange.ipc$dispatch("65651170", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "2142285530") ? ipChange.ipc$dispatch("2142285530", new Object[] { this }) : Boolean.valueOf(this.NEED_SESSION))).booleanValue();
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "978668134")) {
            ipChange.ipc$dispatch("978668134", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }
}
