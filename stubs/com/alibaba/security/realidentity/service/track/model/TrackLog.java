// Stand-in for the face-verification kit's track log (the kit is not served): one tracked event
// with its name, outcome and details.
package com.alibaba.security.realidentity.service.track.model;

public class TrackLog {
    public final String name;
    public final int code;
    public final String msg;
    public final String params;

    public TrackLog(String name, int code, String msg, String params) {
        this.name = name;
        this.code = code;
        this.msg = msg;
        this.params = params;
    }

    public static TrackLog createWukongInitLog(boolean success, String errorMsg, String initParam) {
        return new TrackLog("wukongInit", success ? 0 : -1, errorMsg, initParam);
    }

    public static TrackLog createBioMonitorUploadStartLog() {
        return new TrackLog("uploadStart", 0, "", "");
    }

    public static TrackLog createBioMonitorUploadFinishLog(CommonTrackResult result, boolean success, long costMillis) {
        return new TrackLog("uploadFinish", success ? 0 : result.code, result.msg, String.valueOf(costMillis));
    }

    public static TrackLog createBioMonitorAlgoStartLog(String params) {
        return new TrackLog("algoStart", 0, "", params);
    }
}
