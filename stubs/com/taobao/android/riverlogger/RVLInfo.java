// Stand-in for the remote debugging log kit (riverlogger): one log line.
package com.taobao.android.riverlogger;

public class RVLInfo {
    public RVLLevel level = RVLLevel.Info;
    public String module;
    private final String message;

    public RVLInfo(RVLLevel level, String module, String message) {
        this.level = level;
        this.module = module;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
