/*
 * Tracks location requests per listener, separately for the GPS and network providers, and exposes
 * them as cumulative snapshots. Request and removal events arrive from LocationMetricsHelper, are
 * routed by provider string into one of two LocationRecord objects, and are keyed by the
 * listener's hashCode. getSnapshot reads counts and durations from both records and drains their
 * per-stack counts into the snapshot's stackList. onBackgroundCheck lists the stacks of listeners
 * that are still requesting.
 */
package me.ele.supply.battery.metrics.location;

import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.ele.supply.battery.metrics.core.SystemMetricsCollector;
import me.ele.supply.battery.util.NBatteryLog;

public class LocationMetricsCollector extends SystemMetricsCollector<LocationMetrics> {

    private LocationRecord gpsRecord = new LocationRecord();

    private LocationRecord networkRecord = new LocationRecord();

    @Override
    public LocationMetrics getSnapshot() {
        LocationMetrics snapshot = null;
        // The result is null while tracking is off or until some request has started on either
        // provider, and callers treat null as nothing to report.
        if (isTurnOn() && (gpsRecord.startTime != 0 || networkRecord.startTime != 0)) {
            snapshot = new LocationMetrics();
            snapshot.gpsCount = gpsRecord.count;
            snapshot.gpsDurationMs = gpsRecord.getTotalDuration();
            snapshot.networkCount = networkRecord.count;
            snapshot.networkDurationMs = networkRecord.getTotalDuration();
            recordStack(snapshot);
        }
        return snapshot;
    }

    @Override
    protected void doRecordStack(LocationMetrics snapshot, Map<String, Integer> recordStackMap) {
        // A fresh list each time, so it holds only the counts drained by this call.
        snapshot.stackList = new ArrayList<String>();
        // Entries are formatted as "<provider>*#*<count>*#*<stack>"
        if (!gpsRecord.recordStackMap.isEmpty()) {
            for (String key : gpsRecord.recordStackMap.keySet()) {
                // The records' maps are ConcurrentHashMaps, which allow removing a key during
                // iteration. Removing drains the counts, so each stack's count is reported once
                // per snapshot and then starts again from zero.
                Integer count = gpsRecord.recordStackMap.remove(key);
                if (count != null) {
                    // A GPS stack requested three times since the last snapshot yields
                    // "gps*#*3*#*" followed by the stack text.
                    snapshot.stackList.add("gps*#*" + count + "*#*" + key);
                }
            }
        }
        if (!networkRecord.recordStackMap.isEmpty()) {
            for (String key : networkRecord.recordStackMap.keySet()) {
                Integer count = networkRecord.recordStackMap.remove(key);
                if (count != null) {
                    snapshot.stackList.add("network*#*" + count + "*#*" + key);
                }
            }
        }
    }

    /**
     * A delivered location ends this listener's tracked request, the same way removeUpdates does.
     */
    public void onLocationChange(LocationListener l) {
        if (!isEnable()) {
            return;
        }
        int key = l.hashCode();
        logMethodCall(key + " onLocationChange");
        // Both records are cleared because the listener's provider is not known here, and a record
        // ignores keys it does not hold.
        gpsRecord.removeUpdateImpl(key);
        networkRecord.removeUpdateImpl(key);
    }

    public void requestSingleUpdate(String provider, LocationListener l, Looper looper) {
        if (!isEnable()) {
            return;
        }
        int key = l.hashCode();
        String method = key + " requestSingleUpdate:" + provider;
        // Provider strings other than GPS and network are not recorded.
        if (provider.equals(LocationManager.GPS_PROVIDER)) {
            gpsRecord.requestUpdateImpl(method, key);
        } else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            networkRecord.requestUpdateImpl(method, key);
        }
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener l) {
        if (!isEnable()) {
            return;
        }
        int key = l.hashCode();
        // For instance "12345 requestLocationUpdates:gps,1000,10.000000"; the default locale may
        // change the decimal separator.
        String method = String.format(Locale.getDefault(), "%s requestLocationUpdates:%s,%d,%f", key, provider, minTime, minDistance);
        if (provider.equals(LocationManager.GPS_PROVIDER)) {
            gpsRecord.requestUpdateImpl(method, key);
        } else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            networkRecord.requestUpdateImpl(method, key);
        }
    }

    public void removeUpdates(LocationListener l) {
        if (!isEnable()) {
            return;
        }
        int key = l.hashCode();
        logMethodCall(key + " removeUpdates");
        gpsRecord.removeUpdateImpl(key);
        networkRecord.removeUpdateImpl(key);
    }

    @Override
    public void onBackgroundCheck(Map<String, Object> result) {
        // Only listeners that are still requesting and whose call stack was non-empty appear, and
        // a provider with none gets no key in result.
        if (!gpsRecord.activeStackMap.isEmpty()) {
            List<String> gpsStackList = new ArrayList<>();
            Iterator<Map.Entry<Integer, String>> iterable = gpsRecord.activeStackMap.entrySet().iterator();
            while (iterable.hasNext()) {
                Map.Entry<Integer, String> entry = iterable.next();
                gpsStackList.add(entry.getValue());
                NBatteryLog.d(getTag(), "gps onBackgroundCheck stack==>" + entry.getValue());
            }
            result.put("gpsLocation", gpsStackList);
        }
        if (!networkRecord.activeStackMap.isEmpty()) {
            List<String> networkStackList = new ArrayList<>();
            Iterator<Map.Entry<Integer, String>> iterable = networkRecord.activeStackMap.entrySet().iterator();
            while (iterable.hasNext()) {
                Map.Entry<Integer, String> entry = iterable.next();
                networkStackList.add(entry.getValue());
                NBatteryLog.d(getTag(), "network onBackgroundCheck stack==>" + entry.getValue());
            }
            result.put("networkLocation", networkStackList);
        }
    }

    @Override
    public String getTag() {
        return "LocationMetrics";
    }
}
