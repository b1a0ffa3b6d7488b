/*
 * Request object for the mtop API named in API_NAME, version "1.0", with both flags false. It
 * carries three optional identifiers: reverseOrderId, orderId and refundId. Every accessor first
 * checks, through AndroidInstantRuntime.support, whether the static $ipChange hook handles its
 * fixed key. If it does, ipc$dispatch receives this and any argument and supplies the result, and
 * the field is bypassed. Because getters and setters have separate keys, a setter handled by the
 * hook leaves the field at its old value for an unhooked getter.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppBackGetRefundInfoRequest implements IMTOPDataObject {
    /**
     * Static and transient: a single hook for every instance, left out of serialization, and null
     * until assigned.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.order.seller.app.back.getRefundInfo";
    private String VERSION = "1.0";
    /**
     * Both flags default to false and can be changed per instance through their setters.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * All three identifiers start null, and nothing in this class requires any of them or checks
     * them against each other.
     */
    private String reverseOrderId = null;
    private String orderId = null;
    private String refundId = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        // The String cast throws ClassCastException if the hook returns a different type.
        if (AndroidInstantRuntime.support(ipChange, "-1308866532")) {
            return (String) ipChange.ipc$dispatch("-1308866532", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1802484670")) {
            ipChange.ipc$dispatch("-1802484670", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-735346238")) {
            return (String) ipChange.ipc$dispatch("-735346238", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1357816820")) {
            ipChange.ipc$dispatch("1357816820", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        // Unboxing a null hook result throws NullPointerException, so a hook for this key must
        // return a Boolean.
        if (AndroidInstantRuntime.support(ipChange, "-475790479")) {
            return ((Boolean) ipChange.ipc$dispatch("-475790479", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1434602165")) {
            // Boolean.valueOf boxes the flag for the Object array that dispatch expects.
            ipChange.ipc$dispatch("1434602165", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-783730771")) {
            return ((Boolean) ipChange.ipc$dispatch("-783730771", new Object[]{this})).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2014385543")) {
            ipChange.ipc$dispatch("-2014385543", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }

    public String getReverseOrderId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-399256557")) {
            return (String) ipChange.ipc$dispatch("-399256557", new Object[]{this});
        }
        return this.reverseOrderId;
    }

    public void setReverseOrderId(String reverseOrderId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1390841899")) {
            // Returning right after dispatch skips the write, so reverseOrderId keeps its previous
            // value when the hook handles this key.
            ipChange.ipc$dispatch("1390841899", new Object[]{this, reverseOrderId});
            return;
        }
        this.reverseOrderId = reverseOrderId;
    }

    public String getOrderId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1771922291")) {
            return (String) ipChange.ipc$dispatch("1771922291", new Object[]{this});
        }
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1773729891")) {
            // Same guard as the other setters: a handled key returns before orderId is changed.
            ipChange.ipc$dispatch("1773729891", new Object[]{this, orderId});
            return;
        }
        this.orderId = orderId;
    }

    public String getRefundId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "112315839")) {
            return (String) ipChange.ipc$dispatch("112315839", new Object[]{this});
        }
        return this.refundId;
    }

    public void setRefundId(String refundId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-695504129")) {
            // When the hook covers this key, refundId is left as it was, and getRefundId still
            // returns the earlier value unless its own key is handled as well.
            ipChange.ipc$dispatch("-695504129", new Object[]{this, refundId});
            return;
        }
        this.refundId = refundId;
    }
}
