/*
 * Holds one MTOP request with two parameters, a phone string and a long type, plus its API name,
 * version "1.0", and NEED_ECODE and NEED_SESSION, both false by default. A caller creates the
 * object, sets phone and type through their setters, and reads the values back through the
 * getters. Every accessor first asks AndroidInstantRuntime.support whether the static $ipChange
 * handles its key, and if so delegates to ipc$dispatch. Otherwise it works on the instance field
 * directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.cancellation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAccountWriteMtopServiceSendVcodeRequest implements IMTOPDataObject {
    /**
     * Static and transient: shared by every instance and excluded from Java serialization.
     */
    private static transient IpChange $ipChange;
    
    private String API_NAME = "mtop.ele.newretail.ebai.AccountWriteMtopService.sendVcode";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;

    /**
     * Null until setPhone is called, so a request built without it carries a null phone.
     */
    private String phone = null;

    /**
     * Defaults to 0 when setType is never called; any long value is accepted, with no range check.
     */
    private long type = 0L;

    public String getAPI_NAME() {
        // On a supported key the field is bypassed, and the dispatcher's result is cast to String.
        if (AndroidInstantRuntime.support($ipChange, "1587921253")) {
            return (String) $ipChange.ipc$dispatch("1587921253", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        if (AndroidInstantRuntime.support($ipChange, "2098590745")) {
            $ipChange.ipc$dispatch("2098590745", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange, "-918996135")) {
            return (String) $ipChange.ipc$dispatch("-918996135", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        if (AndroidInstantRuntime.support($ipChange, "-40362691")) {
            $ipChange.ipc$dispatch("-40362691", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        // The dispatched result is cast to Boolean and unboxed, which throws if it is null.
        if (AndroidInstantRuntime.support($ipChange, "-980209990")) {
            return ((Boolean) $ipChange.ipc$dispatch("-980209990", new Object[]{this})).booleanValue();
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange, "2018756542")) {
            $ipChange.ipc$dispatch("2018756542", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange, "-199576394")) {
            return ((Boolean) $ipChange.ipc$dispatch("-199576394", new Object[]{this})).booleanValue();
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange, "1012222274")) {
            $ipChange.ipc$dispatch("1012222274", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }

    public String getPhone() {
        // Like the other getters, this returns the dispatcher's answer instead of the phone field
        // whenever the key is supported.
        if (AndroidInstantRuntime.support($ipChange, "-1008732561")) {
            return (String) $ipChange.ipc$dispatch("-1008732561", new Object[]{this});
        }
        return phone;
    }

    public void setPhone(String phone) {
        if (AndroidInstantRuntime.support($ipChange, "1285429223")) {
            $ipChange.ipc$dispatch("1285429223", new Object[]{this, phone});
        } else {
            // Stored as given, with no trimming or validation; null is accepted as well.
            this.phone = phone;
        }
    }

    public long getType() {
        if (AndroidInstantRuntime.support($ipChange, "-251267675")) {
            // The dispatcher returns an Object, so it is cast to Long and unboxed; a null result
            // throws NullPointerException.
            return ((Long) $ipChange.ipc$dispatch("-251267675", new Object[]{this})).longValue();
        }
        return type;
    }

    public void setType(long type) {
        if (AndroidInstantRuntime.support($ipChange, "712087615")) {
            // Long.valueOf boxes the primitive type so it fits the Object[] argument array passed
            // to ipc$dispatch.
            $ipChange.ipc$dispatch("712087615", new Object[]{this, Long.valueOf(type)});
        } else {
            this.type = type;
        }
    }

}
