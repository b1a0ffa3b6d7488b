/*
 * Bundles the arguments of a single mtop request. Its fields are the API name, defaulting to the
 * cancelDelivery string, version "1.0", two boolean flags both false, and string order id and type
 * values. Each getter and setter checks, through AndroidInstantRuntime.support, whether the static
 * $ipChange claims that method's own string key. A claimed call is delegated to ipc$dispatch and
 * returns at once, leaving the field unread or unwritten. An unclaimed call falls through to plain
 * field access, so the fields may be set in any order.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryCancelCancelDeliveryRequest implements IMTOPDataObject {

    /**
     * A single dispatcher is shared across all instances. The accessors read it through this, but
     * it is still the one static value.
     */
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.order.seller.app.delivery.cancelDelivery";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * orderId starts as an explicit null and type as an implicit null. Both stay null until their
     * setters run, and neither setter validates its input.
     */
    private String orderId = null;
    private String type;

    public String getAPI_NAME() {
        final IpChange $ipChange = this.$ipChange;
        // The lookup happens on every call, not once per object, so each get or set pays for one
        // support check before it reaches the field.
        if (AndroidInstantRuntime.support($ipChange, "1648790103")) {
            return (String) $ipChange.ipc$dispatch("1648790103", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(final String API_NAME) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-309442201")) {
            $ipChange.ipc$dispatch("-309442201", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1992461351")) {
            return (String) $ipChange.ipc$dispatch("1992461351", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(final String VERSION) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "20506159")) {
            $ipChange.ipc$dispatch("20506159", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "939006892")) {
            return (boolean) $ipChange.ipc$dispatch("939006892", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(final boolean NEED_ECODE) {
        final IpChange $ipChange = this.$ipChange;
        // The boolean argument is autoboxed to a Boolean inside the Object array handed to the
        // dispatcher.
        if (AndroidInstantRuntime.support($ipChange, "-449757136")) {
            $ipChange.ipc$dispatch("-449757136", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1626877224")) {
            return (boolean) $ipChange.ipc$dispatch("1626877224", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(final boolean NEED_SESSION) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-407474892")) {
            $ipChange.ipc$dispatch("-407474892", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getOrderId() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "204762584")) {
            return (String) $ipChange.ipc$dispatch("204762584", new Object[]{this});
        }
        return this.orderId;
    }

    public void setOrderId(final String orderId) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "436419230")) {
            $ipChange.ipc$dispatch("436419230", new Object[]{this, orderId});
            return;
        }
        this.orderId = orderId;
    }

    public String getType() {
        final IpChange $ipChange = this.$ipChange;
        // The dispatcher's return value is cast to String, so a result of any other type would
        // raise ClassCastException here.
        if (AndroidInstantRuntime.support($ipChange, "-1487337215")) {
            return (String) $ipChange.ipc$dispatch("-1487337215", new Object[]{this});
        }
        return this.type;
    }

    public void setType(final String type) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "844429821")) {
            $ipChange.ipc$dispatch("844429821", new Object[]{this, type});
            return;
        }
        // This is reached only when support returned false for this setter's key.
        this.type = type;
    }
}
