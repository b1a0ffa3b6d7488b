// Stand-in for the crash kit's ANR watcher (a reporting service, not rebuilt): it keeps what it
// was given; start watches nothing and nothing is reported.
package me.ele.wp.crasher;

import android.content.Context;

public class AnrMonitor {
    private final String appKey;
    private final String appVersion;
    private final String channel;
    private boolean started;

    public AnrMonitor(Context context, String platformAppKey, String appKey, String appVersion, String channel) {
        this.appKey = appKey;
        this.appVersion = appVersion;
        this.channel = channel;
    }

    public void start() {
        started = true;
    }
}
