/*
 * Holds the settings for one MTOP request: an API name, a version, the NEED_ECODE and NEED_SESSION
 * flags, and a umid string. Each of these has a getter and a setter. Every accessor first asks
 * AndroidInstantRuntime.support whether the shared static $ipChange handles that accessor's key.
 * If it does, the receiver and any argument go to $ipChange.ipc$dispatch, and the field is neither
 * read nor written. Otherwise the accessor reads or writes its own field directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.agoo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopWdktradeSupplychainDeviceUnBindPushServiceRequest implements IMTOPDataObject {
    /**
     * Static, so one handler is shared by every instance of this class; transient keeps it out of
     * Java serialization of the object.
     */
    private static transient IpChange $ipChange;
    
    /**
     * A plain instance field with a default, so setAPI_NAME can replace the name on any single
     * request object without affecting others.
     */
    private String API_NAME = "mtop.wdktrade.supplychain.device.unBindPushService";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = true;

    /**
     * Null on a new object until setUmid stores a value, so getUmid returns null in that state
     * unless the dispatcher answers instead.
     */
    private String umid = null;

    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange, "-1818174725")) {
            // When the dispatcher takes over, its Object result is cast to String, so a result of
            // another type fails with ClassCastException.
            return (String) $ipChange.ipc$dispatch("-1818174725", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        if (AndroidInstantRuntime.support($ipChange, "-411169469")) {
            $ipChange.ipc$dispatch("-411169469", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange, "910792451")) {
            return (String) $ipChange.ipc$dispatch("910792451", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        if (AndroidInstantRuntime.support($ipChange, "848508627")) {
            $ipChange.ipc$dispatch("848508627", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        if (AndroidInstantRuntime.support($ipChange, "1068512336")) {
            // The dispatched result is cast to Boolean and unboxed, so a null result throws
            // NullPointerException rather than reading as false.
            return ((Boolean) $ipChange.ipc$dispatch("1068512336", new Object[]{this})).booleanValue();
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange, "-549077036")) {
            // The primitive argument is boxed with Boolean.valueOf so it fits the Object[] handed
            // to the dispatcher.
            $ipChange.ipc$dispatch("-549077036", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange, "1527557324")) {
            return ((Boolean) $ipChange.ipc$dispatch("1527557324", new Object[]{this})).booleanValue();
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange, "-1364618280")) {
            $ipChange.ipc$dispatch("-1364618280", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }

    public String getUmid() {
        if (AndroidInstantRuntime.support($ipChange, "-1224041570")) {
            return (String) $ipChange.ipc$dispatch("-1224041570", new Object[]{this});
        }
        return umid;
    }

    /**
     * When no handler claims this key, the given umid, null included, is stored unchanged.
     */
    public void setUmid(String umid) {
        if (AndroidInstantRuntime.support($ipChange, "416660224")) {
            $ipChange.ipc$dispatch("416660224", new Object[]{this, umid});
        } else {
            this.umid = umid;
        }
    }

}
