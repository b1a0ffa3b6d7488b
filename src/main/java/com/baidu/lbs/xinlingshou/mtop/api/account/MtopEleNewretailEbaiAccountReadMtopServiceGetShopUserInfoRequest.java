/*
 * Describes a request with no parameters beyond its settings: a fixed API name and version,
 * NEED_ECODE starting false and NEED_SESSION starting true. Each getter and setter first checks
 * the shared static $ipChange through AndroidInstantRuntime.support with its own key string. On a
 * match, the call is routed to ipc$dispatch and returns without touching the field. Otherwise the
 * getter returns the field, or the setter stores the argument.
 */
package com.baidu.lbs.xinlingshou.mtop.api.account;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAccountReadMtopServiceGetShopUserInfoRequest implements IMTOPDataObject {
    /**
     * Static hook shared by all instances. Each accessor consults it before reading or writing its
     * field.
     */
    private static transient IpChange $ipChange;
    /**
     * Default service method name. setAPI_NAME may replace it for one instance, and nothing
     * validates the new string.
     */
    private String API_NAME = "mtop.ele.newretail.ebai.AccountReadMtopService.getShopUserInfo";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Starts true while NEED_ECODE starts false. Both can be changed per instance.
     */
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "68750800")) {
            return (String) ipChange.ipc$dispatch("68750800", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2046020338")) {
            ipChange.ipc$dispatch("-2046020338", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1522190962")) {
            return (String) ipChange.ipc$dispatch("-1522190962", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1559533144")) {
            ipChange.ipc$dispatch("-1559533144", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1085624027")) {
            // Unboxing the dispatched result requires the handler to return a non-null Boolean.
            return ((Boolean) ipChange.ipc$dispatch("-1085624027", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-499885207")) {
            // Boolean.valueOf wraps the primitive so it fits the Object array that ipc$dispatch
            // takes.
            ipChange.ipc$dispatch("-499885207", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1576749153")) {
            return ((Boolean) ipChange.ipc$dispatch("1576749153", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1335910867")) {
            ipChange.ipc$dispatch("-1335910867", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }
}
