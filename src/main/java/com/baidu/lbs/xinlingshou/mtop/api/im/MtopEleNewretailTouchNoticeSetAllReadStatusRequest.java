/*
 * Carries the data for one call of the API named in API_NAME, with VERSION, the NEED_ECODE and
 * NEED_SESSION flags and a numeric categoryOneId. Each getter and setter first passes the shared
 * $ipChange to AndroidInstantRuntime.support. When that returns true, the call is forwarded to
 * ipc$dispatch with this instance and any argument, and the field is not touched; otherwise the
 * plain field access runs. The class implements IMTOPDataObject so mtopsdk can take it as request
 * data, and no setter depends on another.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeSetAllReadStatusRequest implements IMTOPDataObject {
    /**
     * Static, so one value governs the accessors of every instance of this class.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.touch.notice.setAllReadStatus";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    /**
     * Starts true, while NEED_ECODE starts false.
     */
    private boolean NEED_SESSION = true;
    /**
     * A primitive long defaulting to 0, so the request always holds a number even if
     * setCategoryOneId is never called.
     */
    private long categoryOneId = 0L;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-933580319")) {
            return (String)change.ipc$dispatch("-933580319", new Object[] { this });
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1241453341")) {
            change.ipc$dispatch("1241453341", new Object[] { this, API_NAME });
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-584692899")) {
            return (String)change.ipc$dispatch("-584692899", new Object[] { this });
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1733103033")) {
            change.ipc$dispatch("1733103033", new Object[] { this, VERSION });
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "886085430")) {
            return ((Boolean)change.ipc$dispatch("886085430", new Object[] { this })).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "232325434")) {
            change.ipc$dispatch("232325434", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1986007502")) {
            // Cast and unboxed, so dispatch must return a non-null Boolean or this line throws.
            return ((Boolean)change.ipc$dispatch("-1986007502", new Object[] { this })).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2056121410")) {
            change.ipc$dispatch("-2056121410", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public long getCategoryOneId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-544271284")) {
            // Dispatch must return a non-null Long here, because the value is unboxed with
            // longValue.
            return ((Long)change.ipc$dispatch("-544271284", new Object[] { this })).longValue();
        }
        return this.categoryOneId;
    }

    public void setCategoryOneId(long categoryOneId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-303433248")) {
            // The argument is boxed with Long.valueOf to fit the Object array, and the local
            // assignment below is skipped.
            change.ipc$dispatch("-303433248", new Object[] { this, Long.valueOf(categoryOneId) });
            return;
        }
        this.categoryOneId = categoryOneId;
    }
}
