/*
 * Carries the inputs of one account-change request: a fixed API name and version, both flags
 * starting false, four string fields and one long. The strings are phone, passwordOld, vcode and
 * passwordNew, and the long is type. Each accessor first asks AndroidInstantRuntime.support
 * whether the shared static $ipChange handles its key string. If so, the call is forwarded to
 * ipc$dispatch with this and the argument in an Object array, and the field is left alone.
 * Otherwise the accessor reads or writes its field with no checks. The class itself does not say
 * which fields a given request must fill.
 */
package com.baidu.lbs.xinlingshou.mtop.api.account;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAccountWriteMtopModifyAccountInfoRequest implements IMTOPDataObject {
    /**
     * Static, so a single value is shared by all instances. Every accessor tests it before using
     * its field.
     */
    private static transient IpChange $ipChange;
    /**
     * Default service method name. setAPI_NAME can overwrite it per instance, with no check on the
     * value.
     */
    private String API_NAME = "mtop.ele.newretail.ebai.AccountWriteMtop.modifyAccountInfo";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * Both flags start false here. Each can be set per instance, and this class never acts on
     * either.
     */
    private boolean NEED_SESSION = false;

    /**
     * Every string field starts null and type starts 0. Nothing here ties the fields together or
     * requires any of them to be set before the object is used.
     */
    private String phone = null;
    /**
     * The old and new password strings are set and returned exactly as passed. No comparison or
     * format check happens in this class.
     */
    private String passwordOld = null;
    /**
     * Held as a long with no range check. This class gives its values no meaning, so any long,
     * including 0 and negatives, is stored.
     */
    private long type = 0;
    /**
     * Stored unchanged. Like the other strings, it may be null or empty if the caller leaves it
     * so.
     */
    private String vcode = null;
    private String passwordNew = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-52505380")) {
            return (String) ipChange.ipc$dispatch("-52505380", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1509994622")) {
            ipChange.ipc$dispatch("-1509994622", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "275012866")) {
            return (String) ipChange.ipc$dispatch("275012866", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1680789324")) {
            ipChange.ipc$dispatch("-1680789324", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1622675505")) {
            return ((Boolean) ipChange.ipc$dispatch("1622675505", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-574216331")) {
            ipChange.ipc$dispatch("-574216331", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1502418029")) {
            return ((Boolean) ipChange.ipc$dispatch("1502418029", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "246323001")) {
            ipChange.ipc$dispatch("246323001", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getPhone() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1334406744")) {
            return (String) ipChange.ipc$dispatch("1334406744", new Object[]{this});
        }
        return this.phone;
    }

    public void setPhone(String phone) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "908303646")) {
            ipChange.ipc$dispatch("908303646", new Object[]{this, phone});
            return;
        }
        this.phone = phone;
    }

    public String getPasswordOld() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "88364086")) {
            return (String) ipChange.ipc$dispatch("88364086", new Object[]{this});
        }
        return this.passwordOld;
    }

    public void setPasswordOld(String passwordOld) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "439335424")) {
            ipChange.ipc$dispatch("439335424", new Object[]{this, passwordOld});
            return;
        }
        this.passwordOld = passwordOld;
    }

    public long getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1136248270")) {
            // The handler's result is cast to Long and unboxed, so it must return a non-null Long
            // or this getter throws.
            return ((Long) ipChange.ipc$dispatch("1136248270", new Object[]{this})).longValue();
        }
        return this.type;
    }

    public void setType(long type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "775408950")) {
            // Long.valueOf boxes the primitive because ipc$dispatch only accepts an Object array.
            ipChange.ipc$dispatch("775408950", new Object[]{this, Long.valueOf(type)});
            return;
        }
        this.type = type;
    }

    public String getVcode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "996812749")) {
            return (String) ipChange.ipc$dispatch("996812749", new Object[]{this});
        }
        return this.vcode;
    }

    public void setVcode(String vcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-967175607")) {
            ipChange.ipc$dispatch("-967175607", new Object[]{this, vcode});
            return;
        }
        // When dispatch does not take the call, the field is overwritten, and a null argument
        // resets it to its starting value.
        this.vcode = vcode;
    }

    public String getPasswordNew() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-54208209")) {
            return (String) ipChange.ipc$dispatch("-54208209", new Object[]{this});
        }
        return this.passwordNew;
    }

    public void setPasswordNew(String passwordNew) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "314561575")) {
            ipChange.ipc$dispatch("314561575", new Object[]{this, passwordNew});
            return;
        }
        // Stores the argument exactly as given. The class does not compare it with passwordOld, so
        // equal or empty values are kept.
        this.passwordNew = passwordNew;
    }
}
