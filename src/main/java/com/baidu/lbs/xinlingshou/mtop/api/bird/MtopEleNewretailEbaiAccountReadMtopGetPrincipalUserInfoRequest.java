/*
 * Describes an MTOP request that carries no business parameters, only the API name, version and
 * the NEED_ECODE and NEED_SESSION flags. Each getter and setter checks
 * AndroidInstantRuntime.support against the static $ipChange with its own key. On a match the call
 * goes to ipc$dispatch with the receiver and argument; otherwise the field is used. Because there
 * are no payload fields, a new instance is ready to use as soon as it is created.
 */
package com.baidu.lbs.xinlingshou.mtop.api.bird;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAccountReadMtopGetPrincipalUserInfoRequest implements IMTOPDataObject {
    /**
     * Shared by all instances because it is static; marked transient so Java serialization skips
     * it.
     */
    private static transient IpChange $ipChange;
    
    private String API_NAME = "mtop.ele.newretail.ebai.AccountReadMtop.getPrincipalUserInfo";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    /**
     * Defaults to true for this request; setNEED_SESSION can change it on a single instance.
     */
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange, "-311323377")) {
            // Returns the dispatcher's result cast to String instead of the field whenever the
            // handler supports this key.
            return (String) $ipChange.ipc$dispatch("-311323377", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        if (AndroidInstantRuntime.support($ipChange, "-943417937")) {
            $ipChange.ipc$dispatch("-943417937", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange, "959400559")) {
            return (String) $ipChange.ipc$dispatch("959400559", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        if (AndroidInstantRuntime.support($ipChange, "-1939607321")) {
            $ipChange.ipc$dispatch("-1939607321", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        if (AndroidInstantRuntime.support($ipChange, "1128240740")) {
            // The Boolean cast and unboxing mean that a null from the dispatcher raises
            // NullPointerException.
            return ((Boolean) $ipChange.ipc$dispatch("1128240740", new Object[]{this})).booleanValue();
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange, "1015344360")) {
            // Boxing with Boolean.valueOf lets the flag travel in the Object[] argument array.
            $ipChange.ipc$dispatch("1015344360", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange, "-1202988576")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1202988576", new Object[]{this})).booleanValue();
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        // The value is written to the field only when no handler claims this key; on a match the
        // field keeps its old value.
        if (AndroidInstantRuntime.support($ipChange, "-1194210324")) {
            $ipChange.ipc$dispatch("-1194210324", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }

}
