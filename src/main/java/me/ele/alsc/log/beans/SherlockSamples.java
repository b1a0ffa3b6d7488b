/*
 * Serializable record of a metric name, report index and samples string, with Gson field names
 * matching the Java names.
 */
package me.ele.alsc.log.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SherlockSamples implements Serializable {

    @SerializedName("metricName")
    public String metricName;

    @SerializedName("reportIdx")
    public int reportIdx;

    @SerializedName("samples")
    public String samples;

}
