/*
 * Carries the data for one call of the API named in API_NAME, with VERSION, the NEED_ECODE and
 * NEED_SESSION flags, a numeric messageId and a numeric isFavorite. Each accessor first checks
 * AndroidInstantRuntime.support with the shared static $ipChange. When that returns true, the call
 * is forwarded to ipc$dispatch with this instance and any argument, and the method returns without
 * touching its field; otherwise the field is read or written directly. The class implements
 * IMTOPDataObject so mtopsdk can take it as request data, and messageId and isFavorite are set
 * independently, in any order.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchNoticeSetMessageFavoriteStatusRequest implements IMTOPDataObject {
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.touch.notice.setMessageFavoriteStatus";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    /**
     * Defaults to false, unlike the true default in several neighbouring request classes, and
     * stays so unless setNEED_SESSION changes it.
     */
    private boolean NEED_SESSION = false;
    /**
     * Starts at 0, so a request without setMessageId carries 0 as its id.
     */
    private long messageId = 0L;
    /**
     * Held as a long, not a boolean, and starts at 0. setIsFavorite accepts any long, because no
     * range check limits it to two values.
     */
    private long isFavorite = 0L;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "781886925")) {
            return (String)change.ipc$dispatch("781886925", new Object[] { this });
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1413636943")) {
            change.ipc$dispatch("-1413636943", new Object[] { this, API_NAME });
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1637733903")) {
            return (String)change.ipc$dispatch("-1637733903", new Object[] { this });
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-846397019")) {
            change.ipc$dispatch("-846397019", new Object[] { this, VERSION });
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1416487714")) {
            // The dispatched result is cast to Boolean and unboxed, so dispatch must return a
            // non-null Boolean.
            return ((Boolean)change.ipc$dispatch("1416487714", new Object[] { this })).booleanValue();
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1152187866")) {
            change.ipc$dispatch("-1152187866", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "924446494")) {
            return ((Boolean)change.ipc$dispatch("924446494", new Object[] { this })).booleanValue();
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1133540950")) {
            // Boolean.valueOf boxes the flag so it fits the Object array passed to dispatch.
            change.ipc$dispatch("-1133540950", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public long getMessageId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-371107047")) {
            return ((Long)change.ipc$dispatch("-371107047", new Object[] { this })).longValue();
        }
        return this.messageId;
    }

    public void setMessageId(long messageId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-450828621")) {
            change.ipc$dispatch("-450828621", new Object[] { this, Long.valueOf(messageId) });
            return;
        }
        this.messageId = messageId;
    }

    public long getIsFavorite() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-91792239")) {
            // Unboxes the dispatched Long, so a null result throws NullPointerException.
            return ((Long)change.ipc$dispatch("-91792239", new Object[] { this })).longValue();
        }
        return this.isFavorite;
    }

    public void setIsFavorite(long isFavorite) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "509285843")) {
            change.ipc$dispatch("509285843", new Object[] { this, Long.valueOf(isFavorite) });
            return;
        }
        // Overwrites the previous value with no check, so any long, such as 2 or -1, is kept as
        // given.
        this.isFavorite = isFavorite;
    }
}
