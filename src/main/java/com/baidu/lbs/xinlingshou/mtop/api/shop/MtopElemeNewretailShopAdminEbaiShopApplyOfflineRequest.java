/*
 * Carries an mtop request with a numeric reason and a free-text description, alongside the API
 * name, version and two flags, all held as mutable instance fields. Each accessor checks
 * AndroidInstantRuntime.support for the static IpChange and its own key. When that check succeeds,
 * it dispatches the call with boxed arguments; when it fails, it reads or writes the field. The
 * reason defaults to 0 and the description to null until their setters run.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiShopApplyOfflineRequest implements IMTOPDataObject {
	private static transient IpChange $ipChange;
	/**
	 * The reason is stored as a long code, and the setter accepts any value, including 0, which is
	 * also the starting value.
	 */
	private long applyReason;

	private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.shop.applyOffline";
	private String VERSION = "1.0";
	/**
	 * Both flags start true.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	public String getApplyDescription() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-603555628")) {
			return (String)ipChange.ipc$dispatch("-603555628", new Object[] { this });
		}
		// Returns null when setApplyDescription was never called or was called with null.
		return this.applyDescription;
	}

	public void setApplyDescription(String applyDescription) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1592817290")) {
			ipChange.ipc$dispatch("1592817290", new Object[] { this, applyDescription });
			return;
		}
		this.applyDescription = applyDescription;
	}

	/**
	 * This field is declared after its accessors, yet it is initialised at construction, before
	 * any method can run on the object.
	 */
	private String applyDescription = null;

	public long getApplyReason() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2142286706")) {
			// A handled call must return a non-null Long, because the result is cast and unboxed.
			return ((Long)ipChange.ipc$dispatch("2142286706", new Object[] { this })).longValue();
		}
		return this.applyReason;
	}

	public void setApplyReason(long applyReason) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1388524422")) {
			// For example, setApplyReason(5) with no handler stores 5. With a handler, {this, 5L}
			// is dispatched and the field keeps its previous value.
			ipChange.ipc$dispatch("-1388524422", new Object[] { this, Long.valueOf(applyReason) });
			return;
		}
		this.applyReason = applyReason;
	}

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1634000054")) {
			return (String)ipChange.ipc$dispatch("1634000054", new Object[] { this });
		}
		return this.API_NAME;
	}

	public void setAPI_NAME(String apiName) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-767933720")) {
			ipChange.ipc$dispatch("-767933720", new Object[] { this, apiName });
			return;
		}
		this.API_NAME = apiName;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1299247592")) {
			return (String)ipChange.ipc$dispatch("1299247592", new Object[] { this });
		}
		return this.VERSION;
	}

	public void setVERSION(String version) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "5716110")) {
			ipChange.ipc$dispatch("5716110", new Object[] { this, version });
			return;
		}
		this.VERSION = version;
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1877806091")) {
			return ((Boolean)ipChange.ipc$dispatch("1877806091", new Object[] { this })).booleanValue();
		}
		return this.NEED_ECODE;
	}

	public void setNEED_ECODE(boolean needEcode) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-206859057")) {
			ipChange.ipc$dispatch("-206859057", new Object[] { this, Boolean.valueOf(needEcode) });
			return;
		}
		this.NEED_ECODE = needEcode;
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1869775303")) {
			return ((Boolean)ipChange.ipc$dispatch("1869775303", new Object[] { this })).booleanValue();
		}
		return this.NEED_SESSION;
	}

	public void setNEED_SESSION(boolean needSession) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1089345043")) {
			ipChange.ipc$dispatch("1089345043", new Object[] { this, Boolean.valueOf(needSession) });
			return;
		}
		this.NEED_SESSION = needSession;
	}
}
