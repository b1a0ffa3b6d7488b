/*
 * Bundles the fixed parameters of one mtop request, the API name, version and two boolean flags,
 * and exposes them through getters and setters under IMTOPDataObject. Every accessor reads the
 * static $ipChange into a local and asks AndroidInstantRuntime.support whether it handles the
 * method's key. If it does, the call and its boxed arguments go to ipc$dispatch and the method
 * returns there; if not, the method uses the field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiCommonGetShopBusinessStateRequest implements IMTOPDataObject {
	private static transient IpChange $ipChange;

	/**
	 * All four values are instance fields rather than constants, so the setters can change the API
	 * name, version or flags on each request object separately.
	 */
	private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.common.getShopBusinessState";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2141324731")) {
			return (String)ipChange.ipc$dispatch("2141324731", new Object[] { this });
		}
		return this.API_NAME;
	}

	public void setAPI_NAME(String apiName) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2074229379")) {
			ipChange.ipc$dispatch("2074229379", new Object[] { this, apiName });
			// The return right after the dispatch leaves the field unchanged when a handler takes
			// the call, so any write is up to the handler.
			return;
		}
		this.API_NAME = apiName;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "68686915")) {
			return (String)ipChange.ipc$dispatch("68686915", new Object[] { this });
		}
		return this.VERSION;
	}

	public void setVERSION(String version) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "513040787")) {
			ipChange.ipc$dispatch("513040787", new Object[] { this, version });
			return;
		}
		this.VERSION = version;
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-86057200")) {
			// The result must be a non-null Boolean because it is unboxed.
			return ((Boolean)ipChange.ipc$dispatch("-86057200", new Object[] { this })).booleanValue();
		}
		return this.NEED_ECODE;
	}

	public void setNEED_ECODE(boolean needEcode) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1988838764")) {
			ipChange.ipc$dispatch("-1988838764", new Object[] { this, Boolean.valueOf(needEcode) });
			return;
		}
		this.NEED_ECODE = needEcode;
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "87795596")) {
			return ((Boolean)ipChange.ipc$dispatch("87795596", new Object[] { this })).booleanValue();
		}
		return this.NEED_SESSION;
	}

	public void setNEED_SESSION(boolean needSession) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1996169576")) {
			ipChange.ipc$dispatch("-1996169576", new Object[] { this, Boolean.valueOf(needSession) });
			return;
		}
		this.NEED_SESSION = needSession;
	}
}
