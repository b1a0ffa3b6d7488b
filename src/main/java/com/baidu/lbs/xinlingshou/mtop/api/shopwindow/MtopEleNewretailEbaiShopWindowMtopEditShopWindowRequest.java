/*
 * Request for API "mtop.ele.newretail.ebai.ShopWindowMtop.editShopWindow", version "1.0", with
 * ecode off and session on. It carries the settings of one shop window: its id and name, date and
 * weekday display strings, start and end times, a selection type, and string lists of SKUs, shop
 * SKUs and bar codes. Callers fill the object through setters and read it back through getters.
 * There is no validation or cross-field logic, so keeping start and end values consistent is left
 * to whoever builds the request. Every accessor checks the static $ipChange before touching its
 * field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shopwindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiShopWindowMtopEditShopWindowRequest implements IMTOPDataObject{
	/**
	 * Static and shared by all instances. Each accessor loads it once into a local, so the support
	 * check and the dispatch see the same value.
	 */
	private static transient IpChange $ipChange;

	private String API_NAME = "mtop.ele.newretail.ebai.ShopWindowMtop.editShopWindow";

	private String VERSION = "1.0";

	/**
	 * Off here, unlike the shop admin requests, while NEED_SESSION below stays on.
	 */
	private boolean NEED_ECODE = false;

	private boolean NEED_SESSION = true;
	

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		// When AndroidInstantRuntime.support accepts the key, ipc$dispatch gets an array holding
		// only this, and its return value is cast to String and returned unchanged.
		if (AndroidInstantRuntime.support(ipChange, "962677792")) {return (String) ipChange.ipc$dispatch("962677792", new Object[]{this});}
		return API_NAME;
	}

	public void setAPI_NAME(String aPI_NAME) {
		IpChange ipChange = $ipChange;
		// Dispatch replaces the assignment entirely: the method returns at once and API_NAME is
		// not touched.
		if (AndroidInstantRuntime.support(ipChange, "-104087362")) {ipChange.ipc$dispatch("-104087362", new Object[]{this, aPI_NAME}); return;}
		API_NAME = aPI_NAME;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "30666046")) {return (String) ipChange.ipc$dispatch("30666046", new Object[]{this});}
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-665606152")) {ipChange.ipc$dispatch("-665606152", new Object[]{this, vERSION}); return;}
		VERSION = vERSION;
	}

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1929801867")) {return (Boolean) ipChange.ipc$dispatch("-1929801867", new Object[]{this});}
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-5970503")) {ipChange.ipc$dispatch("-5970503", new Object[]{this, NEED_ECODE}); return;}
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2070663857")) {return (Boolean) ipChange.ipc$dispatch("2070663857", new Object[]{this});}
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "869717117")) {ipChange.ipc$dispatch("869717117", new Object[]{this, NEED_SESSION}); return;}
        this.NEED_SESSION = NEED_SESSION;
    }

    /**
     * The date and list fields are plain strings, null until set. Their format is whatever the
     * caller puts in, because nothing here parses them.
     */
    private String showEndDate = null;

    public String getShowEndDate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2098208174")) {return (String) ipChange.ipc$dispatch("-2098208174", new Object[]{this});}
        return showEndDate;
    }

    public void setShowEndDate(String showEndDate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1375072100")) {ipChange.ipc$dispatch("1375072100", new Object[]{this, showEndDate}); return;}
        this.showEndDate = showEndDate;
    }

    /**
     * skuList and shopSkuList are separate fields with separate setters, so setting one leaves the
     * other null.
     */
    private String skuList = null;

    public String getSkuList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-630683583")) {return (String) ipChange.ipc$dispatch("-630683583", new Object[]{this});}
        return skuList;
    }

    public void setSkuList(String skuList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "307391829")) {ipChange.ipc$dispatch("307391829", new Object[]{this, skuList}); return;}
        this.skuList = skuList;
    }

    private String showWeekList = null;

    public String getShowWeekList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1926007969")) {return (String) ipChange.ipc$dispatch("-1926007969", new Object[]{this});}
        return showWeekList;
    }

    public void setShowWeekList(String showWeekList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "821176159")) {ipChange.ipc$dispatch("821176159", new Object[]{this, showWeekList}); return;}
        this.showWeekList = showWeekList;
    }

    /**
     * showStartDate and showEndDate are strings, while showStartTime and showEndTime are longs.
     * They are independent fields, so setting one pair does not update the other.
     */
    private String showStartDate = null;

    public String getShowStartDate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "567425369")) {return (String) ipChange.ipc$dispatch("567425369", new Object[]{this});}
        return showStartDate;
    }

    public void setShowStartDate(String showStartDate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1458346435")) {ipChange.ipc$dispatch("-1458346435", new Object[]{this, showStartDate}); return;}
        this.showStartDate = showStartDate;
    }

    private String shopSkuList = null;

    public String getShopSkuList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "962242027")) {return (String) ipChange.ipc$dispatch("962242027", new Object[]{this});}
        return shopSkuList;
    }

    public void setShopSkuList(String shopSkuList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1759747819")) {ipChange.ipc$dispatch("1759747819", new Object[]{this, shopSkuList}); return;}
        this.shopSkuList = shopSkuList;
    }

    /**
     * A primitive long with default 0, so an unset start time reads as 0 rather than null, unlike
     * windowId.
     */
    private long showStartTime = 0l;

    public long getShowStartTime() {
        IpChange ipChange = $ipChange;
        // The dispatched Object is cast to Long and unboxed, so a null result would throw
        // NullPointerException.
        if (AndroidInstantRuntime.support(ipChange, "750961308")) {return (Long) ipChange.ipc$dispatch("750961308", new Object[]{this});}
        return showStartTime;
    }

    public void setShowStartTime(long showStartTime) {
        IpChange ipChange = $ipChange;
        // The long argument is autoboxed into the Object array: setShowStartTime(5) passes new
        // Object[]{this, Long.valueOf(5)}.
        if (AndroidInstantRuntime.support(ipChange, "1194071440")) {ipChange.ipc$dispatch("1194071440", new Object[]{this, showStartTime}); return;}
        this.showStartTime = showStartTime;
    }

    /**
     * windowName is held as given, with no trimming or emptiness check, so an empty string and
     * null are both stored.
     */
    private String windowName = null;

    public String getWindowName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1709762453")) {return (String) ipChange.ipc$dispatch("-1709762453", new Object[]{this});}
        return windowName;
    }

    public void setWindowName(String windowName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "722055379")) {ipChange.ipc$dispatch("722055379", new Object[]{this, windowName}); return;}
        this.windowName = windowName;
    }

    /**
     * A primitive long, 0 until set. No range is checked, so any long value is stored.
     */
    private long skuSelectType = 0l;

    public long getSkuSelectType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "453898107")) {return (Long) ipChange.ipc$dispatch("453898107", new Object[]{this});}
        return skuSelectType;
    }

    public void setSkuSelectType(long skuSelectType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "575046801")) {ipChange.ipc$dispatch("575046801", new Object[]{this, skuSelectType}); return;}
        this.skuSelectType = skuSelectType;
    }

    /**
     * Also 0 by default. setShowEndTime does not compare it with showStartTime, so an end before
     * the start is stored as given.
     */
    private long showEndTime = 0l;

    public long getShowEndTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-954579837")) {return (Long) ipChange.ipc$dispatch("-954579837", new Object[]{this});}
        return showEndTime;
    }

    public void setShowEndTime(long showEndTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1392860553")) {ipChange.ipc$dispatch("1392860553", new Object[]{this, showEndTime}); return;}
        this.showEndTime = showEndTime;
    }

    /**
     * A boxed Long defaulting to null, so an unset id stays distinct from 0, which the primitive
     * time and type fields cannot do.
     */
    private Long windowId = null;

    public Long getWindowId() {
        IpChange ipChange = $ipChange;
        // Cast to Long with no unboxing, so a null from the dispatcher reaches the caller as null
        // without error.
        if (AndroidInstantRuntime.support(ipChange, "-1173433488")) {return (Long) ipChange.ipc$dispatch("-1173433488", new Object[]{this});}
        return windowId;
    }

    public void setWindowId(Long windowId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2119519048")) {ipChange.ipc$dispatch("-2119519048", new Object[]{this, windowId}); return;}
        this.windowId = windowId;
    }

    /**
     * Stored as one string; any list structure inside it is up to the caller.
     */
    private String barCodes = null;

    public String getBarCodes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1343966947")) {return (String) ipChange.ipc$dispatch("1343966947", new Object[]{this});}
        return barCodes;
    }

    public void setBarCodes(String barCodes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1169025445")) {ipChange.ipc$dispatch("-1169025445", new Object[]{this, barCodes}); return;}
        this.barCodes = barCodes;
    }

}
