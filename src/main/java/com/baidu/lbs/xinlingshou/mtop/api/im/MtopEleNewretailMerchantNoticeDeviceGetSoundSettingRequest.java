/*
 * Describes a request that reads a sound setting, keyed by two optional values beside the usual
 * API name, version and flags. Both extra fields start as null and are filled by their setters
 * before the object is used. As in every accessor here, the static hook is checked first with a
 * per-method key; when it accepts, ipc$dispatch supplies the result or takes the new value, and
 * the field is bypassed. Otherwise the getter returns the field and the setter assigns it.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeDeviceGetSoundSettingRequest implements IMTOPDataObject {

	private static transient IpChange $ipChange;
	private String API_NAME = "mtop.ele.newretail.merchant.notice.device.getSoundSetting";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = true;
    private String umid = null;
    /**
     * Declared as Integer rather than int, so "not set" is a real state: it stays null until
     * setType is called, and null can be set back later.
     */
    private Integer type = null;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "321529860")) {
			return (String) ipChange.ipc$dispatch("321529860", new Object[]{this});
		}
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1495163226")) {
			ipChange.ipc$dispatch("1495163226", new Object[]{this, API_NAME});
		} else {
		this.API_NAME = API_NAME;
		}
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-682752806")) {
			return (String) ipChange.ipc$dispatch("-682752806", new Object[]{this});
		}
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1306754084")) {
			ipChange.ipc$dispatch("-1306754084", new Object[]{this, VERSION});
		} else {
		this.VERSION = VERSION;
		}
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1075753817")) {
			return (boolean) ipChange.ipc$dispatch("1075753817", new Object[]{this});
		}
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2115018909")) {
			ipChange.ipc$dispatch("2115018909", new Object[]{this, NEED_ECODE});
		} else {
		this.NEED_ECODE = NEED_ECODE;
		}
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-103314027")) {
			return (boolean) ipChange.ipc$dispatch("-103314027", new Object[]{this});
		}
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-968923551")) {
			ipChange.ipc$dispatch("-968923551", new Object[]{this, NEED_SESSION});
		} else {
		this.NEED_SESSION = NEED_SESSION;
		}
	}

    public String getUmid() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-447883993")) {
			return (String) ipChange.ipc$dispatch("-447883993", new Object[]{this});
		}
        return umid;
    }

    /**
     * The value is stored as given; null and empty strings are not rejected.
     */
    public void setUmid(String umid) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1292258665")) {
			ipChange.ipc$dispatch("-1292258665", new Object[]{this, umid});
		} else {
        this.umid = umid;
        }
    }

    public Integer getType() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1429020761")) {
			// The cast to Integer passes null through unchanged, unlike the primitive casts in the
			// flag getters, which would throw on null.
			return (Integer) ipChange.ipc$dispatch("1429020761", new Object[]{this});
		}
        return type;
    }

    /**
     * Taking Integer lets a caller clear the type by passing null. Passing an int autoboxes it.
     */
    public void setType(Integer type) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-157354607")) {
			ipChange.ipc$dispatch("-157354607", new Object[]{this, type});
		} else {
        this.type = type;
        }
    }
}
