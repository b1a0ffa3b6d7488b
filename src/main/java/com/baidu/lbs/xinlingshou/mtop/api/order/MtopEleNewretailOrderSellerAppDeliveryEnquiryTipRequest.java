/*
 * Holds one request's parameters for the mtop SDK. These are an API name, defaulting to the
 * preAddTip string, version "1.0", two false-by-default flags, and string type and order id
 * values. Each accessor looks up its own string key with AndroidInstantRuntime.support against the
 * static $ipChange. When the key is supported, the call is passed to ipc$dispatch with the
 * receiver and argument and returns immediately. When it is not, the accessor falls back to a
 * direct read or write of its field. The type accessors come before the rest, but declaration
 * order does not affect behaviour.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryEnquiryTipRequest implements IMTOPDataObject {

    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.order.seller.app.delivery.preAddTip";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * orderId is explicitly null and type is implicitly null, and each stays so until its setter
     * is called.
     */
    private String orderId = null;

    private String type;

    /**
     * Returns the dispatcher's String when the key is supported, and otherwise the stored type,
     * which is null if setType was never called.
     */
    public String getType() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1708694095")) {
            return (String) $ipChange.ipc$dispatch("-1708694095", new Object[]{this});
        }
        return this.type;
    }

    public void setType(final String type) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1722666163")) {
            $ipChange.ipc$dispatch("-1722666163", new Object[]{this, type});
            return;
        }
        // Assigned only when the dispatcher did not claim this call.
        this.type = type;
    }

    /**
     * Keys differ from one method to the next, so support is decided per accessor rather than per
     * object.
     */
    public String getAPI_NAME() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1480003335")) {
            return (String) $ipChange.ipc$dispatch("1480003335", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(final String API_NAME) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1246864713")) {
            $ipChange.ipc$dispatch("-1246864713", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "324448631")) {
            return (String) $ipChange.ipc$dispatch("324448631", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(final String VERSION) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-148280609")) {
            $ipChange.ipc$dispatch("-148280609", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        final IpChange $ipChange = this.$ipChange;
        // The unboxing cast means the dispatcher must return a non-null Boolean, or this getter
        // throws.
        if (AndroidInstantRuntime.support($ipChange, "761790556")) {
            return (boolean) $ipChange.ipc$dispatch("761790556", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(final boolean NEED_ECODE) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1044035808")) {
            $ipChange.ipc$dispatch("1044035808", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1174297128")) {
            return (boolean) $ipChange.ipc$dispatch("-1174297128", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(final boolean NEED_SESSION) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "608467428")) {
            $ipChange.ipc$dispatch("608467428", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getOrderId() {
        final IpChange $ipChange = this.$ipChange;
        // The result is cast to String, so a non-String return from the dispatcher throws
        // ClassCastException.
        if (AndroidInstantRuntime.support($ipChange, "-1463250136")) {
            return (String) $ipChange.ipc$dispatch("-1463250136", new Object[]{this});
        }
        return this.orderId;
    }

    public void setOrderId(final String orderId) {
        final IpChange $ipChange = this.$ipChange;
        // The stored orderId is not touched on this path, and a later getOrderId that falls
        // through would still return the old value.
        if (AndroidInstantRuntime.support($ipChange, "267632462")) {
            $ipChange.ipc$dispatch("267632462", new Object[]{this, orderId});
            return;
        }
        // Any string is accepted, including null or empty.
        this.orderId = orderId;
    }
}
