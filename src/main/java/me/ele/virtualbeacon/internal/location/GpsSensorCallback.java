/*
 * Subscriber interface through which GpsLocationListener delivers GPS fixes and LocationErrorCode
 * values.
 */
package me.ele.virtualbeacon.internal.location;

import android.location.Location;

public interface GpsSensorCallback {

    void onGpsSensorCallbackError(int errCode);

    void onLocationChange(Location location);

}
