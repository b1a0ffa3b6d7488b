/*
 * Carries the settings for one Mtop request plus one extra value, tabName. Besides the API name
 * and version 1.0, both the ECode and the session flag default to false here. Each of the five
 * getter and setter pairs first lets the static IpChange hook take the call by key through
 * ipc$dispatch, and otherwise reads or writes its own field. tabName follows the same path as the
 * fixed settings, so it can be set in any order relative to them.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiRoleServiceGetNaTabMenuRequest implements IMTOPDataObject {
    /**
     * Shared across instances and read once per accessor into a local, so the check and the
     * dispatch see the same value.
     */
    private static transient IpChange $ipChange;

    /**
     * API_NAME：mtop.ele.newretail.ebai.RoleService.getNaTabMenu
     */
    private String API_NAME = "mtop.ele.newretail.ebai.RoleService.getNaTabMenu";

    private String VERSION = "1.0";

    //true, 请求 Mtop 时需要携带 ECode
    private boolean NEED_ECODE = false;

    //true, 请求 Mtop 时需要加上用户 Session 信息
    private boolean NEED_SESSION = false;

    /**
     * Null until setTabName is called; the getter then returns null, and nothing here substitutes
     * a default.
     */
    private String tabName = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        return (String)(AndroidInstantRuntime.support(ipChange, "1639106166") ? ipChange.ipc$dispatch("1639106166", new Object[] { this }) : this.API_NAME);
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-609644248")) {
            ipChange.ipc$dispatch("-609644248", new Object[] { this, API_NAME });
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String)(AndroidInstantRuntime.support(ipChange, "-86061016") ? ipChange.ipc$dispatch("-86061016", new Object[] { this }) : this.VERSION);
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10822222")) {
            ipChange.ipc$dispatch("10822222", new Object[] { this, VERSION });
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        // A dispatched result must be a non-null Boolean, because it is cast and then unboxed with
        // booleanValue.
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "382105035") ? ipChange.ipc$dispatch("382105035", new Object[] { this }) : Boolean.valueOf(this.NEED_ECODE))).booleanValue();
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1238470287")) {
            ipChange.ipc$dispatch("1238470287", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        // Returns false unless setNEED_SESSION stored true or the hook supplies another value.
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "-979862649") ? ipChange.ipc$dispatch("-979862649", new Object[] { this }) : Boolean.valueOf(this.NEED_SESSION))).booleanValue();
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1518559277")) {
            ipChange.ipc$dispatch("-1518559277", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }

    public String getTabName() {
        IpChange ipChange = $ipChange;
        // As with the other getters, a dispatched result replaces the field value and is cast to
        // String.
        return (String)(AndroidInstantRuntime.support(ipChange, "-317778160") ? ipChange.ipc$dispatch("-317778160", new Object[] { this }) : this.tabName);
    }

    public void setTabName(String tabName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1417525350")) {
            ipChange.ipc$dispatch("1417525350", new Object[] { this, tabName });
        } else {
            // Accepts null or empty values and stores them as given, overwriting any earlier tab
            // name.
            this.tabName = tabName;
        }
    }
}
