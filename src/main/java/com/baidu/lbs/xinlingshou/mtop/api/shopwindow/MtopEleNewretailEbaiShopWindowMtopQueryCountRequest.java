/*
 * Holds the parameters of one call to "mtop.ele.newretail.ebai.ShopWindowMtop.queryCount", version
 * "1.0", as a mutable bean that implements IMTOPDataObject. Its single request value is a
 * primitive pageSize, which starts at 0. Each accessor first gives the static $ipChange handler
 * the chance to take over, through AndroidInstantRuntime.support and ipc$dispatch. If the handler
 * does not take the call, the accessor reads or writes the field directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shopwindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiShopWindowMtopQueryCountRequest implements IMTOPDataObject {
	/**
	 * One handler for every instance, not serialised. Each accessor consults it under its own key
	 * before touching a field.
	 */
	private static transient IpChange $ipChange;

	public MtopEleNewretailEbaiShopWindowMtopQueryCountRequest() {
	}

	/**
	 * Can be replaced per instance through setAPI_NAME; the default names the queryCount
	 * operation.
	 */
	private String API_NAME = "mtop.ele.newretail.ebai.ShopWindowMtop.queryCount";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = false;

	/**
	 * Defaults are no ecode (false) and session required (true), both changeable per instance.
	 */
	private boolean NEED_SESSION = true;

	/**
	 * A primitive long, so it can never be null; it reads 0 until setPageSize is called, and any
	 * long, negative ones included, is accepted.
	 */
	private long pageSize = 0L;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "580685207")) {
			// The forwarded call receives an array whose first element is this, and its result is
			// cast to String.
			return (String) ipChange.ipc$dispatch("580685207", new Object[]{this});
		}
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "939044391")) {
			ipChange.ipc$dispatch("939044391", new Object[]{this, API_NAME});
			return;
		}
		this.API_NAME = API_NAME;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1644224281")) {
			return (String) ipChange.ipc$dispatch("-1644224281", new Object[]{this});
		}
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1047598737")) {
			ipChange.ipc$dispatch("-1047598737", new Object[]{this, VERSION});
			return;
		}
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-381903124")) {
			// The Boolean from the handler is unboxed; a null result here would raise a
			// NullPointerException.
			return ((Boolean) ipChange.ipc$dispatch("-381903124", new Object[]{this})).booleanValue();
		}
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1466037104")) {
			ipChange.ipc$dispatch("1466037104", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
			return;
		}
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-752295832")) {
			return ((Boolean) ipChange.ipc$dispatch("-752295832", new Object[]{this})).booleanValue();
		}
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1870180236")) {
			ipChange.ipc$dispatch("-1870180236", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
			return;
		}
		this.NEED_SESSION = NEED_SESSION;
	}

	public long getPageSize() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1881086077")) {
			// The handler's result is cast to Long and unboxed to long. A null result therefore
			// throws a NullPointerException, and a result of another numeric type, such as an
			// Integer, throws a ClassCastException.
			return ((Long) ipChange.ipc$dispatch("1881086077", new Object[]{this})).longValue();
		}
		return pageSize;
	}

	public void setPageSize(long pageSize) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-905090457")) {
			// The long is boxed with Long.valueOf so it can travel in the Object array.
			ipChange.ipc$dispatch("-905090457", new Object[]{this, Long.valueOf(pageSize)});
			return;
		}
		// Stored with no check; for example, setPageSize(-1) leaves getPageSize returning -1.
		this.pageSize = pageSize;
	}
}
