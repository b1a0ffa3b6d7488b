/*
 * Serializable holder for a single type string. Its two accessors read or write the field directly
 * unless the runtime accepts this class's $ipChange for the method's key, in which case the call
 * is handed to ipc$dispatch.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class InvoiceMo implements Serializable {

    /**
     * Being static and transient, this is not part of an instance's serialized form, so only type
     * is written.
     */
    private  static transient IpChange $ipChange;
    private String type;

    public String getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1901069999")){
            return (String) ipChange.ipc$dispatch("-1901069999",new Object[]{this});
        }else {
            return this.type;
        }
    }

    public void setType(String type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "903615405")) {
            ipChange.ipc$dispatch("903615405", new Object[]{this, type});
            return;
        }
        this.type = type;
    }
}
