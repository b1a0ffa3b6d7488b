/*
 * Holds the parameters of one call to "mtop.ele.newretail.ebai.SkuMtop.getSkuByCategory", version
 * "1.0", as a mutable bean that implements IMTOPDataObject. The request values are a shopId, a
 * cateIds string, a filterFlag string and a queryActivity switch. Each accessor first offers its
 * call to the static $ipChange handler via AndroidInstantRuntime.support and ipc$dispatch.
 * Otherwise it reads or writes its own field. No value is validated, and the object shows no link
 * between the fields beyond holding them together.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shopwindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiSkuMtopGetSkuByCategoryRequest implements IMTOPDataObject {
	/**
	 * Shared by every instance and transient. A key that support accepts sends that accessor's
	 * call to the handler instead of the field.
	 */
	private static transient IpChange $ipChange;

	public MtopEleNewretailEbaiSkuMtopGetSkuByCategoryRequest() {
	}

	/**
	 * Defaults to the getSkuByCategory name and can be changed per instance through setAPI_NAME.
	 */
	private String API_NAME = "mtop.ele.newretail.ebai.SkuMtop.getSkuByCategory";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = false;

	/**
	 * Defaults are no ecode (false) and session required (true), each settable per instance.
	 */
	private boolean NEED_SESSION = true;

	/**
	 * A primitive boolean, so it reads false until set and can never be null.
	 */
	private boolean queryActivity = false;

	/**
	 * Free-form text with a null default; the setter does not restrict it to any set of values.
	 */
	private String filterFlag = null;

	/**
	 * A single String, not a list, so several category ids must already be joined into this text;
	 * the class neither splits nor checks it.
	 */
	private String cateIds = null;

	/**
	 * A boxed Long that starts at null, so an unset shop can be told apart from 0; setShopId(null)
	 * restores that state.
	 */
	private Long shopId = null;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "608634049")) {
			// This is passed to the handler in the array, and the returned Object must be a String
			// for the cast to succeed.
			return (String) ipChange.ipc$dispatch("608634049", new Object[]{this});
		}
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1805458493")) {
			ipChange.ipc$dispatch("1805458493", new Object[]{this, API_NAME});
			return;
		}
		this.API_NAME = API_NAME;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "989076605")) {
			return (String) ipChange.ipc$dispatch("989076605", new Object[]{this});
		}
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1019649895")) {
			ipChange.ipc$dispatch("-1019649895", new Object[]{this, VERSION});
			return;
		}
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "645835286")) {
			return ((Boolean) ipChange.ipc$dispatch("645835286", new Object[]{this})).booleanValue();
		}
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1280171034")) {
			ipChange.ipc$dispatch("1280171034", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
			return;
		}
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-938161902")) {
			return ((Boolean) ipChange.ipc$dispatch("-938161902", new Object[]{this})).booleanValue();
		}
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-98847074")) {
			ipChange.ipc$dispatch("-98847074", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
			return;
		}
		this.NEED_SESSION = NEED_SESSION;
	}

	public boolean isQueryActivity() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1165137020")) {
			// The handler's Boolean is unboxed, so a null result throws a NullPointerException
			// instead of yielding false.
			return ((Boolean) ipChange.ipc$dispatch("1165137020", new Object[]{this})).booleanValue();
		}
		return queryActivity;
	}

	public void setQueryActivity(boolean queryActivity) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1675664060")) {
			// Boxes the flag with Boolean.valueOf so it fits the Object argument array.
			ipChange.ipc$dispatch("-1675664060", new Object[]{this, Boolean.valueOf(queryActivity)});
			return;
		}
		this.queryActivity = queryActivity;
	}

	public String getFilterFlag() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2113687221")) {
			return (String) ipChange.ipc$dispatch("2113687221", new Object[]{this});
		}
		return filterFlag;
	}

	/**
	 * Stored unchanged; null brings back the default.
	 */
	public void setFilterFlag(String filterFlag) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1010089015")) {
			ipChange.ipc$dispatch("-1010089015", new Object[]{this, filterFlag});
			return;
		}
		this.filterFlag = filterFlag;
	}

	public String getCateIds() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1330578958")) {
			return (String) ipChange.ipc$dispatch("1330578958", new Object[]{this});
		}
		return cateIds;
	}

	/**
	 * Keeps the joined id text exactly as passed, including an empty string.
	 */
	public void setCateIds(String cateIds) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "976988456")) {
			ipChange.ipc$dispatch("976988456", new Object[]{this, cateIds});
			return;
		}
		this.cateIds = cateIds;
	}

	public Long getShopId() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2010709545")) {
			return (Long) ipChange.ipc$dispatch("-2010709545", new Object[]{this});
		}
		return shopId;
	}

	/**
	 * Stores the reference as given, with no range check; null is accepted.
	 */
	public void setShopId(Long shopId) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1202937807")) {
			ipChange.ipc$dispatch("-1202937807", new Object[]{this, shopId});
			return;
		}
		this.shopId = shopId;
	}
}
