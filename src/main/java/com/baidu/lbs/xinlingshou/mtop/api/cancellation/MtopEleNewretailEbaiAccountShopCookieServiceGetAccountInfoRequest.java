/*
 * Describes an MTOP request made up only of an API name, version "1.0", and the NEED_ECODE and
 * NEED_SESSION flags, both false at first. It has no extra parameters. Every accessor checks
 * AndroidInstantRuntime.support for the static $ipChange and its own key. If the key is supported,
 * the call is routed to ipc$dispatch with the receiver and argument. Otherwise the accessor
 * returns or assigns the instance field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.cancellation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAccountShopCookieServiceGetAccountInfoRequest implements IMTOPDataObject {
    /**
     * Static, so all instances share one handler; transient, so it is not part of Java
     * serialization.
     */
    private static transient IpChange $ipChange;
    
    private String API_NAME = "mtop.ele.newretail.ebai.AccountShopCookieService.getAccountInfo";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    /**
     * Starts as false on every new instance; setNEED_SESSION can switch it on for one request.
     */
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange, "-647436360")) {
            // A supported key makes this return the dispatcher's result cast to String, and the
            // field is skipped.
            return (String) $ipChange.ipc$dispatch("-647436360", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        if (AndroidInstantRuntime.support($ipChange, "1521981478")) {
            $ipChange.ipc$dispatch("1521981478", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange, "-1960935770")) {
            return (String) $ipChange.ipc$dispatch("-1960935770", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        if (AndroidInstantRuntime.support($ipChange, "2019246992")) {
            $ipChange.ipc$dispatch("2019246992", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        if (AndroidInstantRuntime.support($ipChange, "-149202163")) {
            // Unboxing the dispatched Boolean throws NullPointerException if the dispatcher
            // returns null.
            return ((Boolean) $ipChange.ipc$dispatch("-149202163", new Object[]{this})).booleanValue();
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange, "1753361233")) {
            // Boolean.valueOf wraps the primitive so it fits the dispatcher's Object[] argument.
            $ipChange.ipc$dispatch("1753361233", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange, "-464971703")) {
            return ((Boolean) $ipChange.ipc$dispatch("-464971703", new Object[]{this})).booleanValue();
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange, "-629599211")) {
            $ipChange.ipc$dispatch("-629599211", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
        } else {
            // Assigned only when no handler claims this key.
            this.NEED_SESSION = NEED_SESSION;
        }
    }

}
