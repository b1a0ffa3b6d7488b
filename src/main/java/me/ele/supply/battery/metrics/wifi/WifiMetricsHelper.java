/*
 * Forwards an intercepted scan result to the registered WiFi collector.
 */
package me.ele.supply.battery.metrics.wifi;

import me.ele.supply.battery.metrics.NBatteryMetrics;

public class WifiMetricsHelper {

    public static void startScan(Object result) {
        WifiMetricsCollector collector =
                NBatteryMetrics.getSystemMetricsCollector("WifiMetrics", WifiMetricsCollector.class);
        if (collector != null) {
            // Only a Boolean true counts as success; null or any other type counts as failure.
            collector.startScan(result instanceof Boolean && (boolean) result);
        }
    }

}
