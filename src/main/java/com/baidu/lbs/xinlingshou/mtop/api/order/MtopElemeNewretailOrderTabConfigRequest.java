/*
 * Holds the API name, version and two flags for a tab-configuration request as an IMTOPDataObject,
 * with no per-request parameters. As in the sibling request classes, every accessor defers to
 * $ipChange.ipc$dispatch when AndroidInstantRuntime.support accepts its key, and otherwise works
 * on its field directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailOrderTabConfigRequest implements IMTOPDataObject {

    private static transient IpChange $ipChange;

    /**
     * Because this is a plain instance field, setAPI_NAME replaces it for this object only; other
     * instances keep this default.
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.app.getTabConfig";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange change = MtopElemeNewretailOrderTabConfigRequest.$ipChange;
        // When support returns true the field is not read at all; the dispatched value, cast to
        // String, is returned instead, and a null from dispatch comes back as null.
        return AndroidInstantRuntime.support(change, "-2006738888") ? (String) change.ipc$dispatch("-2006738888", new Object[]{this}) : this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = MtopElemeNewretailOrderTabConfigRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1961691226")) {
            change.ipc$dispatch("-1961691226", new Object[]{this, API_NAME});
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange change = MtopElemeNewretailOrderTabConfigRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "-1312047578") ? (String) change.ipc$dispatch("-1312047578", new Object[]{this}) : this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = MtopElemeNewretailOrderTabConfigRequest.$ipChange;
        if (AndroidInstantRuntime.support(change, "659944464")) {
            change.ipc$dispatch("659944464", new Object[]{this, VERSION});
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange change = MtopElemeNewretailOrderTabConfigRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "-1098445939") ? (Boolean) change.ipc$dispatch("-1098445939", new Object[]{this}) : this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = MtopElemeNewretailOrderTabConfigRequest.$ipChange;
        // The boolean is autoboxed into the argument array, with this as the first element and the
        // new value as the second.
        if (AndroidInstantRuntime.support(change, "63159249")) {
            change.ipc$dispatch("63159249", new Object[]{this, NEED_ECODE});
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange change = MtopElemeNewretailOrderTabConfigRequest.$ipChange;
        return AndroidInstantRuntime.support(change, "2139793609") ? (Boolean) change.ipc$dispatch("2139793609", new Object[]{this}) : this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = MtopElemeNewretailOrderTabConfigRequest.$ipChange;
        // Exactly one branch runs; the dispatch branch does not write NEED_SESSION here, so a
        // later direct read still returns the old value.
        if (AndroidInstantRuntime.support(change, "-1416067947")) {
            change.ipc$dispatch("-1416067947", new Object[]{this, NEED_SESSION});
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }
}
