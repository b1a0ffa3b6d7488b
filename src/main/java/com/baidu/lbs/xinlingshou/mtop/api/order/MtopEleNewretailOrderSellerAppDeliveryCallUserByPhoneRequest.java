/*
 * Holds the parameters for one mtop call as a mutable bean. The fields are an API name string, a
 * version string, two boolean flags, an order id string and an int scene type, and each has a
 * getter and a setter. Every accessor first asks AndroidInstantRuntime.support whether the static
 * $ipChange handles that accessor's own string key. If it does, the call goes to ipc$dispatch with
 * the receiver and any argument packed into an Object array, and the field is not touched.
 * Otherwise the accessor simply reads or writes its field, and no value is checked or converted.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryCallUserByPhoneRequest implements IMTOPDataObject {

    /**
     * Being static, one dispatcher is shared by every instance of this class. Nothing in this
     * class assigns it, and as a static field it is not part of any instance's serialized state.
     */
    private static transient IpChange $ipChange;

    /**
     * These are per-instance defaults, not constants. Each new object starts with this name,
     * version "1.0" and both flags false, and the setters below can replace any of them on a
     * single object.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.app.delivery.callUserByPhone";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * Stays null until setOrder_id is called. No accessor rejects a null or empty id.
     */
    private String order_id = null;

    /**
     * Has no initialiser, so it reads 0 until setSceneType is called.
     */
    private int sceneType;

    public String getAPI_NAME() {
        final IpChange $ipChange = this.$ipChange;
        // When support returns true, the String from the dispatcher is returned in place of the
        // field.
        if (AndroidInstantRuntime.support($ipChange, "-1220975295")) {
            return (String) $ipChange.ipc$dispatch("-1220975295", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(final String API_NAME) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "922143677")) {
            $ipChange.ipc$dispatch("922143677", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1207151613")) {
            return (String) $ipChange.ipc$dispatch("1207151613", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(final String VERSION) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1445708057")) {
            $ipChange.ipc$dispatch("1445708057", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1757279594")) {
            return (boolean) $ipChange.ipc$dispatch("-1757279594", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(final boolean NEED_ECODE) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1715790694")) {
            $ipChange.ipc$dispatch("-1715790694", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "360843666")) {
            return (boolean) $ipChange.ipc$dispatch("360843666", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(final boolean NEED_SESSION) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1589979362")) {
            $ipChange.ipc$dispatch("-1589979362", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getOrder_id() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "698861917")) {
            return (String) $ipChange.ipc$dispatch("698861917", new Object[]{this});
        }
        return this.order_id;
    }

    public void setOrder_id(final String order_id) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "307555105")) {
            $ipChange.ipc$dispatch("307555105", new Object[]{this, order_id});
            return;
        }
        this.order_id = order_id;
    }

    public int getSceneType() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-965679704")) {
            // The cast unboxes the dispatcher's result to int, so a null or non-Integer result
            // throws instead of returning a value.
            return (int) $ipChange.ipc$dispatch("-965679704", new Object[]{this});
        }
        return this.sceneType;
    }

    public void setSceneType(final int sceneType) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1702712734")) {
            // sceneType is autoboxed into the argument array; for example, setSceneType(2) passes
            // {this, Integer 2}. Because of the early return, the field keeps its old value
            // whenever the dispatcher handles the call.
            $ipChange.ipc$dispatch("-1702712734", new Object[]{this, sceneType});
            return;
        }
        this.sceneType = sceneType;
    }
}
