/*
 * Holds the two identifiers a timeline query needs, a reverse order ID and an order ID, both null
 * until set, next to an API name, a version and two flags that default to false. Each getter and
 * setter first asks AndroidInstantRuntime whether the shared static $ipChange handler supports the
 * method's key. If it does, the call goes to ipc$dispatch with this and the argument, and the
 * field is left untouched. Nothing ties the two IDs together, so either, both or neither may be
 * set when the object is used.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Implements mtopsdk's IMTOPDataObject and adds nothing beyond field accessors.
 */
public class MtopEleNewretailOrderSellerAppCompensateGetTimelineRequest implements IMTOPDataObject {
    private transient static IpChange $ipChange;

    /**
     * Default API name for every new object; setAPI_NAME can replace it on a single instance.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.app.compensate.getTimeline";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;

    /**
     * Explicitly null, which matches Java's default for a reference field; null means the ID was
     * not supplied.
     */
    private String reverseOrderId = null;

    private String orderId = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "603103111")) {
            return (String) ipChange.ipc$dispatch("603103111", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1633999415")) {
            ipChange.ipc$dispatch("1633999415", new Object[]{this, aPI_NAME});
            // Returns early so the dispatched call replaces the assignment below; the other
            // setters reach the same effect with else.
            return;
        }
        this.API_NAME = aPI_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "296161527")) {
            return (String) ipChange.ipc$dispatch("296161527", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1025180833")) {
            ipChange.ipc$dispatch("-1025180833", new Object[]{this, vERSION});
        } else {
            this.VERSION = vERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1867813084")) {
            // The handler's result is cast to Boolean and unboxed, so it must be non-null for this
            // key.
            return ((Boolean) ipChange.ipc$dispatch("1867813084", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1220204192")) {
            ipChange.ipc$dispatch("-1220204192", new Object[]{this, Boolean.valueOf(nEED_ECODE)});
        } else {
            this.NEED_ECODE = nEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "856430168")) {
            return ((Boolean) ipChange.ipc$dispatch("856430168", new Object[]{this})).booleanValue();
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2072720796")) {
            ipChange.ipc$dispatch("-2072720796", new Object[]{this, Boolean.valueOf(nEED_SESSION)});
        } else {
            this.NEED_SESSION = nEED_SESSION;
        }
    }

    /**
     * Returns null until setReverseOrderId stores a value.
     */
    public String getReverseOrderId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-469258434")) {
            return (String) ipChange.ipc$dispatch("-469258434", new Object[]{this});
        }
        return reverseOrderId;
    }

    public void setReverseOrderId(String reverseOrderId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-779216288")) {
            ipChange.ipc$dispatch("-779216288", new Object[]{this, reverseOrderId});
        } else {
            this.reverseOrderId = reverseOrderId;
        }
    }

    public String getOrderId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1491537240")) {
            return (String) ipChange.ipc$dispatch("-1491537240", new Object[]{this});
        }
        return orderId;
    }

    public void setOrderId(String orderId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-609267762")) {
            ipChange.ipc$dispatch("-609267762", new Object[]{this, orderId});
        } else {
            this.orderId = orderId;
        }
    }
}
