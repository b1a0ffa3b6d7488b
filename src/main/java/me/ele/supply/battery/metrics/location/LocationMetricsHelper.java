/*
 * Static entry points used by the aspect, each of which looks up the collector registered as
 * "LocationMetrics" and forwards the event to it.
 */
package me.ele.supply.battery.metrics.location;

import android.location.LocationListener;
import android.os.Looper;

import me.ele.supply.battery.metrics.NBatteryMetrics;

public class LocationMetricsHelper {

    public static void onLocationChanged(LocationListener l) {
        // The lookup name matches the collector's getTag, and when the lookup returns null the
        // event is dropped silently.
        LocationMetricsCollector metricsCollector = NBatteryMetrics.getSystemMetricsCollector("LocationMetrics", LocationMetricsCollector.class);
        if (metricsCollector != null) {
            metricsCollector.onLocationChange(l);
        }
    }

    public static void requestSingleUpdate(String provider, LocationListener l, Looper looper) {
        LocationMetricsCollector metricsCollector = NBatteryMetrics.getSystemMetricsCollector("LocationMetrics", LocationMetricsCollector.class);
        if (metricsCollector != null) {
            metricsCollector.requestSingleUpdate(provider, l, looper);
        }
    }

    /**
     * minTime and minDistance only end up in the collector's log text.
     */
    public static void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener l) {
        LocationMetricsCollector metricsCollector = NBatteryMetrics.getSystemMetricsCollector("LocationMetrics", LocationMetricsCollector.class);
        if (metricsCollector != null) {
            metricsCollector.requestLocationUpdates(provider, minTime, minDistance, l);
        }
    }

    /**
     * removeUpdates clears the listener from both providers, since the call carries no provider.
     */
    public static void removeUpdates(LocationListener l) {
        LocationMetricsCollector metricsCollector = NBatteryMetrics.getSystemMetricsCollector("LocationMetrics", LocationMetricsCollector.class);
        if (metricsCollector != null) {
            metricsCollector.removeUpdates(l);
        }
    }

}
