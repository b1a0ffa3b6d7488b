/*
 * Carries the inputs of one request: a fixed API name and version, NEED_ECODE starting false and
 * NEED_SESSION starting true, plus two string fields, phone and shopUserId. Each accessor first
 * checks the shared static $ipChange with AndroidInstantRuntime.support and its own key string.
 * When that check passes, the work is handed to ipc$dispatch with this and any argument in an
 * Object array. Otherwise the accessor only reads or writes its field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.account;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAccountReadMtopServiceCheckBindPhoneRequest implements IMTOPDataObject {
    /**
     * Static, so all instances share one value. Every getter and setter checks it before using its
     * field.
     */
    private static transient IpChange $ipChange;
    /**
     * Fixed default name of the called service method. A setter may overwrite it for one instance
     * without any check.
     */
    private String API_NAME = "mtop.ele.newretail.ebai.AccountReadMtopService.checkBindPhone";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    /**
     * Both strings start null and are stored with no format or length check. An empty or malformed
     * value reaches whatever reads this object unchanged.
     */
    private String phone = null;
    private String shopUserId = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1461809792")) {
            return (String) ipChange.ipc$dispatch("-1461809792", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2046208862")) {
            ipChange.ipc$dispatch("2046208862", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "922288094")) {
            return (String) ipChange.ipc$dispatch("922288094", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1204873560")) {
            ipChange.ipc$dispatch("1204873560", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1793429717")) {
            // The handler's result is cast and unboxed, so it must be a non-null Boolean or this
            // call throws.
            return ((Boolean) ipChange.ipc$dispatch("1793429717", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "311824153")) {
            ipChange.ipc$dispatch("311824153", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1906508783")) {
            return ((Boolean) ipChange.ipc$dispatch("-1906508783", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1327703517")) {
            ipChange.ipc$dispatch("1327703517", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getPhone() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1923016652")) {
            return (String) ipChange.ipc$dispatch("-1923016652", new Object[]{this});
        }
        return this.phone;
    }

    public void setPhone(String phone) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1287573822")) {
            // When dispatch takes the call, this method returns early and the phone field keeps
            // its previous value.
            ipChange.ipc$dispatch("-1287573822", new Object[]{this, phone});
            return;
        }
        this.phone = phone;
    }

    public String getShopUserId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-317134452")) {
            return (String) ipChange.ipc$dispatch("-317134452", new Object[]{this});
        }
        // Gives null until setShopUserId has stored a value.
        return this.shopUserId;
    }

    public void setShopUserId(String shopUserId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "943850450")) {
            ipChange.ipc$dispatch("943850450", new Object[]{this, shopUserId});
            return;
        }
        this.shopUserId = shopUserId;
    }
}
