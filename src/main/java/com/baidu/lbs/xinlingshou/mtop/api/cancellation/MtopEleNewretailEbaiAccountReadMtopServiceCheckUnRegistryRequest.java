/*
 * Holds one MTOP request with a fixed set of defaults: the API name, version "1.0", and false for
 * both NEED_ECODE and NEED_SESSION. It has no payload fields. Each accessor asks
 * AndroidInstantRuntime.support whether the static $ipChange handles its key. If so, it delegates
 * to ipc$dispatch with the receiver and argument; if not, it reads or assigns the field itself.
 */
package com.baidu.lbs.xinlingshou.mtop.api.cancellation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAccountReadMtopServiceCheckUnRegistryRequest implements IMTOPDataObject {
    /**
     * Static and transient: one handler for every instance, and left out of Java serialization.
     */
    private static transient IpChange $ipChange;
    
    private String API_NAME = "mtop.ele.newretail.ebai.AccountReadMtopService.checkUnRegistry";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    /**
     * False by default here, unlike requests that start with true; setNEED_SESSION can change it.
     */
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange, "150317969")) {
            // On a supported key the dispatcher's Object result is cast to String, so a result of
            // another type throws ClassCastException.
            return (String) $ipChange.ipc$dispatch("150317969", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        if (AndroidInstantRuntime.support($ipChange, "482561901")) {
            $ipChange.ipc$dispatch("482561901", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange, "-1519559763")) {
            return (String) $ipChange.ipc$dispatch("-1519559763", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        if (AndroidInstantRuntime.support($ipChange, "-1477965975")) {
            $ipChange.ipc$dispatch("-1477965975", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        if (AndroidInstantRuntime.support($ipChange, "-1166741274")) {
            // A dispatched null or non-Boolean result throws when it is cast and unboxed, instead
            // of falling back to the field.
            return ((Boolean) $ipChange.ipc$dispatch("-1166741274", new Object[]{this})).booleanValue();
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange, "-1144148246")) {
            // Boolean.valueOf boxes the flag so it can sit in the Object[] passed to ipc$dispatch.
            $ipChange.ipc$dispatch("-1144148246", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange, "932486114")) {
            return ((Boolean) $ipChange.ipc$dispatch("932486114", new Object[]{this})).booleanValue();
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange, "-1997400722")) {
            $ipChange.ipc$dispatch("-1997400722", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
        } else {
            // Only reached when no handler claims the key; in that case the flag field is
            // overwritten directly.
            this.NEED_SESSION = NEED_SESSION;
        }
    }

}
