/*
 * Carries the data for one call of the API whose name sits in API_NAME: a version string, the
 * NEED_ECODE and NEED_SESSION flags, and the two request values subscribeStatus and msgCategoryId.
 * Each getter and setter first asks AndroidInstantRuntime.support whether the shared $ipChange
 * handles that method. If it does, the call goes to ipc$dispatch with this instance and any
 * argument, and the local body is skipped; otherwise the field is read or written directly. The
 * fields are independent, so the setters may run in any order, and the class implements
 * IMTOPDataObject so mtopsdk can take it as request data.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeSaveSubscribeStatusRequest implements IMTOPDataObject {
    /**
     * Static, so one value is consulted by every instance and every accessor. Whenever support
     * declines, each method falls back to its own field.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.touch.notice.saveSubscribeStatus";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    /**
     * NEED_SESSION starts true while NEED_ECODE starts false, and both keep these defaults unless
     * their setters are called.
     */
    private boolean NEED_SESSION = true;
    /**
     * Neither request value has an initializer, so both are null until set. The setters store null
     * or any string without a check.
     */
    private String subscribeStatus;

    private String msgCategoryId;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "207679847")) {
            // The key string here must match the one just given to support, and the dispatched
            // result is returned cast to String.
            return (String)change.ipc$dispatch("207679847", new Object[] { this });
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2034187177")) {
            change.ipc$dispatch("-2034187177", new Object[] { this, API_NAME });
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1530331927")) {
            return (String)change.ipc$dispatch("1530331927", new Object[] { this });
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1420604097")) {
            change.ipc$dispatch("-1420604097", new Object[] { this, VERSION });
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1466081980")) {
            // The dispatched result is cast and unboxed, so it must be a Boolean: any other type
            // throws ClassCastException and null throws NullPointerException.
            return ((Boolean)change.ipc$dispatch("1466081980", new Object[] { this })).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-736738496")) {
            // Boolean.valueOf boxes the flag because dispatch arguments travel in an Object array.
            change.ipc$dispatch("-736738496", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1339895864")) {
            return ((Boolean)change.ipc$dispatch("1339895864", new Object[] { this })).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1318654908")) {
            change.ipc$dispatch("-1318654908", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getSubscribeStatus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1210020325")) {
            return (String)change.ipc$dispatch("-1210020325", new Object[] { this });
        }
        return this.subscribeStatus;
    }

    public void setSubscribeStatus(String subscribeStatus) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1425888955")) {
            change.ipc$dispatch("1425888955", new Object[] { this, subscribeStatus });
            return;
        }
        this.subscribeStatus = subscribeStatus;
    }

    public String getMsgCategoryId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1847694503")) {
            return (String)change.ipc$dispatch("-1847694503", new Object[] { this });
        }
        return this.msgCategoryId;
    }

    public void setMsgCategoryId(String msgCategoryId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "982348861")) {
            change.ipc$dispatch("982348861", new Object[] { this, msgCategoryId });
            return;
        }
        // A plain overwrite: a later call replaces the earlier id, and nothing checks it against
        // subscribeStatus.
        this.msgCategoryId = msgCategoryId;
    }
}
