package com.alibaba.security.realidentity.service.sensor.listener;

/**
 * 传感器事件监听器。
 */
public interface SensorCallback2 {
    /**
     * 传感器回调值
     *
     * @param value 传感器数值
     */
    void onSensorValue(float value);
}
