/*
 * Request object whose API name field is
 * "mtop.ele.newretail.ebai.GrayMtopService.checkGrayAgentEnter" at version "1.0", with ecode and
 * session both required. It has no parameter fields, so the request is defined entirely by these
 * four header values. Accessors consult the static $ipChange first and fall back to the field only
 * when AndroidInstantRuntime.support does not accept the key.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiShopOperatedMerchantRequest implements IMTOPDataObject {
    private static transient IpChange $ipChange;

    /**
     * Go by this value, not the class name: it targets GrayMtopService.checkGrayAgentEnter, and
     * setAPI_NAME can overwrite it for this instance.
     */
    private String API_NAME = "mtop.ele.newretail.ebai.GrayMtopService.checkGrayAgentEnter";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-923107223")) {
            return (String) ipChange.ipc$dispatch("-923107223", new Object[]{this});
        }
        return API_NAME;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
     * instance rather than the argument.
     */
    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1566119317")) {
            ipChange.ipc$dispatch("1566119317", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1770949589")) {
            return (String) ipChange.ipc$dispatch("1770949589", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1743576129")) {
            ipChange.ipc$dispatch("1743576129", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1722709438")) {
            // The boxed Boolean from the dispatcher is unboxed on return, so a null there throws
            // NullPointerException.
            return (Boolean) ipChange.ipc$dispatch("1722709438", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1069112770")) {
            // The primitive argument is autoboxed into the Object array, so the dispatcher sees a
            // Boolean, not a boolean.
            ipChange.ipc$dispatch("1069112770", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1149220166")) {
            return (Boolean) ipChange.ipc$dispatch("-1149220166", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1062375866")) {
            ipChange.ipc$dispatch("-1062375866", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

}
