/*
 * Holds the request for the getOrderInfo call on the order query service. It carries four fixed
 * call settings (API name, version and two flags) and three parameters: page source, compensation
 * and order id. Every accessor first passes the shared static $ipChange and a key string to
 * AndroidInstantRuntime.support. When that reports true, the call goes to ipc$dispatch and the
 * field is neither read nor written here. Callers fill the parameters through setters in any
 * order, since no method depends on another being called first.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Typed as the mtop SDK's IMTOPDataObject; all of its state sits in plain private fields that the
 * accessors below read and write.
 */
public class MtopEleNewretailOrderSellerQueryAppServiceGetOrderInfoRequest implements IMTOPDataObject {
    /**
     * Static, so one redirect target is shared by every instance of this class; transient keeps it
     * out of Java serialization.
     */
    private static transient IpChange $ipChange;

    /**
     * API name and version start with these values but stay replaceable through their setters, so
     * one instance can be pointed at another name.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.QueryAppService.getOrderInfo";
    
    private String VERSION = "1.0";
    
    /**
     * Both flags start false for this request; their setters can change them per instance.
     */
    private boolean NEED_ECODE = false;
    
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-140568548")) {
            // On the redirect path the Object result is cast to String and the API_NAME field is
            // ignored.
            return (String) change.ipc$dispatch("-140568548", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = $ipChange;
        // Negated check: the field is written only when support reports false; otherwise the new
        // value travels to ipc$dispatch inside Object[]{this, API_NAME} and the field keeps its
        // old value.
        if (!AndroidInstantRuntime.support(change, "55014466")) {
            this.API_NAME = API_NAME;
        } else {
            change.ipc$dispatch("55014466", new Object[]{this, API_NAME});
        }
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-420564542")) {
            return (String) change.ipc$dispatch("-420564542", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-1768852492")) {
            this.VERSION = VERSION;
        } else {
            change.ipc$dispatch("-1768852492", new Object[]{this, VERSION});
        }
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-387525775")) {
            // The dispatch result is cast to Boolean and auto-unboxed, so a null result would
            // throw NullPointerException here.
            return (Boolean) change.ipc$dispatch("-387525775", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "357636789")) {
            this.NEED_ECODE = NEED_ECODE;
        } else {
            change.ipc$dispatch("357636789", new Object[]{this, NEED_ECODE});
        }
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1860696147")) {
            return (Boolean) change.ipc$dispatch("-1860696147", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-1890993543")) {
            this.NEED_SESSION = NEED_SESSION;
        } else {
            change.ipc$dispatch("-1890993543", new Object[]{this, NEED_SESSION});
        }
    }
    /**
     * Null until set; the class supplies no default page source.
     */
    private String page_from = null;
    public String getPage_from() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-237850748")) {
            return (String) change.ipc$dispatch("-237850748", new Object[]{this});
        }
        return this.page_from;
    }
    public void setPage_from(String page_from) {
        IpChange change = $ipChange;
        // Same redirect as the earlier setters, written with an early return instead of an else:
        // after dispatch the method returns without touching page_from.
        if (AndroidInstantRuntime.support(change, "-748643470")) {
            change.ipc$dispatch("-748643470", new Object[]{this, page_from});
            return;
        }
        this.page_from = page_from;
    }
    /**
     * Defaults to 0L. For setCompensation(5L) on the redirect path, the value is boxed and
     * dispatch receives Object[]{this, 5L}; otherwise 5 is stored directly.
     */
    private long compensation = 0L;
    public long getCompensation() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "189203054")) {
            // Cast to Long and then unboxed to long, so a null dispatch result throws
            // NullPointerException.
            return (Long) change.ipc$dispatch("189203054", new Object[]{this});
        }
        return this.compensation;
    }
    public void setCompensation(long compensation) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "26630294")) {
            change.ipc$dispatch("26630294", new Object[]{this, compensation});
            return;
        }
        this.compensation = compensation;
    }
    /**
     * The order id is kept as text and stays null until set.
     */
    private String order_id = null;
    public String getOrder_id() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1779268664")) {
            return (String) change.ipc$dispatch("1779268664", new Object[]{this});
        }
        return this.order_id;
    }
    public void setOrder_id(String order_id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-559574106")) {
            change.ipc$dispatch("-559574106", new Object[]{this, order_id});
            return;
        }
        this.order_id = order_id;
    }
}
