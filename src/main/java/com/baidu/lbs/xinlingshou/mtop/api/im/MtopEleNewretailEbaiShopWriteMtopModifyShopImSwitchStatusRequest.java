/*
 * Describes a request that carries one numeric switch value beside the usual API name, version and
 * two flags. Each field starts with a default and has a getter and a setter. Every accessor checks
 * the static hook first; when support accepts the method's key, ipc$dispatch answers and the field
 * is left untouched. Otherwise the accessor works on the field directly. Callers normally create
 * the object, call setSwitchStatus, and leave the other fields at their defaults.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiShopWriteMtopModifyShopImSwitchStatusRequest implements IMTOPDataObject {

	private static transient IpChange $ipChange;
	private String API_NAME = "mtop.ele.newretail.ebai.ShopWriteMtop.modifyShopImSwitchStatus";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = true;
	/**
	 * Starts at 0, so a request built without calling setSwitchStatus carries 0. Any long is
	 * accepted; no range is checked here.
	 */
	private long switchStatus = 0;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2090481129")) {
			return (String) ipChange.ipc$dispatch("2090481129", new Object[]{this});
		}
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "498077717")) {
			ipChange.ipc$dispatch("498077717", new Object[]{this, API_NAME});
		} else {
		this.API_NAME = API_NAME;
		}
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1872615851")) {
			return (String) ipChange.ipc$dispatch("-1872615851", new Object[]{this});
		}
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "462197185")) {
			ipChange.ipc$dispatch("462197185", new Object[]{this, VERSION});
		} else {
		this.VERSION = VERSION;
		}
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1600727870")) {
			return (boolean) ipChange.ipc$dispatch("1600727870", new Object[]{this});
		}
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-191057086")) {
			ipChange.ipc$dispatch("-191057086", new Object[]{this, NEED_ECODE});
		} else {
		this.NEED_ECODE = NEED_ECODE;
		}
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1885577274")) {
			return (boolean) ipChange.ipc$dispatch("1885577274", new Object[]{this});
		}
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-904830010")) {
			ipChange.ipc$dispatch("-904830010", new Object[]{this, NEED_SESSION});
		} else {
		this.NEED_SESSION = NEED_SESSION;
		}
	}

	public long getSwitchStatus() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1770386411")) {
			// The Object returned by ipc$dispatch is cast to long through Long. A null result
			// throws NullPointerException, and a boxed value of another type, such as Integer,
			// throws ClassCastException.
			return (long) ipChange.ipc$dispatch("-1770386411", new Object[]{this});
		}
		return switchStatus;
	}

	public void setSwitchStatus(long switchStatus) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-591100977")) {
			// switchStatus is autoboxed to Long to fit the Object array. On this branch the field
			// keeps its old value.
			ipChange.ipc$dispatch("-591100977", new Object[]{this, switchStatus});
		} else {
		this.switchStatus = switchStatus;
        }
    }
}
