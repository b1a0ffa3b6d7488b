package me.ele.hb.superlocation.permission;

/**
 * Told whether location permission is granted and whether GPS is on.
 */
public interface PermissionProvider {
    void onLocationPermissionStatus(boolean isLocationPermissionOn, String[] permissions);

    void onGpsStatus(boolean isGpsOpen);
}
