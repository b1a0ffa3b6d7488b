/*
 * Holds the request for the waitDeliveryList call on the order query service. It carries the four
 * call settings (API name, version and two false-by-default flags) and two paging parameters, page
 * and page_size, both kept as text. Every accessor first checks the shared static $ipChange with
 * AndroidInstantRuntime.support and a key string. If that reports true, the call is handed to
 * ipc$dispatch and the field is not touched. Parameters are independent, so callers may set them
 * in any order or leave them null.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Typed as the mtop SDK's IMTOPDataObject and holds only private fields behind accessors.
 */
public class MtopEleNewretailOrderSellerQueryAppServiceWaitDeliveryListRequest implements IMTOPDataObject {
    /**
     * A static field shared by all instances; transient keeps it out of Java serialization.
     */
    private static transient IpChange $ipChange;

    /**
     * The defaults set here can be overwritten per instance through the matching setters.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.QueryAppService.waitDeliveryList";
    
    private String VERSION = "1.0";
    
    /**
     * Both flags start false for this request.
     */
    private boolean NEED_ECODE = false;
    
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1946469117")) {
            return (String) change.ipc$dispatch("1946469117", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = $ipChange;
        // The field is written only when support reports false; otherwise ipc$dispatch receives
        // Object[]{this, API_NAME} and the stored name is unchanged.
        if (!AndroidInstantRuntime.support(change, "328672641")) {
            this.API_NAME = API_NAME;
        } else {
            change.ipc$dispatch("328672641", new Object[]{this, API_NAME});
        }
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1045977407")) {
            return (String) change.ipc$dispatch("-1045977407", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "318185173")) {
            this.VERSION = VERSION;
        } else {
            change.ipc$dispatch("318185173", new Object[]{this, VERSION});
        }
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "479748178")) {
            // The Object result is cast to Boolean and unboxed, so a null dispatch result throws
            // NullPointerException.
            return (Boolean) change.ipc$dispatch("479748178", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "584250198")) {
            this.NEED_ECODE = NEED_ECODE;
        } else {
            change.ipc$dispatch("584250198", new Object[]{this, NEED_ECODE});
        }
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1634082738")) {
            return (Boolean) change.ipc$dispatch("-1634082738", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "1136127706")) {
            this.NEED_SESSION = NEED_SESSION;
        } else {
            change.ipc$dispatch("1136127706", new Object[]{this, NEED_SESSION});
        }
    }
    /**
     * Page numbers are text. For example, setPage("1") stores "1" unparsed, and a null default
     * means no page until a caller sets one.
     */
    private String page = null;
    public String getPage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1934187388")) {
            return (String) change.ipc$dispatch("1934187388", new Object[]{this});
        }
        return this.page;
    }
    public void setPage(String page) {
        IpChange change = $ipChange;
        // Early-return form of the redirect: once dispatched, the method leaves the page field as
        // it was.
        if (AndroidInstantRuntime.support(change, "-462489886")) {
            change.ipc$dispatch("-462489886", new Object[]{this, page});
            return;
        }
        this.page = page;
    }
    /**
     * The page size is also text with no range check, so "0" or "500" is stored exactly as passed.
     */
    private String page_size = null;
    public String getPage_size() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1787848806")) {
            return (String) change.ipc$dispatch("-1787848806", new Object[]{this});
        }
        return this.page_size;
    }
    public void setPage_size(String page_size) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1553943012")) {
            change.ipc$dispatch("-1553943012", new Object[]{this, page_size});
            return;
        }
        this.page_size = page_size;
    }
}
