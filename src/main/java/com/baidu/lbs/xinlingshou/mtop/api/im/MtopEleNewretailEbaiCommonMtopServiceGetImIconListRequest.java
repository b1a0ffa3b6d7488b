/*
 * Carries the fixed settings for one remote call that takes no business parameters: an API name, a
 * version string and two flags, each with a getter and a setter. Every accessor first copies the
 * shared static hook into a local and asks AndroidInstantRuntime.support whether it handles that
 * method's key. If it does, the call goes to ipc$dispatch with this object (and the new value, for
 * a setter), and the field is neither read nor written. Otherwise the field is read or assigned
 * directly, so a fresh instance already holds usable defaults.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiCommonMtopServiceGetImIconListRequest implements IMTOPDataObject {

	/**
	 * Static, so every instance of the class shares this one hook. Each accessor reads it once
	 * into a local, so the support check and the dispatch use the same reference even if the field
	 * changes in between.
	 */
	private static transient IpChange $ipChange;
	private String API_NAME = "mtop.ele.newretail.ebai.CommonMtopService.getImIconList";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = true;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1176850605")) {
			return (String) ipChange.ipc$dispatch("-1176850605", new Object[]{this});
		}
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2004958229")) {
			ipChange.ipc$dispatch("-2004958229", new Object[]{this, API_NAME});
		} else {
		this.API_NAME = API_NAME;
		}
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2116560981")) {
			return (String) ipChange.ipc$dispatch("-2116560981", new Object[]{this});
		}
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1489832747")) {
			ipChange.ipc$dispatch("1489832747", new Object[]{this, VERSION});
		} else {
		this.VERSION = VERSION;
		}
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1863170216")) {
			// The cast unboxes the dispatch result to a primitive. A null result therefore throws
			// NullPointerException instead of yielding false.
			return (boolean) ipChange.ipc$dispatch("1863170216", new Object[]{this});
		}
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1387033044")) {
			ipChange.ipc$dispatch("-1387033044", new Object[]{this, NEED_ECODE});
		} else {
		this.NEED_ECODE = NEED_ECODE;
		}
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "689601316")) {
			return (boolean) ipChange.ipc$dispatch("689601316", new Object[]{this});
		}
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "813509680")) {
			ipChange.ipc$dispatch("813509680", new Object[]{this, NEED_SESSION});
		} else {
		this.NEED_SESSION = NEED_SESSION;
		}
	}

}
