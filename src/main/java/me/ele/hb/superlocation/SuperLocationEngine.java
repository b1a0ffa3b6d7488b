/*
 * Dispatches one-off and periodic location requests to two AMap-backed services, each created with
 * its own client from the factory. Periodic tracking is bracketed by PermissionManager: starting a
 * period first stops any running one and then starts the manager, and stopping ends both.
 * Listeners for periodic results are registered on the period service, separately from the request
 * itself.
 */
package me.ele.hb.superlocation;

import android.content.Context;

import me.ele.hb.superlocation.config.OnceConfig;
import me.ele.hb.superlocation.config.PeriodConfig;
import me.ele.hb.superlocation.model.LocationEngine;
import me.ele.hb.superlocation.permission.PermissionManager;
import me.ele.hb.superlocation.service.client.AMapClient;
import me.ele.hb.superlocation.service.client.factory.AMapLocationClientFactory;
import me.ele.hb.superlocation.service.impl.OnceLocationService;
import me.ele.hb.superlocation.service.impl.PeriodLocationService;

public class SuperLocationEngine {
    private static final String LOG_TAG = SuperLocationEngine.class.getSimpleName();

    OnceLocationService<AMapClient> mAMapOnceService;
    PeriodLocationService<AMapClient> mAMapPeriodService;

    SuperLocationEngine(Context context) {
        mAMapOnceService = new OnceLocationService<>(context, AMapLocationClientFactory.create());
        mAMapPeriodService = new PeriodLocationService<>(context, AMapLocationClientFactory.create());
    }

    /**
     * The switch has only a default branch, so whatever engine the config names, the AMap once
     * service handles it; a null config or engine throws.
     */
    void startOnceLocation(OnceRequest request, OnceConfig config, LocationListener listener) {
        // Every engine is served by the AMap client.
        switch (config.getEngine()) {
            default:
                mAMapOnceService.startOnceLocation(request, listener);
                break;
        }
    }

    void startPeriodLocation(PeriodRequest request, PeriodConfig config) {
        // Stopping first keeps only one periodic session and one PermissionManager run active at a
        // time.
        stopPeriodLocation();
        LocationEngine locateEngine = config.getEngine();
        // Every engine is served by the AMap client.
        switch (locateEngine) {
            default:
                mAMapPeriodService.startPeriodLocation(request);
                break;
        }
        PermissionManager.getInstance().start();
    }

    void registerPeriodLocationListener(LocationListener listener) {
        mAMapPeriodService.registerPeriodLocationListener(listener);
    }

    void unregisterPeriodLocationListener(LocationListener listener) {
        mAMapPeriodService.unregisterPeriodLocationListener(listener);
    }

    void unregisterPeriodLocationListener(String serviceId) {
        mAMapPeriodService.unregisterPeriodLocationListener(serviceId);
    }

    void stopPeriodLocation() {
        mAMapPeriodService.stopPeriodLocation();
        PermissionManager.getInstance().stop();
    }

}
