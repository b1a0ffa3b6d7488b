/*
 * Holds the settings of an Mtop request whose API name is not fixed: API_NAME is changed only
 * through setAPI_NAME. Version is 1.0, ECode is off and session is on by default. Every accessor
 * first offers its call to the static IpChange hook by a string key. It falls back to the field
 * only when AndroidInstantRuntime.support does not accept that key. Because the name can be
 * reassigned, one instance can describe different APIs over its life.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiMtopServiceCustomizeRequest implements IMTOPDataObject {
    private static transient IpChange $ipChange;

    /**
     * API_NAME：set by the caller
     */
    private String API_NAME = "";

    private String VERSION = "1.0";

    //true, 请求 Mtop 时需要携带 ECode
    private boolean NEED_ECODE = false;

    //true, 请求 Mtop 时需要加上用户 Session 信息
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        return (String)(AndroidInstantRuntime.support(ipChange, "-556449044") ? ipChange.ipc$dispatch("-556449044", new Object[] { this }) : this.API_NAME);
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47620978")) {
            ipChange.ipc$dispatch("47620978", new Object[] { this, API_NAME });
        } else {
            // Stored without trimming or validation, so whatever the caller passes is what
            // getAPI_NAME later returns.
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String)(AndroidInstantRuntime.support(ipChange, "-572527374") ? ipChange.ipc$dispatch("-572527374", new Object[] { this }) : this.VERSION);
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2110234308")) {
            ipChange.ipc$dispatch("2110234308", new Object[] { this, VERSION });
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        // Boxing the field keeps both branches of the ternary as Boolean objects before the single
        // unboxing call.
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "-420700607") ? ipChange.ipc$dispatch("-420700607", new Object[] { this }) : Boolean.valueOf(this.NEED_ECODE))).booleanValue();
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1458605691")) {
            ipChange.ipc$dispatch("-1458605691", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "618028669") ? ipChange.ipc$dispatch("618028669", new Object[] { this }) : Boolean.valueOf(this.NEED_SESSION))).booleanValue();
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "751672649")) {
            ipChange.ipc$dispatch("751672649", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }
}
