/*
 * Serves one-shot and periodic location requests through Android's LocationManager, using the
 * network provider for battery-saving mode and GPS for any other mode. A one-shot request
 * registers a new SysOnceLocationListener, which unregisters itself on its first fix or when its
 * provider is disabled and passes the result or error to the base class's once-notification
 * methods along with the caller's listener. Periodic requests all register the single
 * periodListener, which forwards each fix or error to the base class's period notifications until
 * stopPeriodLocation removes that same instance. Each register and unregister call made here, and
 * each location callback, is first reported to the battery metrics aspect through a join point.
 */
package me.ele.hb.superlocation.service.client;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.hb.superlocation.LocationListener;
import me.ele.hb.superlocation.OnceRequest;
import me.ele.hb.superlocation.PeriodRequest;
import me.ele.hb.superlocation.model.CustomLocation;
import me.ele.hb.superlocation.model.LocationMode;
import me.ele.hb.superlocation.service.LocationError;
import me.ele.hb.superlocation.utils.GeoCoderUtil;
import me.ele.hb.superlocation.utils.LocationUtils;
import me.ele.hb.superlocation.utils.SLog;
import me.ele.supply.battery.metrics.location.LocationServiceAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import p.r.o.x.y.PrivacyLocation;

public class SystemClient extends AbstractLocationClient {
    /**
     * When this is set and AndroidInstantRuntime.support accepts a method's key, the method hands
     * its arguments to this object through ipc$dispatch, and most methods then return without
     * running their own body.
     */
    private static transient IpChange $ipChange;
    /**
     * These three static parts stay null until the static initializer runs initJoinPoints, and
     * every join point built in this class reads one of them.
     */
    private static JoinPoint.StaticPart periodRequestJoinPoint = null;
    private static JoinPoint.StaticPart removeUpdatesJoinPoint = null;
    private static JoinPoint.StaticPart requestUpdatesJoinPoint = null;
    private static final String TAG = "SystemClient: ";
    private Context context;
    private LocationManager locationManager;
    /**
     * Created once per client; the same object has to be passed to requestLocationUpdates and
     * later to removeUpdates, or the periodic registration could not be removed.
     */
    private SysPeriodLocationListener periodListener = new SysPeriodLocationListener();

    public SystemClient(Context context) {
        this.context = context;
        // "location" is the name of the system location service; the cast assumes the context
        // returns a LocationManager for it.
        this.locationManager = (LocationManager) this.context.getSystemService("location");
    }

    @Override
    public void startOnceLocation(OnceRequest request, LocationListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1825974541")) {
            change.ipc$dispatch("-1825974541", new Object[]{this, request, listener});
            return;
        }
        // The base class is told about the request first, even when the checks below reject it.
        super.startOnceLocation(request, listener);
        SLog.e("SuperLocationManager", "SystemClient: startOnceLocation  request = " + request);
        // A bad request or a listener without a service id is only logged, so the caller's
        // listener receives neither a location nor an error.
        if (request == null || request.getMode() == null) {
            SLog.e(TAG, "SystemClient: request is null or mode is null");
        } else if (listener == null || TextUtils.isEmpty(listener.getServiceId())) {
            SLog.e("SuperLocationManager", "SystemClient: startOnceLocation listener is null or serviceId is null");
        } else {
            String provide = toProvider(request.getMode());
            LocationManager manager = this.locationManager;
            float minDistance = request.getMinDistanceM();
            // A new listener per call lets several one-shot requests run at once, each keeping its
            // own OnceRequest and caller listener and unregistering only itself.
            SysOnceLocationListener onceListener = new SysOnceLocationListener(request, listener);
            // The arguments mirror the real call below, so the aspect sees the same provider, the
            // 0 ms minimum interval and the distance.
            JoinPoint makeJP = Factory.makeJP(requestUpdatesJoinPoint, this, manager, new Object[]{provide, Conversions.longObject(0L), Conversions.floatObject(minDistance), onceListener});
            LocationServiceAspect.aspectOf().hookRequestLocationUpdates(makeJP);
            // A minimum interval of 0 ms asks for fixes as often as the provider produces them;
            // the listener acts on the first one and then unregisters.
            PrivacyLocation.requestLocationUpdates(manager, provide, 0L, minDistance, onceListener);
        }
    }

    @Override
    public void startPeriodLocation(PeriodRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "522660825")) {
            change.ipc$dispatch("522660825", new Object[]{this, request});
            return;
        }
        SLog.e(TAG, "SystemClient: startPeriodLocation request = " + request);
        // Without a mode no provider can be chosen, so nothing is registered and the caller is not
        // notified.
        if (request == null || request.getMode() == null) {
            SLog.e(TAG, "SystemClient: request is null or mode is null");
            return;
        }
        String provide = toProvider(request.getMode());
        LocationManager manager = this.locationManager;
        float minDistance = request.getMinDistanceM();
        // Reusing the shared listener means repeated starts register one listener object, and
        // stopPeriodLocation can remove it.
        SysPeriodLocationListener listener = this.periodListener;
        JoinPoint makeJP = Factory.makeJP(periodRequestJoinPoint, this, manager, new Object[]{provide, Conversions.longObject(0L), Conversions.floatObject(minDistance), listener});
        LocationServiceAspect.aspectOf().hookRequestLocationUpdates(makeJP);
        PrivacyLocation.requestLocationUpdates(manager, provide, 0L, minDistance, listener);
    }

    @Override
    public void stopPeriodLocation() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-899338380")) {
            change.ipc$dispatch("-899338380", new Object[]{this});
            return;
        }
        SLog.e(TAG, "stopPeriodLocation");
        LocationManager manager = this.locationManager;
        SysPeriodLocationListener listener = this.periodListener;
        JoinPoint makeJP = Factory.makeJP(removeUpdatesJoinPoint, this, manager, listener);
        LocationServiceAspect.aspectOf().hookRemoveUpdates(makeJP);
        // Only the periodic listener is removed; one-shot listeners that are still waiting stay
        // registered.
        manager.removeUpdates(listener);
    }

    private String toProvider(LocationMode mode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1318611178")) {
            return (String) change.ipc$dispatch("-1318611178", new Object[]{this, mode});
        }
        // For example, BATTERY_SAVING gives "network", while HIGH-accuracy or any other mode,
        // including a null one, gives "gps".
        return mode != LocationMode.BATTERY_SAVING ? "gps" : "network";
    }

    // Static join points reported to the battery metrics aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("SystemClient.java", SystemClient.class);
        // Both request parts describe the same LocationManager signature; the one-shot call site
        // uses requestUpdatesJoinPoint and the periodic one uses periodRequestJoinPoint.
        requestUpdatesJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestLocationUpdates", "android.location.LocationManager", "java.lang.String:long:float:android.location.LocationListener", "provider:minTimeMs:minDistanceM:listener", "", "void"), 57);
        periodRequestJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "requestLocationUpdates", "android.location.LocationManager", "java.lang.String:long:float:android.location.LocationListener", "provider:minTimeMs:minDistanceM:listener", "", "void"), 70);
        removeUpdatesJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "removeUpdates", "android.location.LocationManager", "android.location.LocationListener", "listener", "", "void"), 76);
    }

    static {
        // Runs when the class loads, so the static parts exist before any instance can build a
        // join point from them.
        initJoinPoints();
    }

    /**
     * Receives fixes for periodic requests and stays registered after both good and bad fixes, so
     * it keeps reporting until stopPeriodLocation removes it.
     */
    public final class SysPeriodLocationListener implements android.location.LocationListener {
        private transient IpChange $ipChange;
        private JoinPoint.StaticPart locationChangedJoinPoint = null;

        SysPeriodLocationListener() {
        }

        @Override
        public void onLocationChanged(Location location) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1428967263")) {
                change.ipc$dispatch("-1428967263", new Object[]{this, location});
                return;
            }
            JoinPoint makeJP = Factory.makeJP(locationChangedJoinPoint, this, this, location);
            LocationServiceAspect.aspectOf().hookOnLocationChanged(makeJP);
            // LocationUtils.isLocationError returns a non-null error for an unusable fix; that fix
            // is reported as an error and not wrapped as a location.
            LocationError error = LocationUtils.isLocationError(location);
            if (error != null) {
                SLog.e("SuperLocationManager", "SystemClient: onLocationChanged error = " + error.toString());
                SystemClient.this.notifyPeriodLocationError(error);
                return;
            }
            CustomLocation customLocation = new CustomLocation(location);
            SLog.e("SuperLocationManager", "SystemClient: onLocationChanged = " + customLocation);
            SystemClient.this.notifyPeriodLocation(customLocation);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Without a patch object, this and the two provider callbacks do nothing, so a
            // disabled provider neither stops nor fails a periodic request.
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "801641865")) {
                change.ipc$dispatch("801641865", new Object[]{this, provider, Integer.valueOf(status), extras});
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-851989270")) {
                change.ipc$dispatch("-851989270", new Object[]{this, provider});
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1912976649")) {
                change.ipc$dispatch("-1912976649", new Object[]{this, provider});
            }
        }

        private void initJoinPoints() {
            Factory factory = new Factory("SystemClient.java", SysPeriodLocationListener.class);
            locationChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLocationChanged", "me.ele.hb.superlocation.service.client.SystemClient$SysPeriodLocationListener", "android.location.Location", "location", "", "void"), 99);
        }

        {
            // Runs for each new listener, so each instance builds its own static part before its
            // first callback.
            initJoinPoints();
        }
    }

    /**
     * Binds one OnceRequest to the caller's listener and ends the request on the first fix or on a
     * disabled provider.
     */
    public final class SysOnceLocationListener implements android.location.LocationListener {
        private transient IpChange $ipChange;
        private JoinPoint.StaticPart locationChangedJoinPoint = null;
        private JoinPoint.StaticPart removeUpdatesJoinPoint = null;
        private LocationListener locationListener;
        private OnceRequest onceRequest;

        public SysOnceLocationListener(OnceRequest request, LocationListener listener) {
            this.onceRequest = request;
            this.locationListener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1413632929")) {
                change.ipc$dispatch("1413632929", new Object[]{this, location});
                return;
            }
            JoinPoint makeJP = Factory.makeJP(locationChangedJoinPoint, this, this, location);
            LocationServiceAspect.aspectOf().hookOnLocationChanged(makeJP);
            // The listener is unregistered before the fix is checked, so a single fix ends the
            // request whether it is valid or not.
            removeUpdates();
            LocationError error = LocationUtils.isLocationError(location);
            if (error != null) {
                SLog.e("SuperLocationManager", "SystemClient: onLocationChanged error = " + error.toString());
                SystemClient.this.notifyOnceLocationError(error, this.locationListener);
                return;
            }
            SLog.e("SuperLocationManager", "SystemClient: onLocationChanged = " + location.toString());
            CustomLocation customLocation = new CustomLocation(location);
            // The address is looked up through GeoCoderUtil on the callback thread, before the
            // caller is notified, and only when the request asks for it.
            if (this.onceRequest != null && this.onceRequest.isNeedAddress()) {
                customLocation.setAddress(GeoCoderUtil.getAddress(location, SystemClient.this.context));
            }
            SystemClient.this.notifyOnceLocation(customLocation, this.locationListener);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "86037129")) {
                change.ipc$dispatch("86037129", new Object[]{this, provider, Integer.valueOf(status), extras});
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1698015722")) {
                change.ipc$dispatch("1698015722", new Object[]{this, provider});
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-172233225")) {
                change.ipc$dispatch("-172233225", new Object[]{this, provider});
                return;
            }
            SLog.e("SuperLocationManager", "SystemClient: onProviderDisabled provider" + provider);
            // Unregisters and then reports PROVIDER_DISABLE, so a one-shot request fails at once
            // instead of waiting for a fix that may not come.
            removeUpdates();
            SystemClient.this.notifyOnceLocationError(LocationError.PROVIDER_DISABLE, this.locationListener);
        }

        /**
         * Unregisters this listener, telling the battery-metrics aspect first.
         */
        private void removeUpdates() {
            // Uses the outer client's manager, which is the one that registered this listener.
            LocationManager manager = SystemClient.this.locationManager;
            JoinPoint makeJP = Factory.makeJP(removeUpdatesJoinPoint, this, manager, this);
            LocationServiceAspect.aspectOf().hookRemoveUpdates(makeJP);
            manager.removeUpdates(this);
        }

        private void initJoinPoints() {
            Factory factory = new Factory("SystemClient.java", SysOnceLocationListener.class);
            // Both static parts are built for each listener instance when it is constructed.
            removeUpdatesJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "removeUpdates", "android.location.LocationManager", "android.location.LocationListener", "listener", "", "void"), 139);
            locationChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLocationChanged", "me.ele.hb.superlocation.service.client.SystemClient$SysOnceLocationListener", "android.location.Location", "location", "", "void"), 139);
        }

        {
            initJoinPoints();
        }
    }
}
