/*
 * Describes a request that saves a sound setting: the usual name, version and flags, plus an
 * identifier and a settings payload, both null until set. Each accessor first asks the static hook
 * whether it handles the method's key. If so, ipc$dispatch returns the value or takes the new one,
 * and the field is skipped. If not, the field is read or assigned directly. Nothing here links the
 * two payload fields, so each must be set on its own.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeDeviceSaveSoundSettingRequest implements IMTOPDataObject {

	private static transient IpChange $ipChange;
	private String API_NAME = "mtop.ele.newretail.merchant.notice.device.saveSoundSetting";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = true;
    private String umid = null;
    /**
     * Despite the name, this is held as a single String. The class neither builds nor checks its
     * contents, so whatever text the caller sets is exactly what the object carries.
     */
    private String deviceSoundSettingList = null;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-741859725")) {
			return (String) ipChange.ipc$dispatch("-741859725", new Object[]{this});
		}
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1405142837")) {
			ipChange.ipc$dispatch("-1405142837", new Object[]{this, API_NAME});
		} else {
		this.API_NAME = API_NAME;
		}
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1963981685")) {
			return (String) ipChange.ipc$dispatch("-1963981685", new Object[]{this});
		}
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1924823627")) {
			ipChange.ipc$dispatch("1924823627", new Object[]{this, VERSION});
		} else {
		this.VERSION = VERSION;
		}
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "318597064")) {
			return (boolean) ipChange.ipc$dispatch("318597064", new Object[]{this});
		}
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "336852300")) {
			ipChange.ipc$dispatch("336852300", new Object[]{this, NEED_ECODE});
		} else {
		this.NEED_ECODE = NEED_ECODE;
		}
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1881480636")) {
			return (boolean) ipChange.ipc$dispatch("-1881480636", new Object[]{this});
		}
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-390050992")) {
			ipChange.ipc$dispatch("-390050992", new Object[]{this, NEED_SESSION});
		} else {
		this.NEED_SESSION = NEED_SESSION;
		}
	}

    public String getUmid() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-426878186")) {
			return (String) ipChange.ipc$dispatch("-426878186", new Object[]{this});
		}
        return umid;
    }

    /**
     * Stores the reference as given, with no null or format check. Through dispatch, the field
     * keeps its prior value.
     */
    public void setUmid(String umid) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-641078648")) {
			ipChange.ipc$dispatch("-641078648", new Object[]{this, umid});
		} else {
        this.umid = umid;
        }
    }

    /**
     * Returns null if setDeviceSoundSettingList has not been called, because the field starts as
     * null.
     */
    public String getDeviceSoundSettingList() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1172384600")) {
			return (String) ipChange.ipc$dispatch("1172384600", new Object[]{this});
		}
        return deviceSoundSettingList;
    }

    /**
     * Replaces the whole payload string on each call; nothing is merged with the earlier value.
     */
    public void setDeviceSoundSettingList(String deviceSoundSettingList) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-861966970")) {
			ipChange.ipc$dispatch("-861966970", new Object[]{this, deviceSoundSettingList});
		} else {
        this.deviceSoundSettingList = deviceSoundSettingList;
        }
    }
}
