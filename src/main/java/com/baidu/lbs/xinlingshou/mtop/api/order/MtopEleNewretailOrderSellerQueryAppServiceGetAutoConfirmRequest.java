/*
 * Holds the request parameters for the mtop call named in API_NAME. Besides the name, version and
 * two boolean flags, it carries page, mainOrderGray and page_size, all Strings that default to
 * null. Every getter and setter first asks AndroidInstantRuntime.support whether the shared static
 * $ipChange hook takes that method's key string. If it does, the call goes to ipc$dispatch instead
 * of touching the field. The accessors do not depend on one another, so they can be called in any
 * order.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerQueryAppServiceGetAutoConfirmRequest implements IMTOPDataObject{
	/**
	 * A single static hook serves all instances. Each accessor reads it once into a local before
	 * testing and dispatching.
	 */
	private transient static IpChange $ipChange;

	/**
	 * These are mutable per-instance defaults, which callers can replace through the matching
	 * setters.
	 */
	private String API_NAME = "mtop.ele.newretail.order.seller.QueryAppService.getAutoConfirm";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;
	/**
	 * page and page_size are Strings here, not numbers, so callers pass them already formatted as
	 * text. An unset value, including mainOrderGray, stays null.
	 */
	private String page = null;
	private String mainOrderGray = null;
	private String page_size = null;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        // This getter passes only this in the argument array, and a dispatch result replaces the
        // field value.
        if (AndroidInstantRuntime.support(ipChange, "790150225")) {
            return (String) ipChange.ipc$dispatch("790150225", new Object[]{this});
        }
		return API_NAME;
	}
	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1157474643")) {
            ipChange.ipc$dispatch("-1157474643", new Object[]{this, API_NAME});
            // When the hook takes the call, the early return leaves API_NAME unchanged.
            return;
        }
		this.API_NAME = API_NAME;
	}
	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "440742637")) {
            return (String) ipChange.ipc$dispatch("440742637", new Object[]{this});
        }
		return VERSION;
	}
	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-838133719")) {
            ipChange.ipc$dispatch("-838133719", new Object[]{this, VERSION});
            return;
        }
		this.VERSION = VERSION;
	}
	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "206668198")) {
            // The Boolean cast is unboxed to boolean, so under Java's rules a null dispatch result
            // would throw NullPointerException.
            return (Boolean) ipChange.ipc$dispatch("206668198", new Object[]{this});
        }
		return NEED_ECODE;
	}
	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "147394474")) {
            ipChange.ipc$dispatch("147394474", new Object[]{this, NEED_ECODE});
            return;
        }
		this.NEED_ECODE = NEED_ECODE;
	}
	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2070938462")) {
            return (Boolean) ipChange.ipc$dispatch("-2070938462", new Object[]{this});
        }
		return NEED_SESSION;
	}
	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2070395346")) {
            ipChange.ipc$dispatch("-2070395346", new Object[]{this, NEED_SESSION});
            return;
        }
		this.NEED_SESSION = NEED_SESSION;
	}

	public String getPage() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1135141168")) {
            return (String) ipChange.ipc$dispatch("-1135141168", new Object[]{this});
        }
		return page;
	}

	/**
	 * setMainOrderGray and getMainOrderGray sit between getPage and setPage. Their position has no
	 * effect, because each accessor reads or writes only its own field.
	 */
	public void setMainOrderGray(String mainOrderGray) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "542285417")) {
            ipChange.ipc$dispatch("542285417", new Object[]{this, mainOrderGray});
            return;
        }
		this.mainOrderGray = mainOrderGray;
	}

	public String getMainOrderGray(){
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1324698541")) {
            return (String) ipChange.ipc$dispatch("1324698541", new Object[]{this});
        }
		return mainOrderGray;
	}

	/**
	 * setPage stores the reference it is given, including null, unless the hook takes the call
	 * first.
	 */
	public void setPage(String page) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1122394610")) {
            ipChange.ipc$dispatch("-1122394610", new Object[]{this, page});
            return;
        }
		this.page = page;
	}

	/**
	 * If the dispatch runs, its result is cast to String and returned in place of page_size.
	 */
	public String getPage_size() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1020971206")) {
            return (String) ipChange.ipc$dispatch("1020971206", new Object[]{this});
        }
		return page_size;
	}
	public void setPage_size(String page_size) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-379868560")) {
            ipChange.ipc$dispatch("-379868560", new Object[]{this, page_size});
            return;
        }
		this.page_size = page_size;
	}
}
