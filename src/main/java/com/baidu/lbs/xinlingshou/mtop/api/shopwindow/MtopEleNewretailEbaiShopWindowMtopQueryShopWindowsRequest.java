/*
 * Holds the parameters of one call to "mtop.ele.newretail.ebai.ShopWindowMtop.queryShopWindows",
 * version "1.0", as a mutable bean that implements IMTOPDataObject. It carries the values for a
 * paged, filtered list: a shop id, page number and page size, a start and end time given as
 * strings, an idOrName search text and a states string. Every getter and setter first offers its
 * call to the static $ipChange handler through AndroidInstantRuntime.support and ipc$dispatch.
 * Only when that is declined does it use its field. None of the setters validates, parses or
 * relates one value to another.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shopwindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiShopWindowMtopQueryShopWindowsRequest implements IMTOPDataObject {
	/**
	 * Static and transient, so all instances share one handler and it is not part of Java
	 * serialization.
	 */
	private static transient IpChange $ipChange;

	public MtopEleNewretailEbaiShopWindowMtopQueryShopWindowsRequest() {
	}

	/**
	 * A per-instance value that defaults to the queryShopWindows name and can be replaced through
	 * setAPI_NAME.
	 */
	private String API_NAME = "mtop.ele.newretail.ebai.ShopWindowMtop.queryShopWindows";

	private String VERSION = "1.0";

	/**
	 * Defaults are no ecode (false) and session required (true).
	 */
	private boolean NEED_ECODE = false;

	private boolean NEED_SESSION = true;

	/**
	 * Held as raw text with a null default; it is never parsed, so its format and its order
	 * against showStartTimeStr are not checked here.
	 */
	private String showEndTimeStr = null;

	/**
	 * A primitive long that starts at 0 and cannot be null. Together with pageNum it selects the
	 * page, but nothing here checks that it is positive.
	 */
	private long pageSize = 0L;

	/**
	 * A boxed Long that starts at 0, unlike the null default in the getShopWindow request; it can
	 * be set to null through setShopId.
	 */
	private Long shopId = 0L;

	/**
	 * Raw string with a null default; it is kept independently of showEndTimeStr, and no range is
	 * enforced between the two.
	 */
	private String showStartTimeStr = null;

	/**
	 * A single string field for both kinds of lookup; the class does not split or classify the
	 * text.
	 */
	private String idOrName = null;

	/**
	 * A primitive long that starts at 0. Any value is stored as given, so whether paging counts
	 * from 0 or 1 is not decided here.
	 */
	private long pageNum = 0L;

	/**
	 * One String rather than a collection, so several states have to be encoded into this text by
	 * the caller; the default is null.
	 */
	private String states = null;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		// The key identifies this accessor to the handler, which gets this as its first argument
		// and must return a String.
		if (AndroidInstantRuntime.support(ipChange, "-1158817803")) {
			return (String) ipChange.ipc$dispatch("-1158817803", new Object[]{this});
		}
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1445941367")) {
			ipChange.ipc$dispatch("-1445941367", new Object[]{this, API_NAME});
			return;
		}
		this.API_NAME = API_NAME;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "793514697")) {
			return (String) ipChange.ipc$dispatch("793514697", new Object[]{this});
		}
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1507865549")) {
			ipChange.ipc$dispatch("1507865549", new Object[]{this, VERSION});
			return;
		}
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1686477494")) {
			// The handler's result is cast to Boolean and unboxed; a null result throws a
			// NullPointerException.
			return ((Boolean) ipChange.ipc$dispatch("-1686477494", new Object[]{this})).booleanValue();
		}
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1900517966")) {
			ipChange.ipc$dispatch("1900517966", new Object[]{this, Boolean.valueOf(NEED_ECODE)});
			return;
		}
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-317814970")) {
			return ((Boolean) ipChange.ipc$dispatch("-317814970", new Object[]{this})).booleanValue();
		}
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-945899566")) {
			ipChange.ipc$dispatch("-945899566", new Object[]{this, Boolean.valueOf(NEED_SESSION)});
			return;
		}
		this.NEED_SESSION = NEED_SESSION;
	}

	public String getShowEndTimeStr() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1022012021")) {
			return (String) ipChange.ipc$dispatch("-1022012021", new Object[]{this});
		}
		return showEndTimeStr;
	}

	/**
	 * Stored as given, with null allowed and no format check.
	 */
	public void setShowEndTimeStr(String showEndTimeStr) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-734708301")) {
			ipChange.ipc$dispatch("-734708301", new Object[]{this, showEndTimeStr});
			return;
		}
		this.showEndTimeStr = showEndTimeStr;
	}

	public long getPageSize() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-100659617")) {
			// Unboxes the handler's result from Long, so a null or non-Long result throws an
			// exception instead of returning 0.
			return ((Long) ipChange.ipc$dispatch("-100659617", new Object[]{this})).longValue();
		}
		return pageSize;
	}

	public void setPageSize(long pageSize) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2085302469")) {
			// Boxes the primitive with Long.valueOf, because the dispatch array holds only
			// objects.
			ipChange.ipc$dispatch("2085302469", new Object[]{this, Long.valueOf(pageSize)});
			return;
		}
		this.pageSize = pageSize;
	}

	public Long getShopId() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2063626485")) {
			return (Long) ipChange.ipc$dispatch("-2063626485", new Object[]{this});
		}
		return shopId;
	}

	/**
	 * Replaces the 0 default; passing null leaves getShopId returning null.
	 */
	public void setShopId(Long shopId) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1451604349")) {
			ipChange.ipc$dispatch("1451604349", new Object[]{this, shopId});
			return;
		}
		this.shopId = shopId;
	}

	public String getShowStartTimeStr() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-721609756")) {
			return (String) ipChange.ipc$dispatch("-721609756", new Object[]{this});
		}
		return showStartTimeStr;
	}

	/**
	 * Accepts any text, including an empty string or a time after showEndTimeStr.
	 */
	public void setShowStartTimeStr(String showStartTimeStr) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2066860678")) {
			ipChange.ipc$dispatch("-2066860678", new Object[]{this, showStartTimeStr});
			return;
		}
		this.showStartTimeStr = showStartTimeStr;
	}

	public String getIdOrName() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1082275822")) {
			return (String) ipChange.ipc$dispatch("1082275822", new Object[]{this});
		}
		return idOrName;
	}

	/**
	 * Stores the search text unchanged, with no trimming.
	 */
	public void setIdOrName(String idOrName) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-691515728")) {
			ipChange.ipc$dispatch("-691515728", new Object[]{this, idOrName});
			return;
		}
		this.idOrName = idOrName;
	}

	public long getPageNum() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1803906220")) {
			return ((Long) ipChange.ipc$dispatch("1803906220", new Object[]{this})).longValue();
		}
		return pageNum;
	}

	/**
	 * Stored as given; for example, setPageNum(0) and setPageNum(1) are both kept exactly.
	 */
	public void setPageNum(long pageNum) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1685187456")) {
			ipChange.ipc$dispatch("-1685187456", new Object[]{this, Long.valueOf(pageNum)});
			return;
		}
		this.pageNum = pageNum;
	}

	public String getStates() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-990846489")) {
			return (String) ipChange.ipc$dispatch("-990846489", new Object[]{this});
		}
		return states;
	}

	/**
	 * Stores the whole states string as given; null restores the default.
	 */
	public void setStates(String states) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2046562089")) {
			ipChange.ipc$dispatch("-2046562089", new Object[]{this, states});
			return;
		}
		this.states = states;
	}
}
