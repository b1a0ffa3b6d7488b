/*
 * Carries the parameters for one mtop call whose API name and version are preset. Beside them are
 * a conversation id and a business order id that the caller sets. Both flags start false, so by
 * default the request does not ask for a session. Each accessor checks the shared IpChange hook
 * first and touches its own field only when the hook does not support that method's key.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class IMGetShopBuyerOrderListRequest implements IMTOPDataObject {
    /**
     * Hook shared by every instance; nothing in this class assigns it.
     */
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.merchant.notice.im.getShopBuyerOrderList";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;
    /**
     * Both strings start as null and are stored exactly as passed, with no trimming or validation.
     */
    private String imPaasCid = null;

    private String busiOrderId = null;

    public String getBusiOrderId() {
        final IpChange ipChange = $ipChange;
        // When the hook supports this key, its result is cast to String. A result of any other
        // type throws ClassCastException.
        return AndroidInstantRuntime.support(ipChange, "-1152082923") ? (String) ipChange.ipc$dispatch("-1152082923", new Object[]{ this }) : this.busiOrderId;
    }

    public void setBusiOrderId(final String busiOrderId) {
        final IpChange ipChange = $ipChange;
        // With a supporting hook, the early return skips the assignment, so busiOrderId keeps its
        // previous value.
        if (AndroidInstantRuntime.support(ipChange, "640183809")) {
            ipChange.ipc$dispatch("640183809", new Object[]{ this, busiOrderId });
            return;
        }
        this.busiOrderId = busiOrderId;
    }

    public String getAPI_NAME() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "974364721") ? (String) ipChange.ipc$dispatch("974364721", new Object[]{ this }) : this.API_NAME;
    }

    public void setAPI_NAME(final String API_NAME) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "258207437")) {
            ipChange.ipc$dispatch("258207437", new Object[]{ this, API_NAME });
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1416516365") ? (String) ipChange.ipc$dispatch("1416516365", new Object[]{ this }) : this.VERSION;
    }

    public void setVERSION(final String VERSION) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-653919223")) {
            ipChange.ipc$dispatch("-653919223", new Object[]{ this, VERSION });
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        final IpChange ipChange = $ipChange;
        // The hook's result is unboxed from Boolean, so a null result throws NullPointerException.
        return AndroidInstantRuntime.support(ipChange, "374351238") ? ((Boolean) ipChange.ipc$dispatch("374351238", new Object[]{ this })).booleanValue() : this.NEED_ECODE;
    }

    public void setNEED_ECODE(final boolean NEED_ECODE) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1917961334")) {
            // The flag is boxed into a Boolean to fit the Object[] argument that ipc$dispatch
            // expects.
            ipChange.ipc$dispatch("-1917961334", new Object[]{ this, new Boolean(NEED_ECODE) });
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "158673026") ? ((Boolean) ipChange.ipc$dispatch("158673026", new Object[]{ this })).booleanValue() : this.NEED_SESSION;
    }

    public void setNEED_SESSION(final boolean NEED_SESSION) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1692531214")) {
            ipChange.ipc$dispatch("1692531214", new Object[]{ this, new Boolean(NEED_SESSION) });
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getImPaasCid() {
        final IpChange ipChange = $ipChange;
        // The order of setter calls does not matter, because each accessor reads or writes only
        // its own field.
        return AndroidInstantRuntime.support(ipChange, "-1783288756") ? (String) ipChange.ipc$dispatch("-1783288756", new Object[]{ this }) : this.imPaasCid;
    }

    public void setImPaasCid(final String imPaasCid) {
        final IpChange ipChange = $ipChange;
        // Example: setImPaasCid("a") without hook support makes getImPaasCid return "a". With hook
        // support, the field stays null on a fresh object.
        if (AndroidInstantRuntime.support(ipChange, "-1412581462")) {
            ipChange.ipc$dispatch("-1412581462", new Object[]{ this, imPaasCid });
            return;
        }
        this.imPaasCid = imPaasCid;
    }
}
