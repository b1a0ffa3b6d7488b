/*
 * A lazily created singleton that, each time the app comes to the foreground, reports GPS status
 * and location-permission status to the PermissionProvider from the shared config. The constructor
 * builds an AppLifecycleObserver and registers it with the application context, which must be an
 * android.app.Application. start() subscribes this manager to the observer and stop() unsubscribes
 * it, so no checks run before start().
 */
package me.ele.hb.superlocation.permission;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import me.ele.hb.superlocation.config.ConfigManager;
import me.ele.hb.superlocation.utils.GpsUtils;
import me.ele.hb.superlocation.utils.PermissionUtil;

public class PermissionManager implements AppLifecycleObserver.SwitchProxy {
    /**
     * volatile so the double-checked locking in getInstance() hands other threads a fully
     * constructed instance.
     */
    private static volatile PermissionManager instance;
    private AppLifecycleObserver lifecycleObserver;


    private PermissionManager() {
        lifecycleObserver = new AppLifecycleObserver();
        ((Application) me.ele.hb.superlocation.utils.Application.getApplicationContext())
                .registerActivityLifecycleCallbacks(lifecycleObserver);
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public void start() {
        lifecycleObserver.registerProxy(this);
    }

    public void stop() {
        lifecycleObserver.unRegisterProxy(this);
    }

    @Override
    public void onSwitchToForeground() {
        checkLocationPermission();
    }

    @Override
    public void onSwitchToBack() {

    }

    /**
     * The two statuses are reported separately. Each report is skipped when no provider is
     * configured, but the GPS and permission checks still run.
     */
    private void checkLocationPermission() {
        Context context = me.ele.hb.superlocation.utils.Application.getApplicationContext();
        if (context == null) {
            return;
        }
        PermissionProvider permissionProvider = ConfigManager.getInstance().getConfig().getPermissionProvider();
        boolean gpsOpen = GpsUtils.isGpsOpen(context);
        if (permissionProvider != null) {
            permissionProvider.onGpsStatus(gpsOpen);
        }

        // Coarse and fine location are checked together, and the same array is passed to the
        // provider so it can see which permissions the result covers.
        String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        boolean permissionEnabled = PermissionUtil.checkPermission(context, permission);
        if (permissionProvider != null) {
            permissionProvider.onLocationPermissionStatus(permissionEnabled, permission);
        }

    }
}
