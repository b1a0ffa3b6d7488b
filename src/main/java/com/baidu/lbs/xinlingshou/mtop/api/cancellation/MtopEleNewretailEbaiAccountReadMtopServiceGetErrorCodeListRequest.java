/*
 * Represents an MTOP request that has no parameters of its own. It carries the API name, version
 * "1.0", and NEED_ECODE and NEED_SESSION, both false by default. Each getter and setter first
 * checks AndroidInstantRuntime.support for the static $ipChange with its own key, and on a match
 * hands the call to ipc$dispatch. Otherwise it works on the instance field, so values set on one
 * object never reach another.
 */
package com.baidu.lbs.xinlingshou.mtop.api.cancellation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAccountReadMtopServiceGetErrorCodeListRequest implements IMTOPDataObject {
    /**
     * Static, so the handler is common to every instance; transient, so Java serialization omits
     * it.
     */
    private static transient IpChange $ipChange;
    
    private String API_NAME = "mtop.ele.newretail.ebai.AccountReadMtopService.getErrorCodeList";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    /**
     * Defaults to false; each instance keeps its own copy, which setNEED_SESSION may replace.
     */
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange, "-356990900")) {
            return (String) $ipChange.ipc$dispatch("-356990900", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        if (AndroidInstantRuntime.support($ipChange, "1935856146")) {
            $ipChange.ipc$dispatch("1935856146", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        // When supported, the version comes from the dispatcher cast to String instead of from the
        // field.
        if (AndroidInstantRuntime.support($ipChange, "1927758738")) {
            return (String) $ipChange.ipc$dispatch("1927758738", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        if (AndroidInstantRuntime.support($ipChange, "-1985274844")) {
            $ipChange.ipc$dispatch("-1985274844", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        if (AndroidInstantRuntime.support($ipChange, "221698977")) {
            // Casting the dispatched Object to Boolean and unboxing it throws if the dispatcher
            // returns null.
            return ((Boolean) $ipChange.ipc$dispatch("221698977", new Object[]{this})).booleanValue();
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange, "1707071205")) {
            // The flag is boxed with Boolean.valueOf because the dispatcher takes its arguments as
            // an Object[].
            $ipChange.ipc$dispatch("1707071205", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange, "-511261731")) {
            return ((Boolean) $ipChange.ipc$dispatch("-511261731", new Object[]{this})).booleanValue();
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange, "2130324137")) {
            $ipChange.ipc$dispatch("2130324137", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
        } else {
            // The field changes only on the non-dispatched path.
            this.NEED_SESSION = NEED_SESSION;
        }
    }

}
