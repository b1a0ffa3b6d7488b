/*
 * Describes a paged mtop query that carries a page number and a page size as longs, besides the
 * API name, version and two flags. All accessors share the same two-way path. When
 * AndroidInstantRuntime.support accepts the static IpChange for the method's key, the call is
 * forwarded to ipc$dispatch; otherwise the field is read or written. page and pageSize stay at the
 * long default of 0 until a setter runs.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiYellowPromptServiceGetSubAptitudeExpireRequest implements IMTOPDataObject {
	private static transient IpChange $ipChange;
	/**
	 * Both paging fields default to 0 and accept any long, including negative values, because the
	 * setters do no range check.
	 */
	private long page;
	private long pageSize;

	private String API_NAME = "mtop.ele.newretail.ebai.YellowPromptService.getSubAptitudeExpire";
	private String VERSION = "1.0";
	/**
	 * Both flags start true here, and the setters overwrite them without checks.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-934467844")) {
			return (String)ipChange.ipc$dispatch("-934467844", new Object[] { this });
		}
		return this.API_NAME;
	}

	public void setAPI_NAME(String apiName) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1213940066")) {
			ipChange.ipc$dispatch("1213940066", new Object[] { this, apiName });
			return;
		}
		this.API_NAME = apiName;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1831647518")) {
			return (String)ipChange.ipc$dispatch("-1831647518", new Object[] { this });
		}
		return this.VERSION;
	}

	public void setVERSION(String version) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1732215508")) {
			ipChange.ipc$dispatch("1732215508", new Object[] { this, version });
			return;
		}
		this.VERSION = version;
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "575578705")) {
			return ((Boolean)ipChange.ipc$dispatch("575578705", new Object[] { this })).booleanValue();
		}
		return this.NEED_ECODE;
	}

	public void setNEED_ECODE(boolean needEcode) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1811893867")) {
			ipChange.ipc$dispatch("-1811893867", new Object[] { this, Boolean.valueOf(needEcode) });
			return;
		}
		this.NEED_ECODE = needEcode;
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "264740493")) {
			return ((Boolean)ipChange.ipc$dispatch("264740493", new Object[] { this })).booleanValue();
		}
		return this.NEED_SESSION;
	}

	public void setNEED_SESSION(boolean needSession) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "544151897")) {
			ipChange.ipc$dispatch("544151897", new Object[] { this, Boolean.valueOf(needSession) });
			return;
		}
		this.NEED_SESSION = needSession;
	}

	public long getPageSize() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1967352712")) {
			// A dispatched result is cast to Long and unboxed. For example, a handler that returns
			// 20L makes getPageSize return 20 without reading the field.
			return ((Long)ipChange.ipc$dispatch("-1967352712", new Object[] { this })).longValue();
		}
		return this.pageSize;
	}

	public void setPageSize(long pageSize) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "52391372")) {
			// The long is boxed with Long.valueOf before it goes into the Object array, after this
			// as the first element.
			ipChange.ipc$dispatch("52391372", new Object[] { this, Long.valueOf(pageSize) });
			return;
		}
		this.pageSize = pageSize;
	}

	public long getPage() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1938575417")) {
			return ((Long)ipChange.ipc$dispatch("1938575417", new Object[] { this })).longValue();
		}
		return this.page;
	}

	public void setPage(long page) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-122253269")) {
			ipChange.ipc$dispatch("-122253269", new Object[] { this, Long.valueOf(page) });
			return;
		}
		// For example, setPage(3) with no handler for its key just stores 3, so a later getPage
		// returns 3 unless the getter's own key is handled.
		this.page = page;
	}
}
