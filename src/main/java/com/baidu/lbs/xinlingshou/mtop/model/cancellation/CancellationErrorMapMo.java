/*
 * Wraps a map from key strings to CancellationErrorDetailMo entries behind a getter and a setter.
 * Each is routed through the static $ipChange hook when that hook supports its id.
 */
package com.baidu.lbs.xinlingshou.mtop.model.cancellation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

public class CancellationErrorMapMo {

    private static transient IpChange $ipChange;
    // keyed by error code
    private Map<String, CancellationErrorDetailMo> errCodeList;

    public CancellationErrorMapMo() {
    }

    public Map<String, CancellationErrorDetailMo> getErrCodeList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1785094293")) {
            return (Map) ipChange.ipc$dispatch("1785094293", new Object[]{this});
        }
        // Returns the stored map reference itself, not a copy, so a caller's changes to it show up
        // here too.
        return this.errCodeList;
    }

    public void setErrCodeList(Map<String, CancellationErrorDetailMo> errCodeList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1013602201")) {
            ipChange.ipc$dispatch("1013602201", new Object[]{this, errCodeList});
            return;
        }
        // Keeps the caller's map reference as is; null is accepted and later returned by the
        // getter.
        this.errCodeList = errCodeList;
    }
}
