/*
 * Describes one Mtop request with the API name below, version 1.0, no ECode and no user session by
 * default. Reads and writes follow one pattern: take the static IpChange hook into a local and
 * test AndroidInstantRuntime.support with the method's key. The accessor then either calls
 * ipc$dispatch with an Object array of the receiver and arguments, or uses the field. The result
 * of a dispatched getter is cast to the field's type, String or Boolean, before it is returned.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryQueryActivityRequest implements IMTOPDataObject {
    /**
     * Static, so one hook is seen by all instances; each accessor reads it once so the check and
     * the dispatch agree.
     */
    private static transient IpChange $ipChange;

    /**
     * API_NAME：mtop.ele.newretail.order.seller.app.delivery.queryActivity
     */
    private String API_NAME = "mtop.ele.newretail.order.seller.app.delivery.queryActivity";

    private String VERSION = "1.0";

    //true, 请求 Mtop 时需要携带 ECode
    private boolean NEED_ECODE = false;

    //true, 请求 Mtop 时需要加上用户 Session 信息
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        // When the hook handles the key, its return value is cast to String and API_NAME is not
        // read.
        return (String)(AndroidInstantRuntime.support(ipChange, "1326994528") ? ipChange.ipc$dispatch("1326994528", new Object[] { this }) : this.API_NAME);
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1695170434")) {
            ipChange.ipc$dispatch("-1695170434", new Object[] { this, API_NAME });
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String)(AndroidInstantRuntime.support(ipChange, "-788865794") ? ipChange.ipc$dispatch("-788865794", new Object[] { this }) : this.VERSION);
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-301289416")) {
            ipChange.ipc$dispatch("-301289416", new Object[] { this, VERSION });
        } else {
            // Replaces the version in place; earlier values are not kept.
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "-1203169355") ? ipChange.ipc$dispatch("-1203169355", new Object[] { this }) : Boolean.valueOf(this.NEED_ECODE))).booleanValue();
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1791795719")) {
            // Boolean.valueOf boxes the argument because the dispatch array holds objects only.
            ipChange.ipc$dispatch("-1791795719", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "284838641") ? ipChange.ipc$dispatch("284838641", new Object[] { this }) : Boolean.valueOf(this.NEED_SESSION))).booleanValue();
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1616364355")) {
            ipChange.ipc$dispatch("-1616364355", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
        } else {
            // Skipped when the hook takes the call, leaving the session flag unchanged.
            this.NEED_SESSION = NEED_SESSION;
        }
    }
}
