/*
 * Holds sensor-sampling settings read once from a string map and returns them only after clamping
 * them to fixed ranges. Each getter checks its field against the MIN/MAX constants. When the value
 * is out of range, the getter writes the default back into the field, so later calls see the
 * repaired value. An 11-character '0'/'1' mask is checked by isInvalidMask before
 * getEnabledSensorIds turns each '1' position into an entry of SENSOR_BIT_INDEXES.
 */
package com.alibaba.security.realidentity.service.sensor.config;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 传感器配置
 */
public final class SensorConfig {
    /**
     * 热修复分发入口
     */
    private static transient IpChange $ipChange;

    /**
     * 默认配置
     */
    private static final String             DEFAULT_ENABLED_SENSORS = "11111111111";
    private static final int                DEFAULT_INTERVAL        = 500;
    private static final int                DEFAULT_MAX_CLICK_COUNT = 100;
    private static final int                DEFAULT_MAX_SENSOR_COUNT = 2000;

    /**
     * 有效值范围
     */
    private static final int                MIN_INTERVAL            = 200;
    private static final int                MAX_INTERVAL            = 10000;
    private static final int                MIN_CLICK_COUNT         = 0;
    private static final int                MAX_CLICK_COUNT         = 300;
    private static final int                MIN_SENSOR_COUNT        = 0;
    private static final int                MAX_SENSOR_COUNT        = 2000;

    private static final int[]              SENSOR_BIT_INDEXES      = {
    };

    /**
     * 开启状态
     * 11位由'0'/'1'组成的字符串，某位为'1'则该位对应的传感器开启
     */
    private String                          enabledSensors;

    /**
     * 记录间隔
     */
    private int                             interval;

    /**
     * 最大样本数
     */
    public int                              maxSensorCount;


    /**
     * 最大点击次数
     */
    public int                              maxClickCount;


    /**
     * 构造器
     *
     * @param configMap 配置项
     */
    public SensorConfig(HashMap<String, String> configMap) {
        // All four reads share one try block, so a null map or an unparsable value ends the reads
        // at that point. enabledSensors is read first and survives, while the later numeric fields
        // stay 0, and the getters then replace 0 with their defaults. For example, a missing
        // key_interval leaves interval, maxClickCount and maxSensorCount all at 0.
        try {
            enabledSensors = configMap.get("key_enabled_sensors");
            interval = Integer.parseInt(configMap.get("key_interval"));
            maxClickCount = Integer.parseInt(configMap.get("key_max_click_count"));
            maxSensorCount= Integer.parseInt(configMap.get("key_max_sensor_count"));
        } catch (Exception e) {
        }
    }

    /**
     * 采集间隔
     *
     * @return (200,10000]，否则用500
     */
    private int getInterval() {
        // If the static patch hook accepts the call, it receives the receiver, its result is cast
        // to the return type, and the body below is skipped.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (Integer) change.ipc$dispatch("", new Object[]{this});
        }
        // 范围校验回退
        if (interval > MAX_INTERVAL || (interval <= MIN_INTERVAL)) {
            // The lower bound is exclusive and the upper bound inclusive: 200 becomes 500, while
            // 201 and 10000 are kept, and 10001 becomes 500.
            interval = DEFAULT_INTERVAL;
        }
        return interval;
    }

    /**
     * 最大点击次数
     *
     * @return (0,300]，否则用100
     */
    private int getMaxClickCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (Integer) change.ipc$dispatch("", new Object[]{this});
        }
        // 范围校验回退
        if (maxClickCount > MAX_CLICK_COUNT || (maxClickCount <= MIN_CLICK_COUNT)) {
            // Zero, negatives and anything above 300 become 100; 300 itself is kept.
            maxClickCount = DEFAULT_MAX_CLICK_COUNT;
        }
        return maxClickCount;
    }

    /**
     * 最大样本数
     *
     * @return (0,2000]，否则用2000
     */
    private int getMaxSensorCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (Integer) change.ipc$dispatch("", new Object[]{this});
        }
        // 范围校验回退
        if (maxSensorCount > MAX_SENSOR_COUNT || (maxSensorCount <= MIN_SENSOR_COUNT)) {
            // Here the fallback equals the upper bound, so both 0 and 5000 become 2000.
            maxSensorCount = DEFAULT_MAX_SENSOR_COUNT;
        }
        return maxSensorCount;
    }

    /**
     * 要采集的传感器列表
     *
     * @return 需要获取的传感器集合，配置无效时为空
     */
    public final List<Integer> getEnabledSensorIds() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (List) change.ipc$dispatch("", new Object[]{this});
        }
        // An invalid mask is replaced by the empty string and stored, so the loop below runs zero
        // times and an empty list is returned.
        if (isInvalidMask(enabledSensors)) {
            enabledSensors = "";
        }

        List<Integer> sensorIds = new ArrayList<Integer>();
        char[] bits = enabledSensors.toCharArray();
        for (int i = 0; i < bits.length; i++) {
            // Mask position i selects SENSOR_BIT_INDEXES[i], in mask order; for example,
            // "10000000001" adds the entries at positions 0 and 10.
            if (bits[i] == '1') {
                sensorIds.add(SENSOR_BIT_INDEXES[i]);
            }
        }
        return sensorIds;
    }

    /**
     * 判断是否是无效配置
     *
     * @param configStr 开启状态字符串
     * @return true:无效
     */
    private static boolean isInvalidMask(String configStr) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "")) {
            return (Boolean) change.ipc$dispatch("", new Object[]{configStr});
        }
        if (TextUtils.isEmpty(configStr)) {
            return true;
        }
        char[] digits = configStr.toCharArray();
        // With null and empty already rejected, exactly 11 characters are required, so the
        // 10-character "1111111111" is invalid even though every digit is allowed.
        if (digits.length != 11) {
            return true;
        }
        for (char digit : digits) {
            if (digit != '1' && digit != '0') {
                return true;
            }
        }
        return false;
    }

}
