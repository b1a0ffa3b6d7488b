package me.ele.hb.superlocation.service;

import me.ele.hb.superlocation.LocationListener;
import me.ele.hb.superlocation.PeriodRequest;

/**
 * Serves a periodic location session and its listeners.
 */
public interface ILocationPeriodService {
    void startPeriodLocation(PeriodRequest request);

    void registerPeriodLocationListener(LocationListener locationListener);

    void unregisterPeriodLocationListener(LocationListener locationListener);

    void unregisterPeriodLocationListener(String serviceId);

    void stopPeriodLocation();
}
