/*
 * Holds one Bluetooth device's name, address, connected flag and integer connecting status as a
 * serializable value object. Every getter and setter first asks AndroidInstantRuntime whether a
 * replacement is registered under its own string id. When one is registered, the call and its
 * arguments go to $ipChange and the field is never read or written.
 */
package com.baidu.lbs.xinlingshou.services.bluetooth;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class BluetoothDeviceInfo implements Serializable {
    /**
     * A fixed id keeps instances written by one build readable by another while the fields stay
     * compatible. Changing it makes earlier serialized data fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1049252648710561502L;
    /**
     * Static and transient, so it is never written out with an instance. Each accessor consults it
     * before touching its field.
     */
    private static transient IpChange $ipChange;

    private String deviceName;
    private String devicesAddress;
    private boolean isConnected;
    /**
     * No range is checked here; any int given to the setter is stored as is.
     */
    private int connectingStatus;

    public String getDeviceName() {
        if (AndroidInstantRuntime.support($ipChange, "1332103070")) {
            return (String) $ipChange.ipc$dispatch("1332103070", new Object[]{this});
        }
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        if (AndroidInstantRuntime.support($ipChange, "530606080")) {
            $ipChange.ipc$dispatch("530606080", new Object[]{this, deviceName});
            return;
        }
        this.deviceName = deviceName;
    }

    public String getDevicesAddress() {
        if (AndroidInstantRuntime.support($ipChange, "1185749492")) {
            return (String) $ipChange.ipc$dispatch("1185749492", new Object[]{this});
        }
        return devicesAddress;
    }

    public void setDevicesAddress(String devicesAddress) {
        if (AndroidInstantRuntime.support($ipChange, "-1013578134")) {
            $ipChange.ipc$dispatch("-1013578134", new Object[]{this, devicesAddress});
            return;
        }
        this.devicesAddress = devicesAddress;
    }

    public boolean isConnected() {
        if (AndroidInstantRuntime.support($ipChange, "-1544762818")) {
            // The dispatched result is cast to Boolean and unboxed, so a registered replacement
            // must return a non-null Boolean.
            return ((Boolean) $ipChange.ipc$dispatch("-1544762818", new Object[]{this})).booleanValue();
        }
        return isConnected;
    }

    public void setConnected(boolean connected) {
        if (AndroidInstantRuntime.support($ipChange, "2111794794")) {
            // Primitives are boxed because ipc$dispatch takes an Object array, the same way as in
            // setConnectingStatus.
            $ipChange.ipc$dispatch("2111794794", new Object[]{this, new Boolean(connected)});
            return;
        }
        isConnected = connected;
    }

    public int getConnectingStatus() {
        if (AndroidInstantRuntime.support($ipChange, "1652723532")) {
            return ((Integer) $ipChange.ipc$dispatch("1652723532", new Object[]{this})).intValue();
        }
        return connectingStatus;
    }

    public void setConnectingStatus(int connectingStatus) {
        if (AndroidInstantRuntime.support($ipChange, "1747123670")) {
            $ipChange.ipc$dispatch("1747123670", new Object[]{this, new Integer(connectingStatus)});
            return;
        }
        this.connectingStatus = connectingStatus;
    }
}
