/*
 * Adds to ILogCommon one abstract callback taking a metric name, key and two object maps.
 */
package me.ele.alsc.log.api;

import java.util.HashMap;

public abstract class ILogST extends ILogCommon {

    /**
     * 自定义log回调方法
     */
    public abstract void logST(String metricName, String alscKey, HashMap<String, Object> paramsDict, HashMap<String, Object> extraDict);
}
