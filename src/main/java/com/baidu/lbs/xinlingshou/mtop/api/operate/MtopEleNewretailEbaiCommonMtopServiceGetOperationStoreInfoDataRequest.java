/*
 * Packages the parameters of one Mtop request: the fixed API name below, version 1.0, ECode not
 * required and session required. Reads and writes go through accessors that give a static IpChange
 * hook the first chance to handle the call by key through ipc$dispatch. Only when
 * AndroidInstantRuntime.support returns false does the accessor touch the field. The four values
 * are independent instance fields, so changing one never affects another or any other instance.
 */
package com.baidu.lbs.xinlingshou.mtop.api.operate;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiCommonMtopServiceGetOperationStoreInfoDataRequest implements IMTOPDataObject {
    /**
     * Read into a local by every accessor, so the support check and the dispatch within one call
     * use the same hook value even if the static field changes in between.
     */
    private static transient IpChange $ipChange;

    /**
     * API_NAME：mtop.nr.groot.merchant.diagnosis.operation.getStoreInfo
     */
    private String API_NAME = "mtop.nr.groot.merchant.diagnosis.operation.getStoreInfo";

    private String VERSION = "1.0";

    //true, 请求 Mtop 时需要携带 ECode
    private boolean NEED_ECODE = false;

    //true, 请求 Mtop 时需要加上用户 Session 信息
    private boolean NEED_SESSION = true;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        // When dispatched, the value comes from the hook rather than from API_NAME, so the stored
        // name is not used for that call.
        return (String)(AndroidInstantRuntime.support(ipChange, "1802584508") ? ipChange.ipc$dispatch("1802584508", new Object[] { this }) : this.API_NAME);
    }

    public void setAPI_NAME(String API_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "163217058")) {
            ipChange.ipc$dispatch("163217058", new Object[] { this, API_NAME });
        } else {
            this.API_NAME = API_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        return (String)(AndroidInstantRuntime.support(ipChange, "-1050618846") ? ipChange.ipc$dispatch("-1050618846", new Object[] { this }) : this.VERSION);
    }

    public void setVERSION(String VERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "174300564")) {
            ipChange.ipc$dispatch("174300564", new Object[] { this, VERSION });
        } else {
            this.VERSION = VERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "-1736426223") ? ipChange.ipc$dispatch("-1736426223", new Object[] { this }) : Boolean.valueOf(this.NEED_ECODE))).booleanValue();
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1144429653")) {
            ipChange.ipc$dispatch("1144429653", new Object[] { this, Boolean.valueOf(NEED_ECODE) });
        } else {
            // Skipped entirely when the hook takes the call, so the field keeps its previous value
            // in that case.
            this.NEED_ECODE = NEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        return ((Boolean)(AndroidInstantRuntime.support(ipChange, "-1073903283") ? ipChange.ipc$dispatch("-1073903283", new Object[] { this }) : Boolean.valueOf(this.NEED_SESSION))).booleanValue();
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1697295335")) {
            ipChange.ipc$dispatch("-1697295335", new Object[] { this, Boolean.valueOf(NEED_SESSION) });
        } else {
            // Last write wins; calling the setter twice with different values leaves only the
            // second.
            this.NEED_SESSION = NEED_SESSION;
        }
    }
}
