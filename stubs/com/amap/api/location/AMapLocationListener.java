// Stand-in for the location kit's AMapLocationListener (the kit is not served): told of each location fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
