/*
 * Holds the name, version and two flags of a request that adds no parameters of its own through
 * accessors. Each getter and setter first tests the shared static hook with its own key. When the
 * hook accepts, the result or the assignment comes from ipc$dispatch; otherwise the plain field is
 * used.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailGetTouchDomainListRequest implements IMTOPDataObject {

	private static transient IpChange $ipChange;
	private String API_NAME = "mtop.ele.newretail.touch.notice.getTouchDomainList";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	/**
	 * Defaults to false here, whereas several sibling request classes in this package default it
	 * to true.
	 */
	private boolean NEED_SESSION = false;
	private String imPaasCid = null;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "532736810")) {
			return (String) ipChange.ipc$dispatch("532736810", new Object[]{this});
		}
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        // When the hook handles this key, the new name goes only to ipc$dispatch, so a later
        // getAPI_NAME returns the old name unless the hook also handles the getter.
        if (AndroidInstantRuntime.support(ipChange, "-547355916")) {
			ipChange.ipc$dispatch("-547355916", new Object[]{this, API_NAME});
		} else {
		this.API_NAME = API_NAME;
		}
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2095006964")) {
			return (String) ipChange.ipc$dispatch("2095006964", new Object[]{this});
		}
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1095547134")) {
			ipChange.ipc$dispatch("-1095547134", new Object[]{this, VERSION});
		} else {
		this.VERSION = VERSION;
		}
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1392280191")) {
			return (boolean) ipChange.ipc$dispatch("1392280191", new Object[]{this});
		}
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1354186307")) {
			ipChange.ipc$dispatch("1354186307", new Object[]{this, NEED_ECODE});
		} else {
		this.NEED_ECODE = NEED_ECODE;
		}
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-864146629")) {
			return (boolean) ipChange.ipc$dispatch("-864146629", new Object[]{this});
		}
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1984613753")) {
			ipChange.ipc$dispatch("-1984613753", new Object[]{this, NEED_SESSION});
		} else {
		this.NEED_SESSION = NEED_SESSION;
		}
	}

}
