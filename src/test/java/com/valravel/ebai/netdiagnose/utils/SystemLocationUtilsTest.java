package com.valravel.ebai.netdiagnose.utils;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

/** The network check's location step: once a fix has come, no provider keeps its request. */
@RunWith(RobolectricTestRunner.class)
public class SystemLocationUtilsTest {

    @Test
    public void aNetworkFixAlsoEndsTheGpsRequest() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager manager = Shadows.shadowOf(SystemLocationUtils.getLocationManager(app));
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        SystemLocationUtils.getCurLocation(app, null);
        ShadowLooper.idleMainLooper();
        assertEquals(2, manager.getLocationUpdateListeners().size());

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        manager.simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        assertEquals(0, manager.getLocationUpdateListeners().size());
    }
}
