/*
 * Describes an mtop call that has no business parameters, only the preset API name, version and
 * the two flags, both false. Each getter and setter first asks the shared IpChange hook whether it
 * supports that method's key. It reads or writes the field only when the hook does not.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class IMGrayRequest implements IMTOPDataObject {
    /**
     * Hook shared by every instance; nothing in this class assigns it.
     */
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.merchant.notice.im.checkMessageCenterGray";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;
    /**
     * There are no business fields, so a freshly built instance is already a complete request.
     */
    public String getAPI_NAME() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "346181337") ? (String) ipChange.ipc$dispatch("346181337", new Object[]{ this }) : this.API_NAME;
    }

    public void setAPI_NAME(final String API_NAME) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2035608283")) {
            ipChange.ipc$dispatch("-2035608283", new Object[]{ this, API_NAME });
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1534799717") ? (String) ipChange.ipc$dispatch("1534799717", new Object[]{ this }) : this.VERSION;
    }

    public void setVERSION(final String VERSION) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1282102607")) {
            ipChange.ipc$dispatch("-1282102607", new Object[]{ this, VERSION });
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        final IpChange ipChange = $ipChange;
        // The hook's result is cast to Boolean and unboxed, so the hook must return a non-null
        // Boolean.
        return AndroidInstantRuntime.support(ipChange, "388047918") ? ((Boolean) ipChange.ipc$dispatch("388047918", new Object[]{ this })).booleanValue() : this.NEED_ECODE;
    }

    public void setNEED_ECODE(final boolean NEED_ECODE) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1640353742")) {
            ipChange.ipc$dispatch("-1640353742", new Object[]{ this, new Boolean(NEED_ECODE) });
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "436280618") ? ((Boolean) ipChange.ipc$dispatch("436280618", new Object[]{ this })).booleanValue() : this.NEED_SESSION;
    }

    public void setNEED_SESSION(final boolean NEED_SESSION) {
        final IpChange ipChange = $ipChange;
        // When the hook takes this call, NEED_SESSION keeps its previous value, which is false on
        // a fresh object.
        if (AndroidInstantRuntime.support(ipChange, "-2109512522")) {
            ipChange.ipc$dispatch("-2109512522", new Object[]{ this, new Boolean(NEED_SESSION) });
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }
}
