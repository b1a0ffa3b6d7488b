/*
 * Holds the parameters of one request as a mutable data object that implements mtopsdk's
 * IMTOPDataObject. Its fields are an API name string, a version of "1.0", NEED_ECODE starting
 * false, NEED_SESSION starting true, and the payload fields messageId and readStatus, both
 * primitives that start at 0. Every accessor first checks AndroidInstantRuntime.support with the
 * static $ipChange hook and a key string unique to that method. When the hook claims the key,
 * ipc$dispatch receives this plus any argument and the local body is skipped. Accessors are
 * independent of each other and do no range or null checks.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeSetSingleDomainMessageRead implements
        IMTOPDataObject {

    /**
     * Static and transient, so all instances share one hook and Java serialization skips it; this
     * class never assigns it.
     */
    private static transient IpChange $ipChange;

    /**
     * Initial value only; setAPI_NAME accepts any replacement without checks.
     */
    private String API_NAME = "mtop.ele.newretail.touch.notice.setSingleDomainMessageRead";


    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange, "-325753976")) {
            return (String) $ipChange.ipc$dispatch("-325753976", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        if (AndroidInstantRuntime.support($ipChange, "-1390766506")) {
            $ipChange.ipc$dispatch("-1390766506", new Object[]{this, aPI_NAME});
            return;
        }
        this.API_NAME = aPI_NAME;
    }

    private String VERSION = "1.0";

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange, "-980727594")) {
            return (String) $ipChange.ipc$dispatch("-980727594", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        if (AndroidInstantRuntime.support($ipChange, "-1954037920")) {
            $ipChange.ipc$dispatch("-1954037920", new Object[]{this, vERSION});
            return;
        }
        this.VERSION = vERSION;
    }

    private boolean NEED_ECODE = false;

    public boolean isNEED_ECODE() {
        // The returned Object is cast to Boolean and unboxed, so a null from the hook throws
        // NullPointerException.
        if (AndroidInstantRuntime.support($ipChange, "-774277411")) {
            return (Boolean) $ipChange.ipc$dispatch("-774277411", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange, "-1943497951")) {
            $ipChange.ipc$dispatch("-1943497951", new Object[]{this, nEED_ECODE});
            return;
        }
        this.NEED_ECODE = nEED_ECODE;
    }

    /**
     * Starts true here, while several of the other request classes start it false.
     */
    private boolean NEED_SESSION = true;

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange, "133136409")) {
            return (Boolean) $ipChange.ipc$dispatch("133136409", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange, "-1373321243")) {
            $ipChange.ipc$dispatch("-1373321243", new Object[]{this, nEED_SESSION});
            return;
        }
        this.NEED_SESSION = nEED_SESSION;
    }


    /**
     * Starts at 0, so an unset id and an explicit 0 look the same to anyone reading the object.
     */
    private long messageId = 0;

    public long getMessageId() {
        if (AndroidInstantRuntime.support($ipChange, "1733095124")) {
            return (Long) $ipChange.ipc$dispatch("1733095124", new Object[]{this});
        }
        return messageId;
    }

    public void setMessageId(long messageId) {
        if (AndroidInstantRuntime.support($ipChange, "354929240")) {
            // The primitive argument is autoboxed to a Long to go into the Object[] array.
            $ipChange.ipc$dispatch("354929240", new Object[]{this, messageId});
            return;
        }
        this.messageId = messageId;
    }

    /**
     * A primitive int starting at 0; setReadStatus stores any int, including negatives, without a
     * range check.
     */
    private int readStatus = 0;

    public int getReadStatus() {
        if (AndroidInstantRuntime.support($ipChange, "67642547")) {
            // Cast to Integer and unboxed, so the hook must return a non-null Integer here.
            return (Integer) $ipChange.ipc$dispatch("67642547", new Object[]{this});
        }
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        if (AndroidInstantRuntime.support($ipChange, "1156795983")) {
            $ipChange.ipc$dispatch("1156795983", new Object[]{this, readStatus});
            return;
        }
        this.readStatus = readStatus;
    }

}
