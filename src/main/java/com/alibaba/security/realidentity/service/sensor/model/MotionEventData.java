/*
 * Serializable value holder for one touch event: action, device id, three timestamps, pressure,
 * contact size, tool type and view coordinates. Each field has a plain getter and setter with no
 * validation or conversion, so whatever a caller stores comes back unchanged. Before touching a
 * field, every accessor offers the call to the static $ipChange hook and skips its own body when
 * the hook takes it. Because the hook is static, it is not part of a serialized instance.
 */
package com.alibaba.security.realidentity.service.sensor.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * Motion Event （touch相关）参数
 */
public class MotionEventData implements Serializable {
    /**
     * 热修复分发入口
     */
    private static transient IpChange $ipChange;

    /**
     * 获取事件的动作，即:用户的操作，比如按下还是离开屏幕
     */
    private int action;

    /**
     * 设备ID
     */
    private int deviceID;

    /**
     * 用户按下屏幕时间
     */
    private long downTime;

    /**
     * 自系统启动到当前事件所经历的时间
     */
    private long elapsedRealtime;

    /**
     * 此事件发生的时间
     */
    private long eventTime;

    /**
     * 触屏压力
     */
    private float pressure;

    /**
     * 手指接触尺寸
     */
    private float size;

    /**
     * 触屏工具类型
     */
    private int toolType;

    /**
     * 获取事件发生时view X坐标
     */
    private float x;

    /**
     * 获取事件发生时view Y坐标
     */
    private float y;

    /**
     * 获取事件的动作，即:用户的操作，比如按下还是离开屏幕
     */
    public int getAction() {
        // When the hook handles the call, its result is cast to Integer and unboxed, so a null or
        // a different wrapper type from the hook throws instead of yielding the field.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (Integer) change.ipc$dispatch("", new Object[]{this});
        }
        return action;
    }

    /**
     * 获取事件的动作，即:用户的操作，比如按下还是离开屏幕
     */
    public void setAction(int action) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            // Setters pass the receiver plus the new value, autoboxed into the argument array, and
            // return without assigning the field.
            change.ipc$dispatch("", new Object[]{this, action});
            return;
        }
        this.action = action;
    }

    /**
     * 设备ID
     */
    public int getDeviceID() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (Integer) change.ipc$dispatch("", new Object[]{this});
        }
        return deviceID;
    }

    /**
     * 设备ID
     */
    public void setDeviceID(int deviceID) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            // The hook is one static field shared by all instances, so once it is active it
            // intercepts every MotionEventData object at once.
            change.ipc$dispatch("", new Object[]{this, deviceID});
            return;
        }
        this.deviceID = deviceID;
    }

    /**
     * 用户按下屏幕时间
     */
    public long getDownTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            // Long getters need a Long back from the hook; an Integer result would fail this cast.
            return (Long) change.ipc$dispatch("", new Object[]{this});
        }
        return downTime;
    }

    /**
     * 用户按下屏幕时间
     */
    public void setDownTime(long downTime) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            // The long is boxed to Long, so the hook receives the full 64-bit value.
            change.ipc$dispatch("", new Object[]{this, downTime});
            return;
        }
        this.downTime = downTime;
    }

    /**
     * 自系统启动到当前事件所经历的时间
     */
    public long getElapsedRealtime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (Long) change.ipc$dispatch("", new Object[]{this});
        }
        // downTime, elapsedRealtime and eventTime are stored independently, and nothing here
        // checks that they share a time base or are in order.
        return elapsedRealtime;
    }

    /**
     * 自系统启动到当前事件所经历的时间
     */
    public void setElapsedRealtime(long elapsedRealtime) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            change.ipc$dispatch("", new Object[]{this, elapsedRealtime});
            return;
        }
        this.elapsedRealtime = elapsedRealtime;
    }

    /**
     * 此事件发生的时间
     */
    public long getEventTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (Long) change.ipc$dispatch("", new Object[]{this});
        }
        return eventTime;
    }

    /**
     * 此事件发生的时间
     */
    public void setEventTime(long eventTime) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            change.ipc$dispatch("", new Object[]{this, eventTime});
            return;
        }
        this.eventTime = eventTime;
    }

    /**
     * 触屏压力
     */
    public float getPressure() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            // Float getters need a Float from the hook; a Double result would fail the cast.
            return (Float) change.ipc$dispatch("", new Object[]{this});
        }
        return pressure;
    }

    /**
     * 触屏压力
     */
    public void setPressure(float pressure) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            change.ipc$dispatch("", new Object[]{this, pressure});
            return;
        }
        // Pressure is kept exactly as given, including negative values or NaN.
        this.pressure = pressure;
    }

    /**
     * 手指接触尺寸
     */
    public float getSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (Float) change.ipc$dispatch("", new Object[]{this});
        }
        return size;
    }

    /**
     * 手指接触尺寸
     */
    public void setSize(float size) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            change.ipc$dispatch("", new Object[]{this, size});
            return;
        }
        // size, like pressure, is a raw float with no scaling applied.
        this.size = size;
    }

    /**
     * 触屏工具类型
     */
    public int getToolType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (Integer) change.ipc$dispatch("", new Object[]{this});
        }
        // toolType is returned as the stored int code; nothing here maps it to a name.
        return toolType;
    }

    /**
     * 触屏工具类型
     */
    public void setToolType(int toolType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            change.ipc$dispatch("", new Object[]{this, toolType});
            return;
        }
        this.toolType = toolType;
    }

    /**
     * 获取事件发生时view X坐标
     */
    public float getX() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (Float) change.ipc$dispatch("", new Object[]{this});
        }
        // x and y are plain floats with no offset or rounding applied by this class.
        return x;
    }

    /**
     * 获取事件发生时view X坐标
     */
    public void setX(float x) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            change.ipc$dispatch("", new Object[]{this, x});
            return;
        }
        this.x = x;
    }

    /**
     * 获取事件发生时view Y坐标
     */
    public float getY() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (Float) change.ipc$dispatch("", new Object[]{this});
        }
        return y;
    }

    /**
     * 获取事件发生时view Y坐标
     */
    public void setY(float y) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            change.ipc$dispatch("", new Object[]{this, y});
            return;
        }
        // Like every other setter, this leaves the object mutable, so one instance can be refilled
        // for a later event.
        this.y = y;
    }
}
