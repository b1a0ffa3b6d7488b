/*
 * Describes one Mtop request as a mutable data object holding the API name below, version 1.0, an
 * ECode flag left false and a session flag set true. Each accessor copies the static $ipChange
 * into a local and asks AndroidInstantRuntime.support whether that method's string key is handled.
 * If so, the receiver and any argument go to ipc$dispatch and the field is bypassed; otherwise the
 * field is returned or assigned directly. Setters store values without checks, so null or empty
 * strings are kept as given.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiCommonMtopServiceGetAppShopManageDataRequest implements IMTOPDataObject {
    /**
     * One static hook covers all instances, so whatever it handles applies to every object of this
     * class at once.
     */
    private static transient IpChange $ipChange;

    /**
     * API_NAME：mtop.ele.newretail.ebai.CommonMtopService.getAppShopManageData
     */
    private String API_NAME = "mtop.ele.newretail.ebai.CommonMtopService.getAppShopManageData";

    private String VERSION = "1.0";

    //true, 请求 Mtop 时需要携带 ECode
    private boolean NEED_ECODE = false;

    //true, 请求 Mtop 时需要加上用户 Session 信息
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        return (String)(AndroidInstantRuntime.support(ipChange, "-767417442") ? ipChange.ipc$dispatch("-767417442", new Object[] { this }) : this.API_NAME);
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2097535232")) {
            ipChange.ipc$dispatch("2097535232", new Object[] { this, API_NAME });
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        // Returns the version last stored; with no setter call this is 1.0.
        return (String)(AndroidInstantRuntime.support(ipChange, "1775971840") ? ipChange.ipc$dispatch("1775971840", new Object[] { this }) : this.VERSION);
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1899265910")) {
            ipChange.ipc$dispatch("1899265910", new Object[] { this, VERSION });
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "-574283021") ? ipChange.ipc$dispatch("-574283021", new Object[] { this }) : Boolean.valueOf(this.NEED_ECODE))).booleanValue();
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1272549815")) {
            // The primitive argument is boxed with Boolean.valueOf to fit the Object array passed
            // to the hook.
            ipChange.ipc$dispatch("1272549815", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        // The ternary always yields an object to cast and unbox; a hook returning null would make
        // booleanValue throw NullPointerException.
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "-945783121") ? ipChange.ipc$dispatch("-945783121", new Object[] { this }) : Boolean.valueOf(this.NEED_SESSION))).booleanValue();
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1167096059")) {
            ipChange.ipc$dispatch("1167096059", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }
}
