/*
 * Packs the parameters of a single mtop request: an API name defaulting to the preCall string,
 * version "1.0", two false-by-default flags, and string order id and type values. For every getter
 * and setter, AndroidInstantRuntime.support is asked whether the static $ipChange handles that
 * method's key. When it does, the call is delegated to ipc$dispatch with an Object array holding
 * the receiver and any argument, and the method returns without using its field. When it does not,
 * the field is accessed directly, and no ordering between setters is required.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryPreeCallRequest implements IMTOPDataObject {

    /**
     * One static dispatcher is shared by every instance. Nothing here assigns it, so it holds
     * whatever value the class last received.
     */
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.order.seller.app.delivery.preCall";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * orderId is explicitly null and type is implicitly null. Both are returned unchanged by their
     * getters until set, and neither setter checks for null or empty strings.
     */
    private String orderId = null;
    private String type;

    public String getAPI_NAME() {
        final IpChange $ipChange = this.$ipChange;
        // The dispatcher's result replaces the field value only when support returns true for this
        // exact key.
        if (AndroidInstantRuntime.support($ipChange, "904568143")) {
            return (String) $ipChange.ipc$dispatch("904568143", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(final String API_NAME) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1905486481")) {
            $ipChange.ipc$dispatch("-1905486481", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1968454191")) {
            return (String) $ipChange.ipc$dispatch("1968454191", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(final String VERSION) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-723715801")) {
            $ipChange.ipc$dispatch("-723715801", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1699815076")) {
            // The result is cast and unboxed to boolean, so a null from the dispatcher raises
            // NullPointerException.
            return (boolean) $ipChange.ipc$dispatch("1699815076", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(final boolean NEED_ECODE) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "542467368")) {
            $ipChange.ipc$dispatch("542467368", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1675865568")) {
            return (boolean) $ipChange.ipc$dispatch("-1675865568", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(final boolean NEED_SESSION) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-362466260")) {
            $ipChange.ipc$dispatch("-362466260", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getOrderId() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "180755424")) {
            return (String) $ipChange.ipc$dispatch("180755424", new Object[]{this});
        }
        return this.orderId;
    }

    public void setOrderId(final String orderId) {
        final IpChange $ipChange = this.$ipChange;
        // The early return after dispatch means orderId keeps its previous value on this path.
        if (AndroidInstantRuntime.support($ipChange, "-307802730")) {
            $ipChange.ipc$dispatch("-307802730", new Object[]{this, orderId});
            return;
        }
        this.orderId = orderId;
    }

    public String getType() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1406314503")) {
            return (String) $ipChange.ipc$dispatch("-1406314503", new Object[]{this});
        }
        return this.type;
    }

    public void setType(final String type) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-938833403")) {
            $ipChange.ipc$dispatch("-938833403", new Object[]{this, type});
            return;
        }
        // Reached only when the dispatcher does not claim the call, and any string, including
        // null, is stored.
        this.type = type;
    }
}
