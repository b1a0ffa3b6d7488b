/*
 * Holds the settings of one Mtop request: the API name below, version 1.0, and ECode and session
 * flags that both start false. Each accessor hands its call to a static IpChange hook whenever
 * AndroidInstantRuntime.support accepts the accessor's key. It passes the receiver and, for
 * setters, the new value; otherwise it works on the field directly. Nothing restricts later
 * changes, so callers can override any default through the setters.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantBindFengNiaoShowRequest implements IMTOPDataObject {
    /**
     * Static, so one hook serves every instance; each accessor reads it into a local before
     * checking and dispatching.
     */
    private static transient IpChange $ipChange;

    /**
     * API_NAME：mtop.eleme.ifp.merchant.bindfengniao.show
     */
    private String API_NAME = "mtop.eleme.ifp.merchant.bindfengniao.show";

    private String VERSION = "1.0";

    //true, 请求 Mtop 时需要携带 ECode
    private boolean NEED_ECODE = false;

    //true, 请求 Mtop 时需要加上用户 Session 信息
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        return (String)(AndroidInstantRuntime.support(ipChange, "927846964") ? ipChange.ipc$dispatch("927846964", new Object[] { this }) : this.API_NAME);
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1183843030")) {
            ipChange.ipc$dispatch("-1183843030", new Object[] { this, API_NAME });
        } else {
            // No check is made on the new name; null is stored as is.
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String)(AndroidInstantRuntime.support(ipChange, "-940288854") ? ipChange.ipc$dispatch("-940288854", new Object[] { this }) : this.VERSION);
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-700436980")) {
            ipChange.ipc$dispatch("-700436980", new Object[] { this, VERSION });
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        // A dispatched result must be a non-null Boolean, or the cast or the unboxing throws.
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "-1648575095") ? ipChange.ipc$dispatch("-1648575095", new Object[] { this }) : Boolean.valueOf(this.NEED_ECODE))).booleanValue();
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-329982259")) {
            ipChange.ipc$dispatch("-329982259", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
        } else {
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        // Returns false from the field initializer unless a setter or the hook changes the
        // outcome.
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "1746652101") ? ipChange.ipc$dispatch("1746652101", new Object[] { this }) : Boolean.valueOf(this.NEED_SESSION))).booleanValue();
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1267935087")) {
            ipChange.ipc$dispatch("-1267935087", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
        } else {
            this.NEED_SESSION = NEED_SESSION;
        }
    }
}
