/*
 * Holds the request for the getPopDetail call on the notice service. It carries the four call
 * settings, with NEED_SESSION starting true, plus one long parameter, messageId. Every accessor
 * first checks the shared static $ipChange with AndroidInstantRuntime.support and a key string. If
 * that reports true, the call is handed to ipc$dispatch along with this and any argument, and the
 * field is neither read nor written.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Typed as the mtop SDK's IMTOPDataObject; the only state is the private fields below.
 */
public class MtopEleNewretailTouchNoticeGetPopDetailRequest implements IMTOPDataObject {
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.ele.newretail.touch.notice.getPopDetail";
    
    private String VERSION = "1.0";
    
    private boolean NEED_ECODE = false;
    
    /**
     * NEED_SESSION starts true here while NEED_ECODE starts false; both can be changed per
     * instance through their setters.
     */
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1132971650")) {
            return (String) change.ipc$dispatch("-1132971650", new Object[]{this});
        }
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange change = $ipChange;
        // The field is written only when support reports false; otherwise the new name is passed
        // to ipc$dispatch and the field keeps its old value.
        if (!AndroidInstantRuntime.support(change, "-644710624")) {
            this.API_NAME = API_NAME;
        } else {
            change.ipc$dispatch("-644710624", new Object[]{this, API_NAME});
        }
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "932895776")) {
            return (String) change.ipc$dispatch("932895776", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "1533711702")) {
            this.VERSION = VERSION;
        } else {
            change.ipc$dispatch("1533711702", new Object[]{this, VERSION});
        }
    }

    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "933427411")) {
            return (Boolean) change.ipc$dispatch("933427411", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "-1516671081")) {
            this.NEED_ECODE = NEED_ECODE;
        } else {
            change.ipc$dispatch("-1516671081", new Object[]{this, NEED_ECODE});
        }
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "559963279")) {
            return (Boolean) change.ipc$dispatch("559963279", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "785407707")) {
            this.NEED_SESSION = NEED_SESSION;
        } else {
            change.ipc$dispatch("785407707", new Object[]{this, NEED_SESSION});
        }
    }
    /**
     * Defaults to 0L, so an instance whose id is never set still returns 0. For setMessageId(42L)
     * on the redirect path, dispatch receives Object[]{this, 42L} with the value boxed; otherwise
     * 42 is stored.
     */
    private long messageId = 0L;
    public long getMessageId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-854167350")) {
            // Cast to Long and then unboxed to long, so a null dispatch result throws
            // NullPointerException.
            return (Long) change.ipc$dispatch("-854167350", new Object[]{this});
        }
        return this.messageId;
    }
    public void setMessageId(long messageId) {
        IpChange change = $ipChange;
        // Early-return form: after dispatch the method exits without writing messageId.
        if (AndroidInstantRuntime.support(change, "1754171170")) {
            change.ipc$dispatch("1754171170", new Object[]{this, messageId});
            return;
        }
        this.messageId = messageId;
    }
}
