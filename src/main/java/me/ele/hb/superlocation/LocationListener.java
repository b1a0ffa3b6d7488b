/*
 * Callback base for location requests: success handling and a service id are required, and
 * failures are ignored unless overridden.
 */
package me.ele.hb.superlocation;

import me.ele.hb.superlocation.model.CustomLocation;
import me.ele.hb.superlocation.service.LocationError;

public abstract class LocationListener {
    //结果回调
    public abstract void onLocationSuccess(CustomLocation customLocation);

    //错误回调
    public void onLocationFailed(LocationError errInfo) {

    }

    public abstract String getServiceId();
}
