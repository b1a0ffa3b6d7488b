/*
 * Carries the data for one call of the API named in API_NAME, with VERSION, the NEED_ECODE and
 * NEED_SESSION flags and a single numeric messageId. Every accessor first lets
 * AndroidInstantRuntime.support decide, through the shared static $ipChange, whether to hand the
 * call to ipc$dispatch. Only when it declines does the method read or write its own field. The
 * class implements IMTOPDataObject so mtopsdk can take it as request data, and its fields may be
 * set in any order.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeSetAgentMessageReadStatusRequest implements IMTOPDataObject {
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.touch.notice.setAgentMessageReadStatus";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    /**
     * Defaults to true and NEED_ECODE to false, and callers that never touch the setters keep
     * these values.
     */
    private boolean NEED_SESSION = true;
    /**
     * Starts at 0, so a request sent without setMessageId carries 0 as its id.
     */
    private long messageId = 0L;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "80929684")) {
            return (String)change.ipc$dispatch("80929684", new Object[] { this });
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1668474934")) {
            change.ipc$dispatch("-1668474934", new Object[] { this, API_NAME });
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        // Returns whatever dispatch yields, cast to String, and the key passed must be the same
        // one just given to support.
        if (AndroidInstantRuntime.support(change, "-690514102")) {
            return (String)change.ipc$dispatch("-690514102", new Object[] { this });
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1547354260")) {
            change.ipc$dispatch("-1547354260", new Object[] { this, VERSION });
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "55611113")) {
            // The result must be a non-null Boolean, since it is cast and then unboxed with
            // booleanValue.
            return ((Boolean)change.ipc$dispatch("55611113", new Object[] { this })).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1010423853")) {
            change.ipc$dispatch("1010423853", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1207909083")) {
            return ((Boolean)change.ipc$dispatch("-1207909083", new Object[] { this })).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1627850255")) {
            change.ipc$dispatch("-1627850255", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public long getMessageId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1731983648")) {
            // The dispatch result is cast to Long and unboxed, so a null result throws
            // NullPointerException.
            return ((Long)change.ipc$dispatch("-1731983648", new Object[] { this })).longValue();
        }
        return this.messageId;
    }

    public void setMessageId(long messageId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "311669708")) {
            change.ipc$dispatch("311669708", new Object[] { this, Long.valueOf(messageId) });
            return;
        }
        // Any long, including 0 or a negative value, is stored without a check.
        this.messageId = messageId;
    }
}
