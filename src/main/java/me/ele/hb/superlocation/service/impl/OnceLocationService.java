/*
 * Wraps one location client built by the supplied factory and forwards single-shot location
 * requests, with their listener, to it unchanged.
 */
package me.ele.hb.superlocation.service.impl;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.hb.superlocation.LocationListener;
import me.ele.hb.superlocation.OnceRequest;
import me.ele.hb.superlocation.service.ILocationOnceService;
import me.ele.hb.superlocation.service.client.ILocationClient;
import me.ele.hb.superlocation.service.client.factory.AbstractLocationClientFactory;

public class OnceLocationService<P extends ILocationClient> implements ILocationOnceService {
    /**
     * When this field is set and AndroidInstantRuntime.support accepts a method's key, that method
     * hands this and its arguments to ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;

    protected P mLocationClient;

    public OnceLocationService(Context context, AbstractLocationClientFactory<P> factory) {
        // The factory is called once per service, so every request made on this instance goes to
        // the same client.
        mLocationClient = factory.createClient(context);
    }

    @Override
    public void startOnceLocation(OnceRequest request, LocationListener listener) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "418646133")) {
            ipChange$jscall.ipc$dispatch("418646133", new Object[]{this, request, listener});
            return;
        }
        mLocationClient.startOnceLocation(request, listener);
    }
}
