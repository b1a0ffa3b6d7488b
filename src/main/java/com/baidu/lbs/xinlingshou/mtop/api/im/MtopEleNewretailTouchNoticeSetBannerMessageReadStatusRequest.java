/*
 * Carries the data for one call of the API named in API_NAME, with VERSION, the NEED_ECODE and
 * NEED_SESSION flags and a numeric messageId. Every accessor first asks
 * AndroidInstantRuntime.support, using the shared static $ipChange, whether ipc$dispatch should
 * handle it. If so, the dispatched result is returned or the call ends there; if not, the field
 * itself is read or written. The class implements IMTOPDataObject so mtopsdk can take it as
 * request data, and the fields may be set in any order.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeSetBannerMessageReadStatusRequest implements IMTOPDataObject {
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.touch.notice.setBannerMessageReadStatus";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    /**
     * Defaults to false here, where several neighbouring request classes default it to true, so a
     * caller that needs true must call setNEED_SESSION.
     */
    private boolean NEED_SESSION = false;
    /**
     * Starts at 0, so an unset id goes out as 0.
     */
    private long messageId = 0L;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2114650053")) {
            return (String)change.ipc$dispatch("-2114650053", new Object[] { this });
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1011970045")) {
            change.ipc$dispatch("-1011970045", new Object[] { this, API_NAME });
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1178323395")) {
            return (String)change.ipc$dispatch("1178323395", new Object[] { this });
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "552033299")) {
            change.ipc$dispatch("552033299", new Object[] { this, VERSION });
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-747185776")) {
            // The dispatched result is cast to Boolean and unboxed, so null or a non-Boolean value
            // throws.
            return ((Boolean)change.ipc$dispatch("-747185776", new Object[] { this })).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1678240492")) {
            change.ipc$dispatch("-1678240492", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "398393868")) {
            return ((Boolean)change.ipc$dispatch("398393868", new Object[] { this })).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "136026392")) {
            // The flag is boxed with Boolean.valueOf because dispatch takes its arguments in an
            // Object array.
            change.ipc$dispatch("136026392", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public long getMessageId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1760186759")) {
            return ((Long)change.ipc$dispatch("1760186759", new Object[] { this })).longValue();
        }
        // Unboxes the dispatched Long, so dispatch must not return null here.
        return this.messageId;
    }

    public void setMessageId(long messageId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1194769925")) {
            change.ipc$dispatch("1194769925", new Object[] { this, Long.valueOf(messageId) });
            return;
        }
        // Stores any long as given, with no check for 0 or negative ids.
        this.messageId = messageId;
    }
}
