/*
 * Describes one mtop request's parameters: an API name, defaulting to the getLogisticsInfo string,
 * version "1.0", two boolean flags defaulting to false, and a numeric order id. Each accessor asks
 * AndroidInstantRuntime.support whether the static $ipChange handles its key. If so, it forwards
 * to ipc$dispatch and returns the dispatcher's result; if not, it works on the field directly.
 * Unlike a string id, the long orderId cannot be null.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryGetLogisticsInfoRequest implements IMTOPDataObject {

    /**
     * Static and unassigned here, so every instance consults the same dispatcher.
     */
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.order.seller.app.delivery.getLogisticsInfo";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * Defaults to 0, and a fresh object reports 0 from getOrderId. The getter returns 0 both
     * before any setOrderId call and after setOrderId(0), so callers cannot tell those cases
     * apart.
     */
    private long orderId = 0;

    public String getAPI_NAME() {
        final IpChange $ipChange = this.$ipChange;
        // Every getter starts with the same guard, so the dispatcher can replace any read.
        if (AndroidInstantRuntime.support($ipChange, "1205786202")) {
            return (String) $ipChange.ipc$dispatch("1205786202", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(final String API_NAME) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1157661244")) {
            $ipChange.ipc$dispatch("-1157661244", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-792775740")) {
            return (String) $ipChange.ipc$dispatch("-792775740", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(final String VERSION) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-422497742")) {
            $ipChange.ipc$dispatch("-422497742", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1261882799")) {
            return (boolean) $ipChange.ipc$dispatch("1261882799", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(final boolean NEED_ECODE) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "596344179")) {
            $ipChange.ipc$dispatch("596344179", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1621988757")) {
            return (boolean) $ipChange.ipc$dispatch("-1621988757", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(final boolean NEED_SESSION) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-126458441")) {
            $ipChange.ipc$dispatch("-126458441", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public long getOrderId() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1288214913")) {
            // The cast unboxes the dispatcher's result to long; a null or non-Long result throws
            // instead of returning.
            return (long) $ipChange.ipc$dispatch("-1288214913", new Object[]{this});
        }
        return this.orderId;
    }

    public void setOrderId(final long orderId) {
        final IpChange $ipChange = this.$ipChange;
        // The long is autoboxed to Long in the array; for example, setOrderId(1001L) passes {this,
        // Long 1001}.
        if (AndroidInstantRuntime.support($ipChange, "1243305229")) {
            $ipChange.ipc$dispatch("1243305229", new Object[]{this, orderId});
            return;
        }
        // Any long is stored as is, including zero and negative values.
        this.orderId = orderId;
    }
}
