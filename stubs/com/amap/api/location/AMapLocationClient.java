// Stand-in for the location kit's AMapLocationClient (a device; a kit of the app maker's own group):
// each start reports the device's last known position, or error 12 when there is none or no permission.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {

    public static final int ERROR_NO_FIX = 12;

    private final Context context;
    private final CopyOnWriteArrayList<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private static String apiKey;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    /** The key the app signed up with; kept only, since no location server is asked. */
    public static void setApiKey(String key) {
        apiKey = key;
    }

    /** Records that the privacy text was shown to the user. */
    public static void updatePrivacyShow(Context context, boolean contains, boolean shown) {
        privacyShown = contains && shown;
    }

    /** Records whether the user agreed to the privacy text. */
    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        Location last = lastKnown();
        if (last != null) {
            fix.set(last);
        } else {
            fix.setErrorCode(ERROR_NO_FIX);
            fix.setErrorInfo("no location fix");
        }
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(fix);
        }
    }

    public void stopLocation() {
    }

    /** Ends the client: no listener hears from it again. */
    public void onDestroy() {
        listeners.clear();
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }
}
