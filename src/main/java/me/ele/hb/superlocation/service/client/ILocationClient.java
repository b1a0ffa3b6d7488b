package me.ele.hb.superlocation.service.client;

import me.ele.hb.superlocation.LocationListener;
import me.ele.hb.superlocation.OnceRequest;
import me.ele.hb.superlocation.PeriodRequest;

/**
 * One location kit: single requests, and a periodic session with its listeners.
 */
public interface ILocationClient {
    void startOnceLocation(OnceRequest request, LocationListener listener);

    void startPeriodLocation(PeriodRequest request);

    void stopPeriodLocation();

    void registerPeriodLocationListener(LocationListener listener);

    void unregisterPeriodLocationListener(LocationListener listener);

    void unregisterPeriodLocationListener(String serviceId);
}
