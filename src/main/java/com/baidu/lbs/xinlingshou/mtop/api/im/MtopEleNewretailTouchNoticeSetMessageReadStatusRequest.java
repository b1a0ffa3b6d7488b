/*
 * Holds the parameters of one request as a mutable data object that implements mtopsdk's
 * IMTOPDataObject. It carries an API name string, a version of "1.0", a NEED_ECODE flag that
 * starts false, a NEED_SESSION flag that starts true, and the payload fields messageType and
 * messageId. Each getter and setter first asks AndroidInstantRuntime.support whether the static
 * $ipChange hook handles that method's own key string. If it does, the call goes to ipc$dispatch
 * with this and any argument, and the local field is neither read nor written. No method calls
 * another, so fields can be set in any order, and no value is validated.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeSetMessageReadStatusRequest implements
        IMTOPDataObject {

    /**
     * Static and transient, so one hook is shared by every instance and left out of Java
     * serialization; nothing in this class assigns it.
     */
    private static transient IpChange $ipChange;

    /**
     * Per-instance initial value; setAPI_NAME can replace it with any string, including null or
     * empty, without a check.
     */
    private String API_NAME = "mtop.ele.newretail.touch.notice.setMessageReadStatus";


    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange, "786782023")) {
            // The dispatch result is cast straight to String, so the hook must return a String or
            // null, or a ClassCastException follows.
            return (String) $ipChange.ipc$dispatch("786782023", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        if (AndroidInstantRuntime.support($ipChange, "-1261888905")) {
            $ipChange.ipc$dispatch("-1261888905", new Object[]{this, aPI_NAME});
            // The early return is what keeps the field unchanged when the hook takes the call.
            return;
        }
        this.API_NAME = aPI_NAME;
    }

    private String VERSION = "1.0";

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange, "-2053217993")) {
            return (String) $ipChange.ipc$dispatch("-2053217993", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        if (AndroidInstantRuntime.support($ipChange, "-841501921")) {
            $ipChange.ipc$dispatch("-841501921", new Object[]{this, vERSION});
            return;
        }
        this.VERSION = vERSION;
    }

    private boolean NEED_ECODE = false;

    public boolean isNEED_ECODE() {
        if (AndroidInstantRuntime.support($ipChange, "1882114204")) {
            // The result is cast to Boolean and then unboxed, so a null from the hook would throw
            // NullPointerException here.
            return (Boolean) $ipChange.ipc$dispatch("1882114204", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange, "-361729760")) {
            $ipChange.ipc$dispatch("-361729760", new Object[]{this, nEED_ECODE});
            return;
        }
        this.NEED_ECODE = nEED_ECODE;
    }

    private boolean NEED_SESSION = true;

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange, "1714904600")) {
            return (Boolean) $ipChange.ipc$dispatch("1714904600", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange, "-1712512476")) {
            $ipChange.ipc$dispatch("-1712512476", new Object[]{this, nEED_SESSION});
            return;
        }
        this.NEED_SESSION = nEED_SESSION;
    }


    /**
     * A boxed Integer with no initializer, so it stays null until setMessageType is called, unlike
     * messageId, which starts at 0.
     */
    private Integer messageType;

    public Integer getMessageType() {
        if (AndroidInstantRuntime.support($ipChange, "841959431")) {
            return (Integer) $ipChange.ipc$dispatch("841959431", new Object[]{this});
        }
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        if (AndroidInstantRuntime.support($ipChange, "1025094155")) {
            $ipChange.ipc$dispatch("1025094155", new Object[]{this, messageType});
            return;
        }
        this.messageType = messageType;
    }

    /**
     * A primitive long starting at 0, so a request whose id was never set cannot be told apart
     * from one set to 0.
     */
    private long messageId = 0;

    public long getMessageId() {
        if (AndroidInstantRuntime.support($ipChange, "94519443")) {
            // Cast to Long and unboxed, so a null dispatch result throws NullPointerException.
            return (Long) $ipChange.ipc$dispatch("94519443", new Object[]{this});
        }
        return messageId;
    }

    public void setMessageId(long messageId) {
        if (AndroidInstantRuntime.support($ipChange, "1098690681")) {
            // The long argument is autoboxed to a Long to fit the Object[] passed to the hook.
            $ipChange.ipc$dispatch("1098690681", new Object[]{this, messageId});
            return;
        }
        this.messageId = messageId;
    }

}
