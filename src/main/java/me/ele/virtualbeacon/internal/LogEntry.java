/*
 * Gson-annotated log record whose SDK version, app version, OS release and OS type are filled by
 * field initializers when an entry is created. Shop id, device id and a nested LogInfo come from
 * the constructor. LogInfo holds a level, type and detail. SerializedName maps each field to its
 * JSON key, such as logInfo to "info", and maps LogLevel constants to "ERROR", "INFO" and "DEBUG".
 */
package me.ele.virtualbeacon.internal;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import me.ele.foundation.Application;

public class LogEntry {

    @SerializedName("sdkVersion")
    private String sdkVersion = "0.7.17.4";

    /**
     * Built once per instance from Application, for example version name 1.2 and code 12 give
     * "1.2(12)".
     */
    @SerializedName("appVersion")
    private String appVersion = String.format("%s(%d)", Application.getVersionName(), Application.getVersionCode());

    @SerializedName("osVersion")
    private String osVersion = Build.VERSION.RELEASE;

    @SerializedName("osType")
    private String osType = "ANDROID";

    @SerializedName("shopId")
    private long shopId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("info")
    private LogInfo logInfo;

    /**
     * Field initializers run before this body, so every entry carries the version and OS fields
     * whatever arguments are passed.
     */
    public LogEntry(long shopId, String deviceId, LogInfo info){
        this.shopId = shopId;
        this.deviceId = deviceId;
        this.logInfo = info;
    }

    /**
     * Gson writes these constants under the annotated names, not the Java constant names.
     */
    public enum LogLevel{
        @SerializedName("ERROR")
        LOG_ERROR,
        @SerializedName("INFO")
        LOG_INFO,
        @SerializedName("DEBUG")
        LOG_DEBUG
    }

    public static class LogInfo{

        @SerializedName("level")
        private LogLevel logLevel;

        @SerializedName("type")
        private String logType;

        /**
         * The Java name is detial, but the JSON key is "detail"; the getter and setter keep the
         * field's spelling.
         */
        @SerializedName("detail")
        private String detial;

        public LogInfo(LogLevel level, String logType, String detail){
            this.logLevel = level;
            this.logType = logType;
            this.detial = detail;
        }

        public LogLevel getLogLevel() {
            return logLevel;
        }

        public void setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
        }

        public String getLogType() {
            return logType;
        }

        public void setLogType(String logType) {
            this.logType = logType;
        }

        public String getDetial() {
            return detial;
        }

        public void setDetial(String detial) {
            this.detial = detial;
        }


    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo info) {
        this.logInfo = info;
    }
}
