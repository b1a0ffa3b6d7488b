/*
 * Holds the parameters of one call to "mtop.ele.newretail.ebai.ShopWindowMtop.getShopWindow",
 * version "1.0", as a mutable bean that implements the mtop SDK's IMTOPDataObject. Every getter
 * and setter follows the same two-step path. First it asks AndroidInstantRuntime.support whether
 * the shared static $ipChange handler takes that method's key; if so, the call is forwarded to
 * ipc$dispatch and the field is neither read nor written. Otherwise the accessor reads or writes
 * its own field directly. The only request values are shopId and windowId, and both stay null
 * until set.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shopwindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiShopWindowMtopGetShopWindowRequest implements IMTOPDataObject {
	/**
	 * Static and transient, so one handler is shared by every instance of this class and is left
	 * out of Java serialization. Whenever support does not accept it for a key, that accessor uses
	 * its own field instead.
	 */
	private static transient IpChange $ipChange;

	public MtopEleNewretailEbaiShopWindowMtopGetShopWindowRequest() {
	}

	/**
	 * An instance field rather than a constant, so setAPI_NAME can change the endpoint of one
	 * request object without affecting any other instance.
	 */
	private String API_NAME = "mtop.ele.newretail.ebai.ShopWindowMtop.getShopWindow";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = false;

	/**
	 * Defaults are false for NEED_ECODE and true for NEED_SESSION; each instance can change them
	 * through its setters.
	 */
	private boolean NEED_SESSION = true;

	/**
	 * A boxed Long with a null default, so an unset value can be told apart from 0; getShopId
	 * returns null until setShopId is called.
	 */
	private Long shopId = null;

	private Long windowId = null;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		// The key string is how the handler recognises this accessor. The Object array carries
		// this as its first element, so a replacement body works on this same instance. The result
		// is cast to String, so a handler returning any other type causes a ClassCastException
		// here.
		if (AndroidInstantRuntime.support(ipChange, "-1054539378")) {
			return (String) ipChange.ipc$dispatch("-1054539378", new Object[]{this});
		}
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1786689808")) {
			ipChange.ipc$dispatch("1786689808", new Object[]{this, API_NAME});
			return;
		}
		this.API_NAME = API_NAME;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-450047472")) {
			return (String) ipChange.ipc$dispatch("-450047472", new Object[]{this});
		}
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1612143974")) {
			ipChange.ipc$dispatch("1612143974", new Object[]{this, VERSION});
			return;
		}
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1132338973")) {
			// The dispatched result is cast to Boolean and unboxed, so a null result from the
			// handler throws a NullPointerException instead of returning false.
			return ((Boolean) ipChange.ipc$dispatch("-1132338973", new Object[]{this})).booleanValue();
		}
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1851691943")) {
			// The primitive argument is boxed with Boolean.valueOf so it fits into the Object
			// array passed to the handler.
			ipChange.ipc$dispatch("1851691943", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
			return;
		}
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-366640993")) {
			return ((Boolean) ipChange.ipc$dispatch("-366640993", new Object[]{this})).booleanValue();
		}
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-623067413")) {
			ipChange.ipc$dispatch("-623067413", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
			return;
		}
		this.NEED_SESSION = NEED_SESSION;
	}


	public Long getShopId() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-738890460")) {
			return (Long) ipChange.ipc$dispatch("-738890460", new Object[]{this});
		}
		return shopId;
	}

	/**
	 * Stores the reference as given, null included; no range or sign check is made on the id.
	 */
	public void setShopId(Long shopId) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-431251836")) {
			ipChange.ipc$dispatch("-431251836", new Object[]{this, shopId});
			return;
		}
		this.shopId = shopId;
	}

	public Long getWindowId() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "612174942")) {
			return (Long) ipChange.ipc$dispatch("612174942", new Object[]{this});
		}
		return windowId;
	}

	/**
	 * Like setShopId, accepts null and returns the field to its unset default.
	 */
	public void setWindowId(Long windowId) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1694734730")) {
			ipChange.ipc$dispatch("1694734730", new Object[]{this, windowId});
			return;
		}
		this.windowId = windowId;
	}
}
