/*
 * Describes one Mtop request by its API name, version 1.0, an ECode flag that defaults to false
 * and a session flag that defaults to true. The getters and setters share one control path: load
 * the static IpChange hook, ask AndroidInstantRuntime.support about the method's own key, then
 * either forward the receiver and arguments to ipc$dispatch or fall through to the plain field. No
 * accessor depends on another, so they may be called in any order.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiRoleServiceGetNaPrivilegeMenuRequest implements IMTOPDataObject {
    /**
     * Being static, its value is shared by every instance, and each accessor reads it exactly once
     * into a local.
     */
    private static transient IpChange $ipChange;

    /**
     * API_NAME：mtop.ele.newretail.ebai.RoleService.getNaPrivilegeMenu
     */
    private String API_NAME = "mtop.ele.newretail.ebai.RoleService.getNaPrivilegeMenu";

    private String VERSION = "1.0";

    //true, 请求 Mtop 时需要携带 ECode
    private boolean NEED_ECODE = false;

    //true, 请求 Mtop 时需要加上用户 Session 信息
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        // The hook's answer is cast to String, so any other type would raise ClassCastException
        // here.
        return (String)(AndroidInstantRuntime.support(ipChange, "-1859949870") ? ipChange.ipc$dispatch("-1859949870", new Object[] { this }) : this.API_NAME);
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1706198964")) {
            ipChange.ipc$dispatch("-1706198964", new Object[] { this, API_NAME });
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String)(AndroidInstantRuntime.support(ipChange, "-891670452") ? ipChange.ipc$dispatch("-891670452", new Object[] { this }) : this.VERSION);
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "806733482")) {
            ipChange.ipc$dispatch("806733482", new Object[] { this, VERSION });
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "107172391") ? ipChange.ipc$dispatch("107172391", new Object[] { this }) : Boolean.valueOf(this.NEED_ECODE))).booleanValue();
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-978795541")) {
            ipChange.ipc$dispatch("-978795541", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
        } else {
            // Only reached when the hook declines the key; a handled call leaves NEED_ECODE as it
            // was.
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        // Yields true from the field initializer unless setNEED_SESSION stored false or the hook
        // supplies another value.
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "1097838819") ? ipChange.ipc$dispatch("1097838819", new Object[] { this }) : Boolean.valueOf(this.NEED_SESSION))).booleanValue();
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2007241169")) {
            ipChange.ipc$dispatch("-2007241169", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }
}
