/*
 * Holds the parameters of one request as a mutable data object that implements mtopsdk's
 * IMTOPDataObject. Its fields are an API name string, a version of "1.0", NEED_ECODE starting
 * false, NEED_SESSION starting true, and one payload field, imPaasCid. Before touching its field,
 * every accessor asks AndroidInstantRuntime.support whether the static $ipChange hook handles that
 * accessor's key string. If it does, the call is forwarded to ipc$dispatch with this and any
 * argument, and the method returns without reading or writing the field. No accessor validates its
 * value or depends on another.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchReadOperationGetJoinGroupNoticeRequest implements
        IMTOPDataObject {

    /**
     * Static and transient, so there is one hook for all instances and it is excluded from Java
     * serialization; nothing here assigns it.
     */
    private static transient IpChange $ipChange;

    /**
     * Initial per-instance value; setAPI_NAME replaces it with no null or format check.
     */
    private String API_NAME = "mtop.ele.newretail.message.notice.operation.getJoinGroupNotice";


    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange, "1411559240")) {
            return (String) $ipChange.ipc$dispatch("1411559240", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        if (AndroidInstantRuntime.support($ipChange, "926335638")) {
            $ipChange.ipc$dispatch("926335638", new Object[]{this, aPI_NAME});
            return;
        }
        this.API_NAME = aPI_NAME;
    }

    private String VERSION = "1.0";

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange, "1430619414")) {
            return (String) $ipChange.ipc$dispatch("1430619414", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        if (AndroidInstantRuntime.support($ipChange, "-216724704")) {
            $ipChange.ipc$dispatch("-216724704", new Object[]{this, vERSION});
            return;
        }
        this.VERSION = vERSION;
    }

    private boolean NEED_ECODE = false;

    public boolean isNEED_ECODE() {
        // The result is cast to Boolean and unboxed, so a null return from the hook throws
        // NullPointerException.
        if (AndroidInstantRuntime.support($ipChange, "-1091157347")) {
            return (Boolean) $ipChange.ipc$dispatch("-1091157347", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange, "-1522438431")) {
            $ipChange.ipc$dispatch("-1522438431", new Object[]{this, nEED_ECODE});
            return;
        }
        this.NEED_ECODE = nEED_ECODE;
    }

    /**
     * Starts true, while the page-announcement and read-join-notice request classes start it
     * false.
     */
    private boolean NEED_SESSION = true;

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange, "554195929")) {
            return (Boolean) $ipChange.ipc$dispatch("554195929", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange, "-462048347")) {
            $ipChange.ipc$dispatch("-462048347", new Object[]{this, nEED_SESSION});
            return;
        }
        this.NEED_SESSION = nEED_SESSION;
    }


    /**
     * Null until setImPaasCid is called, and the setter also accepts null or empty without
     * complaint.
     */
    private String imPaasCid = null;

    public String getImPaasCid() {
        if (AndroidInstantRuntime.support($ipChange, "-1115160555")) {
            return (String) $ipChange.ipc$dispatch("-1115160555", new Object[]{this});
        }
        return imPaasCid;
    }

    public void setImPaasCid(String imPaasCid) {
        if (AndroidInstantRuntime.support($ipChange, "2119523585")) {
            $ipChange.ipc$dispatch("2119523585", new Object[]{this, imPaasCid});
            return;
        }
        this.imPaasCid = imPaasCid;
    }

}
