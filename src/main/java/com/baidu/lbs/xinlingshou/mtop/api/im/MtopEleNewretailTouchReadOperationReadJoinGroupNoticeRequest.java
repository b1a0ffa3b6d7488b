/*
 * Holds the parameters of one request as a mutable data object that implements mtopsdk's
 * IMTOPDataObject. Its fields are an API name string, a version of "1.0", NEED_ECODE and
 * NEED_SESSION flags that both start false, and one payload field, imPaasCid. Every accessor hands
 * its own key string and the static $ipChange hook to AndroidInstantRuntime.support. If the hook
 * takes the key, ipc$dispatch receives this and any argument, and the field is neither read nor
 * written. Setters do no validation, and the order of calls does not matter because no accessor
 * reads another field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailTouchReadOperationReadJoinGroupNoticeRequest implements
        IMTOPDataObject {

    /**
     * Static and transient, so it is shared by all instances and omitted from Java serialization;
     * this class never assigns it.
     */
    private static transient IpChange $ipChange;

    /**
     * Per-instance initial value; setAPI_NAME may replace it with any string, null included.
     */
    private String API_NAME = "mtop.ele.newretail.message.notice.operation.readJoinGroupNotice";


    public String getAPI_NAME() {
        if (AndroidInstantRuntime.support($ipChange, "672075848")) {
            return (String) $ipChange.ipc$dispatch("672075848", new Object[]{this});
        }
        return API_NAME;
    }

    public void setAPI_NAME(String aPI_NAME) {
        if (AndroidInstantRuntime.support($ipChange, "-522813034")) {
            $ipChange.ipc$dispatch("-522813034", new Object[]{this, aPI_NAME});
            return;
        }
        this.API_NAME = aPI_NAME;
    }

    private String VERSION = "1.0";

    public String getVERSION() {
        if (AndroidInstantRuntime.support($ipChange, "298386454")) {
            return (String) $ipChange.ipc$dispatch("298386454", new Object[]{this});
        }
        return VERSION;
    }

    public void setVERSION(String vERSION) {
        if (AndroidInstantRuntime.support($ipChange, "-956208096")) {
            $ipChange.ipc$dispatch("-956208096", new Object[]{this, vERSION});
            return;
        }
        this.VERSION = vERSION;
    }

    private boolean NEED_ECODE = false;

    public boolean isNEED_ECODE() {
        // Cast to Boolean and unboxed, so a null from the hook throws NullPointerException.
        if (AndroidInstantRuntime.support($ipChange, "-1849384035")) {
            return (Boolean) $ipChange.ipc$dispatch("-1849384035", new Object[]{this});
        }
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean nEED_ECODE) {
        if (AndroidInstantRuntime.support($ipChange, "-33845279")) {
            $ipChange.ipc$dispatch("-33845279", new Object[]{this, nEED_ECODE});
            return;
        }
        this.NEED_ECODE = nEED_ECODE;
    }

    /**
     * Starts false, unlike the get-join-notice request class, which starts it true.
     */
    private boolean NEED_SESSION = false;

    public boolean isNEED_SESSION() {
        if (AndroidInstantRuntime.support($ipChange, "2042789081")) {
            return (Boolean) $ipChange.ipc$dispatch("2042789081", new Object[]{this});
        }
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean nEED_SESSION) {
        if (AndroidInstantRuntime.support($ipChange, "-148138843")) {
            $ipChange.ipc$dispatch("-148138843", new Object[]{this, nEED_SESSION});
            return;
        }
        this.NEED_SESSION = nEED_SESSION;
    }


    /**
     * Null until setImPaasCid stores a value, and the setter accepts null or empty strings
     * unchecked.
     */
    private String imPaasCid = null;

    public String getImPaasCid() {
        if (AndroidInstantRuntime.support($ipChange, "1730658069")) {
            return (String) $ipChange.ipc$dispatch("1730658069", new Object[]{this});
        }
        return imPaasCid;
    }

    public void setImPaasCid(String imPaasCid) {
        if (AndroidInstantRuntime.support($ipChange, "145587713")) {
            $ipChange.ipc$dispatch("145587713", new Object[]{this, imPaasCid});
            return;
        }
        this.imPaasCid = imPaasCid;
    }

}
