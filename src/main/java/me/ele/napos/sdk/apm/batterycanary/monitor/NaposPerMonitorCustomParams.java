/*
 * Declares a single getUrl accessor through which implementers supply a URL string.
 */
package me.ele.napos.sdk.apm.batterycanary.monitor;

public interface NaposPerMonitorCustomParams {
    public String getUrl();
}
