/*
 * Subscriber interface that GpsLocationListener notifies, with no arguments, of GPS status
 * changes.
 */
package me.ele.virtualbeacon.internal.location;

public interface GpsStatusCallback {

    void onGpsStatusCallbackError(int errCode);

    void onGpsStatusChanged();

}
