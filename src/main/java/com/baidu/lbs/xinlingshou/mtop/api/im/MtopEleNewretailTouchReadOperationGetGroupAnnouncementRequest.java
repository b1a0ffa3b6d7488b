/*
 * Holds the parameters of one request as a mutable data object that implements mtopsdk's
 * IMTOPDataObject. It carries an API name string, a version of "1.0", NEED_ECODE and NEED_SESSION
 * flags that both start false, and a single payload field, announcementId. Each accessor passes
 * its own key string to AndroidInstantRuntime.support along with the static $ipChange hook. If the
 * hook handles that key, ipc$dispatch gets this and any argument, and the field is left untouched.
 * Setters store whatever they receive, null included, and calls can come in any order.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchReadOperationGetGroupAnnouncementRequest implements
        IMTOPDataObject {

    /**
     * Static and transient, so it is shared across instances and skipped by Java serialization;
     * the class does not set it itself.
     */
    private static transient IpChange $ipChange;

    /**
     * Per-instance initial value that setAPI_NAME may overwrite with any string.
     */
    private String API_NAME = "mtop.ele.newretail.message.notice.operation.getGroupAnnouncement";


    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange, "-1271396735")) {
            return (String) $ipChange.ipc$dispatch("-1271396735", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        if (AndroidInstantRuntime.support($ipChange, "-640920963")) {
            $ipChange.ipc$dispatch("-640920963", new Object[]{this, aPI_NAME});
            return;
        }
        this.API_NAME = aPI_NAME;
    }

    private String VERSION = "1.0";

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange, "-872684867")) {
            return (String) $ipChange.ipc$dispatch("-872684867", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        if (AndroidInstantRuntime.support($ipChange, "1395286617")) {
            $ipChange.ipc$dispatch("1395286617", new Object[]{this, vERSION});
            return;
        }
        this.VERSION = vERSION;
    }

    private boolean NEED_ECODE = false;

    public boolean isNEED_ECODE() {
        // Cast to Boolean and unboxed, so a null dispatch result throws NullPointerException.
        if (AndroidInstantRuntime.support($ipChange, "1982540758")) {
            return (Boolean) $ipChange.ipc$dispatch("1982540758", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange, "1658908122")) {
            $ipChange.ipc$dispatch("1658908122", new Object[]{this, nEED_ECODE});
            return;
        }
        this.NEED_ECODE = nEED_ECODE;
    }

    /**
     * Starts false, unlike the message-read request classes, which start it true.
     */
    private boolean NEED_SESSION = false;

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange, "-559424814")) {
            return (Boolean) $ipChange.ipc$dispatch("-559424814", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange, "-1204725666")) {
            $ipChange.ipc$dispatch("-1204725666", new Object[]{this, nEED_SESSION});
            return;
        }
        this.NEED_SESSION = nEED_SESSION;
    }


    /**
     * Explicitly null until setAnnouncementId is called; getAnnouncementId then returns null, not
     * an empty string.
     */
    private String announcementId = null;

    public String getAnnouncementId() {
        if (AndroidInstantRuntime.support($ipChange, "-398675917")) {
            return (String) $ipChange.ipc$dispatch("-398675917", new Object[]{this});
        }
        return announcementId;
    }

    public void setAnnouncementId(String announcementId) {
        if (AndroidInstantRuntime.support($ipChange, "1408841739")) {
            // The early return after dispatch keeps the local field from being written when the
            // hook handles the call.
            $ipChange.ipc$dispatch("1408841739", new Object[]{this, announcementId});
            return;
        }
        this.announcementId = announcementId;
    }

}
