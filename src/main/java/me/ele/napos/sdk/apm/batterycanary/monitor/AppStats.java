package me.ele.napos.sdk.apm.batterycanary.monitor;

/**
 * The app's state over one monitored period: its length and the share (percent) of it spent in the
 * foreground, the background and with a foreground service.
 */
public class AppStats {
    public final long duringMillis;
    private final boolean foreground;
    public int appFgRatio;
    public int appBgRatio;
    public int appFgSrvRatio;

    /**
     * Without finer data the whole period counts for the state it ended in.
     */
    public AppStats(long duringMillis, boolean isForeground) {
        this.duringMillis = duringMillis;
        this.foreground = isForeground;
        this.appFgRatio = isForeground ? 100 : 0;
        this.appBgRatio = 100 - appFgRatio;
    }

    public boolean isForeground() {
        return foreground;
    }
}
