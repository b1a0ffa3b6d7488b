/*
 * Holds the request for the getOrderRecord call on the order query service. It carries the usual
 * four call settings plus eight text parameters: shop id, order status, an is_asap marker, a start
 * and end time, a page, a keyword, a page size, and a mainOrderGray value. Every getter and setter
 * first asks AndroidInstantRuntime.support with the shared static $ipChange and a key string. If
 * that reports true, the call is forwarded to ipc$dispatch with this and any argument, and the
 * field is skipped. No parameter is checked, parsed or related to another, so whatever text a
 * caller sets is what the getters return.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Typed as the mtop SDK's IMTOPDataObject; every parameter is a private field with a getter and
 * setter pair.
 */
public class MtopEleNewretailOrderSellerQueryAppServiceGetOrderRecordRequest implements IMTOPDataObject {
    /**
     * One static redirect target is shared by all instances; transient leaves it out of Java
     * serialization.
     */
    private static transient IpChange $ipChange;

    /**
     * The API name and version are initialised here but stay writable through setAPI_NAME and
     * setVERSION.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.QueryAppService.getOrderRecord";
    
    private String VERSION = "1.0";
    
    /**
     * Both flags start false here and can be changed per instance.
     */
    private boolean NEED_ECODE = false;
    
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "361788799")) {
            return (String) change.ipc$dispatch("361788799", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = $ipChange;
        // The negated check means the field changes only when support reports false; on the
        // redirect path the value goes into Object[]{this, API_NAME} for ipc$dispatch instead.
        if (!AndroidInstantRuntime.support(change, "-1551776961")) {
            this.API_NAME = API_NAME;
        } else {
            change.ipc$dispatch("-1551776961", new Object[]{this, API_NAME});
        }
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "981113855")) {
            return (String) change.ipc$dispatch("981113855", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-1266495145")) {
            this.VERSION = VERSION;
        } else {
            change.ipc$dispatch("-1266495145", new Object[]{this, VERSION});
        }
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-192063788")) {
            // The result is cast to Boolean and unboxed, so a null dispatch result would throw
            // NullPointerException.
            return (Boolean) change.ipc$dispatch("-192063788", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-781954728")) {
            this.NEED_ECODE = NEED_ECODE;
        } else {
            change.ipc$dispatch("-781954728", new Object[]{this, NEED_ECODE});
        }
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1294679632")) {
            return (Boolean) change.ipc$dispatch("1294679632", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-1821780900")) {
            this.NEED_SESSION = NEED_SESSION;
        } else {
            change.ipc$dispatch("-1821780900", new Object[]{this, NEED_SESSION});
        }
    }
    /**
     * The start time is stored as plain text; its format is not checked anywhere in this class,
     * and it stays null until set.
     */
    private String start_time = null;
    public String getStart_time() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "825129593")) {
            return (String) change.ipc$dispatch("825129593", new Object[]{this});
        }
        return this.start_time;
    }
    public void setStart_time(String start_time) {
        IpChange change = $ipChange;
        // Early-return form of the redirect: after dispatch the method exits without writing
        // start_time, which has the same effect as the negated-if form above.
        if (AndroidInstantRuntime.support(change, "1994297477")) {
            change.ipc$dispatch("1994297477", new Object[]{this, start_time});
            return;
        }
        this.start_time = start_time;
    }
    private String shop_id = null;
    public String getShop_id() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1944119339")) {
            return (String) change.ipc$dispatch("1944119339", new Object[]{this});
        }
        return this.shop_id;
    }
    public void setShop_id(String shop_id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1478096213")) {
            change.ipc$dispatch("-1478096213", new Object[]{this, shop_id});
            return;
        }
        this.shop_id = shop_id;
    }
    /**
     * The order status is a free String rather than a number or enum, so any text the caller
     * passes is kept as given.
     */
    private String order_status = null;
    public String getOrder_status() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1822271602")) {
            return (String) change.ipc$dispatch("1822271602", new Object[]{this});
        }
        return this.order_status;
    }
    public void setOrder_status(String order_status) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1053725868")) {
            change.ipc$dispatch("1053725868", new Object[]{this, order_status});
            return;
        }
        this.order_status = order_status;
    }
    /**
     * Although it reads like a yes/no marker, it is typed String, so it holds whatever text is set
     * and starts as null rather than false.
     */
    private String is_asap = null;
    public String getIs_asap() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1926121981")) {
            return (String) change.ipc$dispatch("1926121981", new Object[]{this});
        }
        return this.is_asap;
    }
    public void setIs_asap(String is_asap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2036014311")) {
            change.ipc$dispatch("-2036014311", new Object[]{this, is_asap});
            return;
        }
        this.is_asap = is_asap;
    }
    /**
     * Nothing compares end_time with start_time; a range whose end precedes its start is stored
     * unchanged.
     */
    private String end_time = null;
    public String getEnd_time() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "638679328")) {
            return (String) change.ipc$dispatch("638679328", new Object[]{this});
        }
        return this.end_time;
    }
    public void setEnd_time(String end_time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1558105154")) {
            change.ipc$dispatch("-1558105154", new Object[]{this, end_time});
            return;
        }
        this.end_time = end_time;
    }
    /**
     * Paging values are text, not numbers. For example, setPage("3") with setPage_size("20")
     * stores the strings "3" and "20" as given, with no parsing, so a non-numeric string is
     * accepted as readily.
     */
    private String page = null;
    public String getPage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "67542782")) {
            return (String) change.ipc$dispatch("67542782", new Object[]{this});
        }
        return this.page;
    }
    public void setPage(String page) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1801069472")) {
            change.ipc$dispatch("1801069472", new Object[]{this, page});
            return;
        }
        this.page = page;
    }
    /**
     * The keyword is stored exactly as given and is not trimmed or validated; it stays null until
     * set.
     */
    private String keyword = null;
    public String getKeyword() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "260535952")) {
            return (String) change.ipc$dispatch("260535952", new Object[]{this});
        }
        return this.keyword;
    }
    public void setKeyword(String keyword) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2129573658")) {
            change.ipc$dispatch("-2129573658", new Object[]{this, keyword});
            return;
        }
        this.keyword = keyword;
    }
    private String page_size = null;
    public String getPage_size() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "626668888")) {
            return (String) change.ipc$dispatch("626668888", new Object[]{this});
        }
        return this.page_size;
    }
    public void setPage_size(String page_size) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "281661470")) {
            change.ipc$dispatch("281661470", new Object[]{this, page_size});
            return;
        }
        this.page_size = page_size;
    }
    /**
     * For this field the setter is declared before the getter; declaration order does not affect
     * behaviour.
     */
    private String mainOrderGray = null;
    public void setMainOrderGray(String mainOrderGray) {
        IpChange change = $ipChange;
        // The same negated-check redirect as the fixed-setting setters: mainOrderGray is written
        // only when support reports false.
        if (!AndroidInstantRuntime.support(change, "-205898473")) {
            this.mainOrderGray = mainOrderGray;
        } else {
            change.ipc$dispatch("-205898473", new Object[]{this, mainOrderGray});
        }
    }

    public String getMainOrderGray() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-639099073")) {
            return (String) change.ipc$dispatch("-639099073", new Object[]{this});
        }
        return this.mainOrderGray;
    }
}
