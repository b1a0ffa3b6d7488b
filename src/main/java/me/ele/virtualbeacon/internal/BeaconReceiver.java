package me.ele.virtualbeacon.internal;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import me.ele.virtualbeacon.model.LocationBuilder;

/**
 * Collects phone-state samples on a fixed period while started, and hands the server's answer to
 * VirtualBeaconInternal. The period follows the server's refreshTime (seconds) once one arrives.
 * Registered for Bluetooth state changes: when Bluetooth comes on, collecting goes on if it should run.
 */
public class BeaconReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON
                && shouldRun && !running) {
            start(context);
        }
    }

    private static final long DEFAULT_INTERVAL_MILLIS = 60 * 1000;
    private static final int MAX_SAMPLES = 5;

    private static BeaconPhoneStateCollector collector;
    private static Context appContext;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static volatile boolean running;
    private static volatile boolean shouldRun;
    private static volatile boolean business = true;
    private static volatile long intervalMillis = DEFAULT_INTERVAL_MILLIS;
    private static long deadline;

    private static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            collectOnce();
            handler.postDelayed(this, intervalMillis);
        }
    };

    public static synchronized void init(Context context) {
        if (collector == null) {
            appContext = context.getApplicationContext();
            collector = new BeaconPhoneStateCollector(appContext);
        }
    }

    public static synchronized void start(Context context) {
        init(context);
        shouldRun = true;
        if (!running) {
            running = true;
            deadline = System.currentTimeMillis() + intervalMillis * MAX_SAMPLES;
            handler.post(tick);
        }
    }

    public static synchronized void stop(Context context) {
        shouldRun = false;
        running = false;
        handler.removeCallbacks(tick);
    }

    public static boolean isRunning() {
        return running;
    }

    public static boolean isShouldRun() {
        return shouldRun;
    }

    public static void setBusiness(boolean isBusiness) {
        business = isBusiness;
    }

    private static void collectOnce() {
        if (System.currentTimeMillis() > deadline) {
            deadline = System.currentTimeMillis() + intervalMillis * MAX_SAMPLES;
        }
        collector.collect(deadline, MAX_SAMPLES, intervalMillis, lastLocation(), business,
                new BeaconPhoneStateCollector.CollectCallback() {
                    @Override
                    public void onCollected() {
                    }

                    @Override
                    public void onUploaded(BeaconConfigResponse response) {
                        if (response.getRefreshTime() > 0) {
                            intervalMillis = response.getRefreshTime() * 1000L;
                        }
                        VirtualBeaconInternal.handleConfigUpdate(response);
                    }

                    @Override
                    public void onFailure() {
                        VirtualBeaconInternal.handleFailure(VirtualBeaconInternal.isDefaultUploadOn());
                    }

                    @Override
                    public void onInvalidCollect() {
                    }
                });
    }

    @SuppressLint("MissingPermission")
    private static LocationBuilder lastLocation() {
        Location location = null;
        try {
            LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
            // no location permission: the sample goes without a fix
        }
        if (location == null) {
            return new LocationBuilder(false, 0, 0, 0, 0f, 0f, 0f, 0L);
        }
        return new LocationBuilder(true, location.getAltitude(), location.getLongitude(), location.getLatitude(),
                location.getBearing(), location.getSpeed(), location.getAccuracy(), location.getTime());
    }
}
