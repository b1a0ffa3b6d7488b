/*
 * Carries the inputs for one mtop request: an API name defaulting to the confirmException string,
 * version "1.0", two flags that default to false, and an order id string. Every getter and setter
 * first consults AndroidInstantRuntime.support with the static $ipChange and a key unique to that
 * method. If that succeeds, the work is handed to ipc$dispatch and the method returns without
 * using its field; otherwise the field is read or assigned directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryConfirmExceptionRequest implements IMTOPDataObject {

    /**
     * Shared by all instances because it is static. It is declared transient, but static fields
     * are not written as part of an object's serialized state anyway.
     */
    private static transient IpChange $ipChange;

    /**
     * Each object gets its own copy of these values, which setAPI_NAME, setVERSION and the flag
     * setters overwrite.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.app.delivery.confirmException";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * Stays null until setOrder_id is called, and getOrder_id hands back whatever was stored,
     * including null.
     */
    private String order_id = null;

    public String getAPI_NAME() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "237843998")) {
            return (String) $ipChange.ipc$dispatch("237843998", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(final String API_NAME) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1099098496")) {
            $ipChange.ipc$dispatch("-1099098496", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1392757632")) {
            return (String) $ipChange.ipc$dispatch("1392757632", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(final String VERSION) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1390439946")) {
            $ipChange.ipc$dispatch("-1390439946", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        final IpChange $ipChange = this.$ipChange;
        // Casting the dispatcher's Object result to boolean unboxes it, so a null result throws
        // NullPointerException rather than returning false.
        if (AndroidInstantRuntime.support($ipChange, "-1826278029")) {
            return (boolean) $ipChange.ipc$dispatch("-1826278029", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(final boolean NEED_ECODE) {
        final IpChange $ipChange = this.$ipChange;
        // The flag is boxed to Boolean in the argument array. After dispatch the method returns,
        // so NEED_ECODE is left as it was.
        if (AndroidInstantRuntime.support($ipChange, "696190007")) {
            $ipChange.ipc$dispatch("696190007", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1522142929")) {
            return (boolean) $ipChange.ipc$dispatch("-1522142929", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(final boolean NEED_SESSION) {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1336101755")) {
            $ipChange.ipc$dispatch("1336101755", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getOrder_id() {
        final IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-2137286086")) {
            return (String) $ipChange.ipc$dispatch("-2137286086", new Object[]{this});
        }
        return this.order_id;
    }

    public void setOrder_id(final String order_id) {
        final IpChange $ipChange = this.$ipChange;
        // The dispatcher receives {this, order_id}, so it can reach both the target object and the
        // new value.
        if (AndroidInstantRuntime.support($ipChange, "-1713687068")) {
            $ipChange.ipc$dispatch("-1713687068", new Object[]{this, order_id});
            return;
        }
        this.order_id = order_id;
    }
}
