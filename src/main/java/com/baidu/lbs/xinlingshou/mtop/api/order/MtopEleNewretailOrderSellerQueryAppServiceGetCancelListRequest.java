/*
 * Holds the request parameters for the mtop call named in API_NAME, together with two numeric
 * paging values, page and page_size, both long and both defaulting to 0. Callers set these through
 * the setters before handing the object on as an IMTOPDataObject. Each accessor first tests the
 * shared static $ipChange hook with AndroidInstantRuntime.support and the accessor's key string.
 * When the test passes, the accessor delegates to ipc$dispatch and leaves the field alone.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerQueryAppServiceGetCancelListRequest implements IMTOPDataObject{
	/**
	 * This hook is static, so it is shared by every instance. Each accessor loads it once into a
	 * local.
	 */
	private transient static IpChange $ipChange;

	/**
	 * The name and version are per-instance defaults, and setAPI_NAME and setVERSION can overwrite
	 * them.
	 */
	private String API_NAME = "mtop.ele.newretail.order.seller.QueryAppService.getCancelList";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;
	/**
	 * page and page_size stay 0 until they are set. Unlike some sibling request classes, they are
	 * long rather than String, so callers pass numbers.
	 */
	private long page = 0;
	private long page_size = 0;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-156674054")) {
            return (String) ipChange.ipc$dispatch("-156674054", new Object[]{this});
        }
		return API_NAME;
	}
	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-444256220")) {
            ipChange.ipc$dispatch("-444256220", new Object[]{this, API_NAME});
            return;
        }
		this.API_NAME = API_NAME;
	}
	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2083652060")) {
            return (String) ipChange.ipc$dispatch("-2083652060", new Object[]{this});
        }
		return VERSION;
	}
	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1784957998")) {
            ipChange.ipc$dispatch("-1784957998", new Object[]{this, VERSION});
            return;
        }
		this.VERSION = VERSION;
	}
	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "561549135")) {
            return (Boolean) ipChange.ipc$dispatch("561549135", new Object[]{this});
        }
		return NEED_ECODE;
	}
	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1885558547")) {
            ipChange.ipc$dispatch("1885558547", new Object[]{this, NEED_ECODE});
            return;
        }
		this.NEED_ECODE = NEED_ECODE;
	}
	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-332774389")) {
            return (Boolean) ipChange.ipc$dispatch("-332774389", new Object[]{this});
        }
		return NEED_SESSION;
	}
	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1857967959")) {
            ipChange.ipc$dispatch("1857967959", new Object[]{this, NEED_SESSION});
            return;
        }
		this.NEED_SESSION = NEED_SESSION;
	}

	public long getPage() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1811563397")) {
            // The dispatch result is cast to Long and unboxed to long, so under Java's rules a
            // null result would throw NullPointerException.
            return (Long) ipChange.ipc$dispatch("-1811563397", new Object[]{this});
        }
		return page;
	}
	public void setPage(long page) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-412439511")) {
            // Example: setPage(3), with the hook accepting the key, sends new Object[]{this,
            // Long.valueOf(3)} to dispatch. It then returns, and page stays at its prior value, 0
            // on a fresh instance.
            ipChange.ipc$dispatch("-412439511", new Object[]{this, page});
            return;
        }
		this.page = page;
	}

	public long getPage_size() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1613918025")) {
            return (Long) ipChange.ipc$dispatch("-1613918025", new Object[]{this});
        }
		return page_size;
	}
	/**
	 * Any long is stored as given, with no range check, unless the hook takes the call.
	 */
	public void setPage_size(long page_size) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-323263275")) {
            ipChange.ipc$dispatch("-323263275", new Object[]{this, page_size});
            return;
        }
		this.page_size = page_size;
	}
}
