/*
 * Wraps one location client from the supplied factory and forwards continuous-location calls to
 * it: starting and stopping updates with a PeriodRequest, and adding or removing listeners, either
 * by listener object or by a string key. The service holds no state beyond the client, so it
 * imposes no order of its own on start, register, unregister and stop calls.
 */
package me.ele.hb.superlocation.service.impl;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.hb.superlocation.LocationListener;
import me.ele.hb.superlocation.PeriodRequest;
import me.ele.hb.superlocation.service.ILocationPeriodService;
import me.ele.hb.superlocation.service.client.ILocationClient;
import me.ele.hb.superlocation.service.client.factory.AbstractLocationClientFactory;

public class PeriodLocationService<P extends ILocationClient> implements ILocationPeriodService {
    /**
     * When this field is set and AndroidInstantRuntime.support accepts a method's key, that method
     * hands this and its arguments to ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;

    protected P mLocationClient;

    public PeriodLocationService(Context context, AbstractLocationClientFactory<P> factory) {
        // Created once in the constructor; every method below forwards to this same instance.
        mLocationClient = factory.createClient(context);
    }

    @Override
    public void startPeriodLocation(PeriodRequest request) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "-690958373")) {
            ipChange$jscall.ipc$dispatch("-690958373", new Object[]{this, request});
            return;
        }
        // Only the request is passed on; listeners are not part of it and are attached through the
        // register methods.
        mLocationClient.startPeriodLocation(request);
    }

    @Override
    public void registerPeriodLocationListener(LocationListener locationListener) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "1787451579")) {
            ipChange$jscall.ipc$dispatch("1787451579", new Object[]{this, locationListener});
            return;
        }
        mLocationClient.registerPeriodLocationListener(locationListener);
    }

    @Override
    public void unregisterPeriodLocationListener(LocationListener locationListener) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "-206623166")) {
            ipChange$jscall.ipc$dispatch("-206623166", new Object[]{this, locationListener});
            return;
        }
        mLocationClient.unregisterPeriodLocationListener(locationListener);
    }

    @Override
    public void unregisterPeriodLocationListener(String locationClientListenerKey) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "1503788338")) {
            ipChange$jscall.ipc$dispatch("1503788338", new Object[]{this, locationClientListenerKey});
            return;
        }
        mLocationClient.unregisterPeriodLocationListener(locationClientListenerKey);
    }

    @Override
    public void stopPeriodLocation() {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "1454669174")) {
            ipChange$jscall.ipc$dispatch("1454669174", new Object[]{this});
            return;
        }
        mLocationClient.stopPeriodLocation();
    }
}
