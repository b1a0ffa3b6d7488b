/*
 * Lists three client metric kinds whose Gson names match the constant names, each holding a
 * Chinese description in a private field.
 */
package me.ele.coffee.log.sls;

import com.google.gson.annotations.SerializedName;

public enum ClientMetricType {
    /**
     * 计数
     */
    @SerializedName("COUNTER")
    COUNTER("计数"),

    /**
     * 带有丰富的聚合特性的计数
     */
    @SerializedName("TIMER")
    TIMER("带有丰富的聚合特性的计数"),

    /**
     * 记录最后一个值
     */
    @SerializedName("gauge")
    gauge("记录最后一个值");

    private String desc;

    ClientMetricType(String desc) {
        this.desc = desc;
    }
}
