package me.ele.im.location;

import com.amap.api.location.AMapLocation;


/**
 * Supplied by the host app: the device's current location for the location picker.
 */
public interface ILocationProvider {
    AMapLocation onProviderLocation();
}
