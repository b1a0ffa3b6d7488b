package me.ele.im.base.emoji.network;

/**
 * The fields every request of the chat SDK to its business servers carries: the app, its version,
 * the user's role, the industry and the device.
 */
public class RequestBody {
    public String sourceApp;
    public String startTime;
    public String domain;
    public String sysType;
    public String appName;
    public String appVersion;
    public String industryType;
    public String userTypeCode;
    public String deviceId;
}
