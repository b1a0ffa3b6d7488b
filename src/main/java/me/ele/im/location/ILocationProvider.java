package me.ele.im.location;

import com.amap.api.location.AMapLocation;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface ILocationProvider {
    AMapLocation onProviderLocation();
}
