/*
 * Wraps the system LocationManager as one shared listener for the GPS provider and passes its
 * events on to registered callbacks. Callers get the single instance, subscribe GpsSensorCallback
 * objects, then call startRequestLocation. Fixes arriving in onLocationChanged, and error codes
 * raised while starting or stopping, go to every subscriber in list order. It also answers one-off
 * queries: whether the device has a GPS provider, whether it is switched on, and a snapshot of
 * visible satellites. Before each request, each removal and each location delivery,
 * LocationServiceAspect is handed a join point built from the descriptors prepared at class load.
 */
package me.ele.virtualbeacon.internal.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.ele.supply.battery.metrics.location.LocationServiceAspect;
import me.ele.virtualbeacon.internal.LogCollector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import p.r.o.x.y.PrivacyLocation;

/**
 * 单例仅作为收集间隔过程中的变更记录
 * 变更时发布通知
 */
public class GpsLocationListener implements LocationListener {
    /**
     * Static join-point descriptors for the removeUpdates call, the requestLocationUpdates call
     * and the onLocationChanged execution, in that order; ajc$preClinit fills them and they are
     * passed to the LocationServiceAspect hooks.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static GpsLocationListener gpsLocationListener = null;
    private LocationManager locationManager;
    private Context context;
    private boolean isLocationBegin = false;
    /**
     * Plain ArrayLists, so subscribing the same callback twice delivers each event twice, and a
     * callback must not subscribe or unsubscribe while a notification loop is iterating the list.
     */
    private List<GpsSensorCallback> gpsSensorCallbackList = new ArrayList<>();
    private List<GpsStatusCallback> gpsStatusCallbackList = new ArrayList<>();

    /**
     * Lazily creates the shared instance under a class lock; only the first caller's context is
     * kept, and contexts passed on later calls are ignored.
     */
    public static GpsLocationListener getInstance(Context context) {
        if (gpsLocationListener == null) {
            synchronized (GpsLocationListener.class) {
                if (gpsLocationListener == null) {
                    gpsLocationListener = new GpsLocationListener(context);
                }
            }
        }
        return gpsLocationListener;
    }

    private GpsLocationListener(Context context) {
        this.context = context;
        try {
            // A failure here is swallowed and leaves locationManager null; getGpsOpenStatus and
            // beginRequestLocation retry the lookup, while isSupportGps returns false.
            locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        } catch (Exception e) {

        }
    }

    /**
     * Returns true only when a LocationManager exists, the package manager reports the GPS
     * hardware feature and the provider list contains the GPS provider; any exception counts as
     * unsupported.
     */
    public boolean isSupportGps() {
        if (null == locationManager) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (!pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
                return false;
            }
            List<String> list = locationManager.getAllProviders();
            if (null == list || list.size() == 0) {
                return false;
            }
            if (!list.contains(LocationManager.GPS_PROVIDER)) {
                return false;
            }

        } catch (Exception e) {
            LogCollector.error("Location", "isSupportGps exception : " + e.toString());
            return false;
        }

        return true;
    }

    public void subscribeLocationChangeCallback(GpsSensorCallback gpsSensorCallback) {
        gpsSensorCallbackList.add(gpsSensorCallback);
    }

    public void unsubscribeLocationCallback(GpsSensorCallback callback) {
        gpsSensorCallbackList.remove(callback);
    }

    public void subscribeGpsStatusCallbackList(GpsStatusCallback callback) {

        gpsStatusCallbackList.add(callback);
    }

    public void unsubscribeGpsStatusCallbackList(GpsStatusCallback callback) {

        gpsStatusCallbackList.remove(callback);
    }

    /**
     * Exceptions thrown while starting are logged and turned into false without notifying
     * subscribers, unlike the checks inside beginRequestLocation, which do report error codes.
     */
    public boolean startRequestLocation(long minTime, float minDistance) {
        boolean isStart = false;
        try {
            isStart = beginRequestLocation(minTime, minDistance);
        } catch (Exception e) {
            LogCollector.error("Location", "gathering startRequestLocation Exception:" + e.toString());
            return false;
        }

        return isStart;
    }

    /**
     * Returns a fresh GpsSatelliteData on each call; count stays at INIT_COUNT (-1) when coarse
     * location permission is missing on API 23+ or when reading the status throws.
     */
    public GpsSatelliteData getGpsSatelliteInfo() {
        GpsSatelliteData satelliteData = new GpsSatelliteData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PackageManager.PERMISSION_GRANTED != context
                .checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LogCollector.error("Location", "data gathering getGpsSatelliteInfo no permission");
            return satelliteData;
        }
        try {
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            int maxSatellites = gpsStatus.getMaxSatellites();

            Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
            int count = 0;
            // Each visited satellite appends one entry to all four lists, so index i names the
            // same satellite in each; three satellites give count 3 and four lists of size 3. A
            // negative maxSatellites skips the loop, leaving count 0.
            while (iters.hasNext() && maxSatellites >= 0) {
                count++;
                GpsSatellite time = iters.next();
                satelliteData.setSatelliteSnrList(time.getSnr());
                satelliteData.setSatelliteAzimuthList(time.getAzimuth());
                satelliteData.setSatelliteElevationList(time.getElevation());
                satelliteData.setSatellitePrnList(time.getPrn());
            }
            satelliteData.setCount(count);
        } catch (Exception exception) {
            LogCollector.error("Location", "data gathering getGpsSatelliteInfo Exception =" + exception.toString());
        }

        return satelliteData;
    }

    /**
     * Retries the LocationManager lookup first; a missing manager or any exception yields false.
     */
    public boolean getGpsOpenStatus() {
        boolean isOpen = false;
        try {
            if (null == locationManager) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }

            if (null != locationManager) {

                isOpen = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
                LogCollector.error("Location", "gathering getGpsOpenStatus isOpen:" + isOpen);
            } else {
                LogCollector.error("Location", "getGpsOpenStatus locationManager is null");
            }

        } catch (Exception exception) {
            LogCollector.error("Location", "gathering getGpsOpenStatus Exception:" + exception.toString());
        }

        return isOpen;

    }

    public void stopRequestLocation() {
        try {
            if (null != locationManager) {
                // The hook is told about the removal before removeUpdates runs; a failure reaches
                // subscribers as 10002, the value of LocationErrorCode.GPS_STOP_LISTENER_ERROR.
                LocationServiceAspect.aspectOf().hookRemoveUpdates(Factory.makeJP(ajc$tjp_0, this, locationManager, this));
                locationManager.removeUpdates(this);
            }
        } catch (Exception exception) {
            LogCollector.error("Location", "gathering stopRequestLocation Exception:" + exception.toString());
            onErrorCallback(10002);
        }
        isLocationBegin = false;

    }

    /**
     * Checks run in a fixed order and stop at the first failure: manager lookup (false, no
     * callback), GPS provider enabled (10004, GPS_CLOSED), then fine location permission on API
     * 23+ (10001, NO_PERMISSION). Below API 23 permission counts as granted. Only after all checks
     * pass are updates requested with this object as the listener, so fixes arrive in
     * onLocationChanged.
     */
    private boolean beginRequestLocation(long minTime, float minDistance) {
        if (null == locationManager) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (null != locationManager) {

            boolean isGpsEnable = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            LogCollector.error("Location", "gathering beginRequestLocation isGpsEnable :" + isGpsEnable);
            if (!isGpsEnable) {
                onErrorCallback(10004);
                return false;

            }
        } else {

            LogCollector.error("Location", "beginRequestLocation locationManager is null");
            return false;

        }

        boolean hasPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = PackageManager.PERMISSION_GRANTED == context
                    .checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            hasPermission = true;
        }
        if (hasPermission) {
            // The hook gets the same provider, interval, distance and listener as the request that
            // follows it.
            LocationServiceAspect.aspectOf().hookRequestLocationUpdates(Factory.makeJP(ajc$tjp_1, this, locationManager, new Object[]{
                    LocationManager.GPS_PROVIDER, Conversions.longObject(minTime), Conversions.floatObject(minDistance), this}));
            PrivacyLocation.requestLocationUpdates(locationManager, LocationManager.GPS_PROVIDER, minTime, minDistance,
                    this);
        } else {
            LogCollector.error("Location", "gathering beginRequestLocation no permission ");
            onErrorCallback(10001);
            return false;
        }

        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The hook is notified on every delivery, a null location included, but only a non-null
        // location reaches subscribers.
        LocationServiceAspect.aspectOf().hookOnLocationChanged(Factory.makeJP(ajc$tjp_2, this, this, location));
        if (null != location) {
            onGpsLocationChange(location);
        }
    }

    /**
     * Provider status and enable or disable events are ignored; only onLocationChanged forwards
     * anything.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * 定位错误信息
     */
    private void onErrorCallback(int errorCode) {
        for (GpsSensorCallback gpsSensorCallback : gpsSensorCallbackList) {
            gpsSensorCallback.onGpsSensorCallbackError(errorCode);
        }
    }

    /**
     * 定位信息回调
     */
    private void onGpsLocationChange(Location location) {
        for (GpsSensorCallback gpsSensorCallback : gpsSensorCallbackList) {
            gpsSensorCallback.onLocationChange(location);
        }
    }

    /**
     * 定位状态变更
     */
    private void onGpsStatusChange() {
        for (GpsStatusCallback gpsStatusCallback : gpsStatusCallbackList) {
            gpsStatusCallback.onGpsStatusChanged();
        }
    }


    static {
        // Runs at class load, so the descriptors are set before any instance method passes them to
        // a hook.
        ajc$preClinit();
    }

    // Inserted by Aspect
    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("GpsLocationListener.java", GpsLocationListener.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1", "removeUpdates", "android.location.LocationManager", "android.location.LocationListener", "listener", "", "void"), 180);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestLocationUpdates", "android.location.LocationManager", "java.lang.String:long:float:android.location.LocationListener", "provider:minTimeMs:minDistanceM:listener", "", "void"), 224);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLocationChanged", "me.ele.virtualbeacon.internal.location.GpsLocationListener", "android.location.Location", "location", "", "void"), 248);
    }
}
