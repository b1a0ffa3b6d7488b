/*
 * Base for location clients that holds the periodic listeners and delivers results. Single
 * requests go straight to the listener passed in by the subclass, while periodic results and
 * errors go to every registered listener. A listener needs a non-empty service id to register, and
 * the same object is added only once. The list is copy-on-write, so subclasses can notify from SDK
 * callbacks while listeners are added or removed, including a listener that unregisters itself
 * during delivery.
 */
package me.ele.hb.superlocation.service.client;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.hb.superlocation.LocationListener;
import me.ele.hb.superlocation.OnceRequest;
import me.ele.hb.superlocation.model.CustomLocation;
import me.ele.hb.superlocation.service.LocationError;
import me.ele.hb.superlocation.utils.SLog;

public abstract class AbstractLocationClient implements ILocationClient {

    private static final String TAG = "AbstractLocationClient";

    private final List<LocationListener> periodListeners = new CopyOnWriteArrayList<>();

    @Override
    public void startOnceLocation(OnceRequest request, LocationListener listener) {
        // A missing listener or service id is only logged; nothing here stops the subclass from
        // continuing the request.
        if (listener == null || TextUtils.isEmpty(listener.getServiceId())) {
            SLog.e("SuperLocationManager", "AbstractLocationClient" + "startOnceLocation listener is null or serviceId is null");
        }
    }


    @Override
    public void registerPeriodLocationListener(LocationListener locationListener) {
        if (locationListener == null || TextUtils.isEmpty(locationListener.getServiceId())) {
            SLog.e(TAG, "registerPeriodLocationListener locationListener = null");
            return;
        }
        // contains relies on the listener's equals, so a repeated registration of an equal
        // listener is ignored.
        if (!periodListeners.contains(locationListener)) {
            SLog.e(TAG, "registerPeriodLocationListener serviceId = " + locationListener.getServiceId());
            periodListeners.add(locationListener);
        }
    }

    @Override
    public void unregisterPeriodLocationListener(LocationListener locationListener) {
        if (periodListeners.contains(locationListener)) {
            SLog.e(TAG, "unregisterPeriodLocationListener serviceId = " + locationListener.getServiceId());

            periodListeners.remove(locationListener);
        }
    }

    @Override
    public void unregisterPeriodLocationListener(String serviceId) {
        // Removes every listener with that service id, not just the first. Removing inside the
        // loop is allowed because iteration walks a snapshot of the copy-on-write list, and
        // TextUtils.equals also matches two null ids.
        for (LocationListener locationListener : periodListeners) {
            if (TextUtils.equals(locationListener.getServiceId(), serviceId)) {
                SLog.e(TAG, "unregisterPeriodLocationListener serviceId = " + locationListener.getServiceId());
                periodListeners.remove(locationListener);
            }

        }
    }

    protected void notifyOnceLocation(CustomLocation location, LocationListener listener) {
        if (listener != null) {
            listener.onLocationSuccess(location);
        }
    }

    protected void notifyOnceLocationError(LocationError error, LocationListener listener) {
        if (listener != null) {
            listener.onLocationFailed(error);
        }
    }

    protected void notifyPeriodLocation(CustomLocation location) {
        // Every listener receives the same CustomLocation instance, so a change one listener makes
        // to it is seen by the listeners after it.
        for (LocationListener listener : periodListeners) {
            SLog.e(TAG, "notifyPeriodLocation serviceId = " + listener.getServiceId());

            listener.onLocationSuccess(location);
        }
    }

    protected void notifyPeriodLocationError(LocationError error) {
        // An exception thrown by one listener ends the loop, so the listeners after it do not get
        // this error.
        for (LocationListener listener : periodListeners) {
            SLog.e(TAG, "notifyPeriodLocationError serviceId = " + listener.getServiceId());
            listener.onLocationFailed(error);
        }
    }

}
