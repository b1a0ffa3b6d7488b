/*
 * Checks location fixes for staleness and validity. A fix is fresh when its elapsed-realtime stamp
 * is younger than a timeout; it is an error when it is null, has a zero latitude or longitude, or,
 * for AMap fixes, carries a non-zero error code. The AMap check also reports mock-provider fixes
 * and any error through SLog and TrackUtils on every call, so calling it has those side effects.
 */
package me.ele.hb.superlocation.utils;

import android.location.Location;
import android.os.Build;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;

import me.ele.hb.superlocation.model.CustomLocation;
import me.ele.hb.superlocation.service.LocationError;

public class LocationUtils {
    private transient static IpChange $ipChange;
    private LocationUtils() {
    }

    /**
     * Nanoseconds per millisecond, used to turn elapsed-realtime nanos into milliseconds.
     */
    public static final long NANOS_TO_MILLIS = 1000000L;
    private static final long DEFAULT_TIMEOUT_MILLIS = 20 * 1000;

    public static boolean isLocationTimeValid(CustomLocation location, long timeoutMillis) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "411267176")){
            return (Boolean)ipChange$jscall.ipc$dispatch("411267176", new Object[]{location, timeoutMillis});
        } else {
            if (location == null) {
                return false;
            }
            // Both stamps are cut to milliseconds before subtracting, e.g. now 100000 ms and a fix
            // at 85000 ms give 15000, which passes a 20000 ms timeout; a delta equal to the
            // timeout fails.
            long timeDelta = SystemClock.elapsedRealtimeNanos() / NANOS_TO_MILLIS
                    - location.getElapsedRealtimeNanos() / NANOS_TO_MILLIS;
            return timeDelta < timeoutMillis;
        }

    }

    private boolean isInvalidAMapLocation(AMapLocation location) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "995930745")){
            return (Boolean)ipChange$jscall.ipc$dispatch("995930745", new Object[]{this, location});
        } else {
            if (location.getErrorCode() != 0
                    || location.getLatitude() == 0
                    || location.getLongitude() == 0) {
                return true;
            }
            return false;
        }

    }

    public static LocationError isAMapLocationError(AMapLocation location) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "-1561274481")){
            return (LocationError)ipChange$jscall.ipc$dispatch("-1561274481", new Object[]{location});
        } else {
            LocationError locationError = null;
            // A zero coordinate wins over an error code: such a fix reports LOCATION_NULL even
            // when getErrorCode is non-zero.
            if (location == null
                    || location.getLongitude() == 0f
                    || location.getLatitude() == 0f) {
                locationError = LocationError.LOCATION_NULL;
            } else if (location.getErrorCode() != 0) {
                // A non-zero code with non-zero coordinates yields a new LocationError carrying
                // the AMap code and info; code 0 leaves the result null, which means no error.
                locationError = new LocationError(location.getErrorCode(), location.getErrorInfo());
            }

            // Tracking runs on every call, including null and valid fixes; both helpers check for
            // null themselves.
            trackMockProvider(location);
            trackLocationError(locationError);
            return locationError;
        }

    }

    public static LocationError isLocationError(Location location) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "-850153722")){
            return (LocationError)ipChange$jscall.ipc$dispatch("-850153722", new Object[]{location});
        } else {
            // Same coordinate rule as the AMap check, but no error code is read and nothing is
            // tracked.
            if (location == null
                    || location.getLongitude() == 0f
                    || location.getLatitude() == 0f) {
                return LocationError.LOCATION_NULL;
            }
            return null;
        }

    }

    public static boolean trackMockProvider(AMapLocation location) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "-562889129")){
            return (Boolean)ipChange$jscall.ipc$dispatch("-562889129", new Object[]{location});
        } else {
            try {
                // isFromMockProvider exists from API 18, so older systems report false without
                // calling it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (location != null && location.isFromMockProvider()) {
                        SLog.i("SuperLocationManager", "isFromMockProvider");
                        HashMap<String,Object> params = new HashMap<>();
                        params.put("location", location.toString());
                        TrackUtils.logCount(TrackUtils.Event.MOCK_PROVIDER, params);
                        // true means a mock fix was found and reported; false covers null, real
                        // fixes, older systems and any exception.
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (Exception e) {
                SLog.i("SuperLocationManager", "trackMockProvider error = " + e);
            }
            return false;
        }
    }

    public static void trackLocationError(LocationError error) {
        IpChange ipChange$jscall = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange$jscall, "1159341963")){
            try {
                // A null error is the no-error case and produces neither a log line nor an event.
                if (error != null) {
                    SLog.i("SuperLocationManager", "error = " + error);
                    HashMap<String,Object> params = new HashMap<>();
                    params.put("error", error.toString());
                    TrackUtils.logCount(TrackUtils.Event.LOCATION_ERROR, params);
                }
            } catch (Exception e) {
                SLog.i("SuperLocationManager", "trackLocationError error = " + e);
            }
        } else {
            ipChange$jscall.ipc$dispatch("1159341963", new Object[]{error});
        }

    }
}
