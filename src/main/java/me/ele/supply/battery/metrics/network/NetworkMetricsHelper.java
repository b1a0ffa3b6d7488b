/*
 * Routes each intercepted request's statistics to the collector registered under "NetworkMetrics",
 * and drops the statistics when no such collector is found.
 */
package me.ele.supply.battery.metrics.network;

import anet.channel.statist.RequestStatistic;

import me.ele.supply.battery.metrics.NBatteryMetrics;

public class NetworkMetricsHelper {

    public static void commitFlow(RequestStatistic requestStatistic) {
        NetworkMetricsCollector collector = NBatteryMetrics.getSystemMetricsCollector("NetworkMetrics", NetworkMetricsCollector.class);
        if (collector != null) {
            collector.commitFlow(requestStatistic);
        }
    }
}
