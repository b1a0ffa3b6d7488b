/*
 * Holds the call parameters for one mtop request, as an IMTOPDataObject with no fields beyond
 * these: the API name, the version and two flags. Every getter and setter first asks
 * AndroidInstantRuntime whether the shared IpChange handles the key for that method. If it does,
 * the call goes to ipc$dispatch with the receiver and arguments in an Object array. Otherwise the
 * method reads or writes the field directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiSupplierReadMtopServiceGetSupplierInfoRequest implements IMTOPDataObject {
	/**
	 * Because it is static, all instances share this handler. When support reports no handler for
	 * a key, the accessor uses its own field instead.
	 */
	private static transient IpChange $ipChange;

	private String API_NAME = "mtop.ele.newretail.ebai.SupplierReadMtopService.getSupplierInfo";
	private String VERSION = "1.0";
	/**
	 * NEED_ECODE starts false here and NEED_SESSION starts true, and the setters replace them
	 * without any checks.
	 */
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = true;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1754674185")) {
			return (String)ipChange.ipc$dispatch("-1754674185", new Object[] { this });
		}
		return this.API_NAME;
	}

	public void setAPI_NAME(String apiName) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1557347271")) {
			ipChange.ipc$dispatch("1557347271", new Object[] { this, apiName });
			return;
		}
		this.API_NAME = apiName;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "358651527")) {
			return (String)ipChange.ipc$dispatch("358651527", new Object[] { this });
		}
		return this.VERSION;
	}

	public void setVERSION(String version) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "912009167")) {
			ipChange.ipc$dispatch("912009167", new Object[] { this, version });
			return;
		}
		this.VERSION = version;
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-569205428")) {
			// The dispatch result is cast to Boolean and unboxed, so a handler for this key must
			// return a non-null Boolean.
			return ((Boolean)ipChange.ipc$dispatch("-569205428", new Object[] { this })).booleanValue();
		}
		return this.NEED_ECODE;
	}

	public void setNEED_ECODE(boolean needEcode) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1857149392")) {
			ipChange.ipc$dispatch("1857149392", new Object[] { this, Boolean.valueOf(needEcode) });
			return;
		}
		this.NEED_ECODE = needEcode;
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-361183544")) {
			return ((Boolean)ipChange.ipc$dispatch("-361183544", new Object[] { this })).booleanValue();
		}
		return this.NEED_SESSION;
	}

	public void setNEED_SESSION(boolean needSession) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "326573780")) {
			ipChange.ipc$dispatch("326573780", new Object[] { this, Boolean.valueOf(needSession) });
			return;
		}
		this.NEED_SESSION = needSession;
	}
}
