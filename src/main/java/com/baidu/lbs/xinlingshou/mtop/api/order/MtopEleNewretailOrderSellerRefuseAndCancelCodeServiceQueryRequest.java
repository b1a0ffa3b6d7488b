/*
 * Holds the request for the query call on the refuse-and-cancel code service. It carries the four
 * call settings, with NEED_SESSION starting true here, plus two parameters: a long named sence and
 * a text order id. Every accessor first checks the shared static $ipChange through
 * AndroidInstantRuntime.support with a key string. When that reports true, the call is forwarded
 * to ipc$dispatch with this and any argument, and the field is skipped. Setters are independent,
 * so the order id and sence can be filled in any order.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Typed as the mtop SDK's IMTOPDataObject; state is held only in the private fields below.
 */
public class MtopEleNewretailOrderSellerRefuseAndCancelCodeServiceQueryRequest implements IMTOPDataObject {
    /**
     * A static redirect target shared by every instance; transient excludes it from Java
     * serialization.
     */
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.order.seller.RefuseAndCancelCodeService.query";
    
    private String VERSION = "1.0";
    
    private boolean NEED_ECODE = false;
    
    /**
     * Unlike the false-by-default flags on the other requests shown, NEED_SESSION starts true for
     * this one; setNEED_SESSION can still change it.
     */
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1562734871")) {
            return (String) change.ipc$dispatch("1562734871", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = $ipChange;
        // Negated check: the field changes only when support reports false; on the redirect path
        // the name goes to ipc$dispatch and the field is left alone.
        if (!AndroidInstantRuntime.support(change, "1317812903")) {
            this.API_NAME = API_NAME;
        } else {
            change.ipc$dispatch("1317812903", new Object[]{this, API_NAME});
        }
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1158401383")) {
            return (String) change.ipc$dispatch("1158401383", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-65549073")) {
            this.VERSION = VERSION;
        } else {
            change.ipc$dispatch("-65549073", new Object[]{this, VERSION});
        }
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1929608596")) {
            return (Boolean) change.ipc$dispatch("-1929608596", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "179762928")) {
            this.NEED_ECODE = NEED_ECODE;
        } else {
            change.ipc$dispatch("179762928", new Object[]{this, NEED_ECODE});
        }
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2038570008")) {
            return (Boolean) change.ipc$dispatch("-2038570008", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-1029082124")) {
            this.NEED_SESSION = NEED_SESSION;
        } else {
            change.ipc$dispatch("-1029082124", new Object[]{this, NEED_SESSION});
        }
    }
    /**
     * Defaults to 0L. For setSence(2L) on the redirect path, dispatch receives Object[]{this, 2L}
     * with the value boxed; otherwise 2 is stored in the field.
     */
    private long sence = 0L;
    public long getSence() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-840187737")) {
            // Cast to Long and unboxed, so a null dispatch result throws NullPointerException.
            return (Long) change.ipc$dispatch("-840187737", new Object[]{this});
        }
        return this.sence;
    }
    public void setSence(long sence) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1273007333")) {
            change.ipc$dispatch("1273007333", new Object[]{this, sence});
            return;
        }
        this.sence = sence;
    }
    /**
     * The order id is text and stays null until set; it is not validated.
     */
    private String order_id = null;
    public String getOrder_id() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-812395213")) {
            return (String) change.ipc$dispatch("-812395213", new Object[]{this});
        }
        return this.order_id;
    }
    public void setOrder_id(String order_id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "703224331")) {
            change.ipc$dispatch("703224331", new Object[]{this, order_id});
            return;
        }
        this.order_id = order_id;
    }
}
