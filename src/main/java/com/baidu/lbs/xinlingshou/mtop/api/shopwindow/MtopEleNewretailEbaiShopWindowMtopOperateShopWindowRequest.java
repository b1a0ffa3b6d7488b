/*
 * Holds the parameters of one call to "mtop.ele.newretail.ebai.ShopWindowMtop.operateShopWindow",
 * version "1.0", as a mutable bean that implements IMTOPDataObject. Each accessor first offers its
 * call to the static $ipChange handler through AndroidInstantRuntime.support and ipc$dispatch.
 * Only when the handler does not take the call does the accessor fall back to the plain field. The
 * request values are an operateFlag string and a windowId. Unlike the getShopWindow request,
 * windowId here starts at 0 rather than null.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shopwindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiShopWindowMtopOperateShopWindowRequest implements IMTOPDataObject {
	/**
	 * Shared by all instances and transient. When support accepts it for an accessor's key, that
	 * accessor's field is bypassed entirely.
	 */
	private static transient IpChange $ipChange;

	public MtopEleNewretailEbaiShopWindowMtopOperateShopWindowRequest() {
	}

	/**
	 * Per-instance and writable through setAPI_NAME, so a single request object can be pointed at
	 * another endpoint name.
	 */
	private String API_NAME = "mtop.ele.newretail.ebai.ShopWindowMtop.operateShopWindow";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = false;

	private boolean NEED_SESSION = true;

	/**
	 * Kept as a free-form String with a null default; the setter does not check it against any set
	 * of allowed values.
	 */
	private String operateFlag = null;

	/**
	 * A boxed Long that starts at 0 instead of null, so getWindowId returns 0 until it is set. It
	 * can still become null through setWindowId(null).
	 */
	private Long windowId = 0L;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-764437572")) {
			// The handler receives this in the array and must return a String, because the cast
			// fails for any other type.
			return (String) ipChange.ipc$dispatch("-764437572", new Object[]{this});
		}
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2105056094")) {
			ipChange.ipc$dispatch("-2105056094", new Object[]{this, API_NAME});
			return;
		}
		this.API_NAME = API_NAME;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1271973342")) {
			return (String) ipChange.ipc$dispatch("-1271973342", new Object[]{this});
		}
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1902245780")) {
			ipChange.ipc$dispatch("1902245780", new Object[]{this, VERSION});
			return;
		}
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1802671889")) {
			// The handler's Object is cast to Boolean and unboxed, so returning null from
			// ipc$dispatch would throw a NullPointerException.
			return ((Boolean) ipChange.ipc$dispatch("1802671889", new Object[]{this})).booleanValue();
		}
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "603616853")) {
			// The boolean is boxed with Boolean.valueOf before dispatch, because the argument
			// array holds only objects.
			ipChange.ipc$dispatch("603616853", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
			return;
		}
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1614716083")) {
			return ((Boolean) ipChange.ipc$dispatch("-1614716083", new Object[]{this})).booleanValue();
		}
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1727353319")) {
			ipChange.ipc$dispatch("-1727353319", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
			return;
		}
		this.NEED_SESSION = NEED_SESSION;
	}

	public String getOperateFlag() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1164976346")) {
			return (String) ipChange.ipc$dispatch("1164976346", new Object[]{this});
		}
		return operateFlag;
	}

	/**
	 * The value is stored unchanged, with no trimming or validation; null resets it to the
	 * default.
	 */
	public void setOperateFlag(String operateFlag) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-545422884")) {
			ipChange.ipc$dispatch("-545422884", new Object[]{this, operateFlag});
			return;
		}
		this.operateFlag = operateFlag;
	}

	public Long getWindowId() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "308566540")) {
			return (Long) ipChange.ipc$dispatch("308566540", new Object[]{this});
		}
		return windowId;
	}

	/**
	 * Overwrites the 0 default, and accepts null, which getWindowId will then return as is.
	 */
	public void setWindowId(Long windowId) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "872808860")) {
			ipChange.ipc$dispatch("872808860", new Object[]{this, windowId});
			return;
		}
		this.windowId = windowId;
	}
}
