// Stand-in for the location kit's AMapLocationListener (a kit of the app maker's own group; a device): told of each location fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
