/*
 * Carries a request for the getSubscribeCategoryList endpoint that has no query parameters, only
 * its name and version strings and two boolean flags. Each accessor passes its own key and the
 * static $ipChange to AndroidInstantRuntime.support, and on a true result forwards to ipc$dispatch
 * instead of using the field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeGetSubscribeCategoryListRequest implements IMTOPDataObject {
    /**
     * Static, so it is shared by every instance, and null until set from outside this class.
     */
    private static transient IpChange $ipChange;
    /**
     * Without any parameter fields, two fresh instances differ only if their name, version or
     * flags are changed through the setters.
     */
    private String API_NAME = "mtop.ele.newretail.touch.notice.getSubscribeCategoryList";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;

    /**
     * Returns the dispatch result cast to String if support returns true, otherwise the stored
     * endpoint name.
     */
    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "-858062102") ? ipChange.ipc$dispatch("-858062102", new Object[]{this}) : API_NAME);
    }

    /**
     * Stores the new name only when dispatch is not taken; null is accepted and stored as is.
     */
    public void setAPI_NAME(String apiName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-712449228")) {
            ipChange.ipc$dispatch("-712449228", new Object[]{this, apiName});
            return;
        }
        this.API_NAME = apiName;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "-1136446156") ? ipChange.ipc$dispatch("-1136446156", new Object[]{this}) : VERSION);
    }

    public void setVERSION(String version) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1808621250")) {
            ipChange.ipc$dispatch("1808621250", new Object[]{this, version});
            return;
        }
        this.VERSION = version;
    }

    /**
     * Unboxes the Boolean from dispatch, so a null result throws NullPointerException; otherwise
     * returns false unless changed.
     */
    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-255976897") ? ((Boolean) ipChange.ipc$dispatch("-255976897", new Object[]{this})).booleanValue() : NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2072910333")) {
            ipChange.ipc$dispatch("-2072910333", new Object[]{this, Boolean.valueOf(needEcode)});
            return;
        }
        this.NEED_ECODE = needEcode;
    }

    /**
     * Returns the stored flag, true by default, when dispatch is not taken.
     */
    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "3724027") ? ((Boolean) ipChange.ipc$dispatch("3724027", new Object[]{this})).booleanValue() : NEED_SESSION;
    }

    /**
     * Boxes the flag with Boolean.valueOf for the dispatch array; on the direct path it replaces
     * the stored flag.
     */
    public void setNEED_SESSION(boolean needSession) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1184568761")) {
            ipChange.ipc$dispatch("-1184568761", new Object[]{this, Boolean.valueOf(needSession)});
            return;
        }
        this.NEED_SESSION = needSession;
    }
}
