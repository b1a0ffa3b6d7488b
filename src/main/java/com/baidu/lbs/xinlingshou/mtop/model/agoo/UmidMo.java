/*
 * Serializable holder for a single device id string, set and read through plain accessors that
 * keep whatever value is passed, null included.
 */
package com.baidu.lbs.xinlingshou.mtop.model.agoo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class UmidMo implements Serializable {

    /**
     * Static, so it is shared by all instances and not serialized; a handler that supports a
     * method's key takes over that call through ipc$dispatch.
     */
    private static transient IpChange $ipChange;

    private String deviceId;

    public UmidMo() {
    }

    public String getDeviceId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-17153698") ? (String) ipChange.ipc$dispatch("-17153698",
                new Object[]{this}) : this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-414092480")) {
            ipChange.ipc$dispatch("-414092480", new Object[]{this, deviceId});
            return;
        }
        this.deviceId = deviceId;
    }
}
