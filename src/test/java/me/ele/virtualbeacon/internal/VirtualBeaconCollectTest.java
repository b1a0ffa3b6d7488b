package me.ele.virtualbeacon.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import me.ele.virtualbeacon.ClientInfo;
import me.ele.virtualbeacon.ClientInfoGenerator;
import me.ele.virtualbeacon.VirtualBeacon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VirtualBeaconCollectTest {

    @Test
    public void aStartedBeaconCollectsPhoneStateWithTheBatteryUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        VirtualBeacon.init(app, new ClientInfoGenerator() {
            @Override
            public ClientInfo generateClientInfo() {
                return null;
            }
        });
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));

        VirtualBeacon.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertTrue(VirtualBeacon.isCollectingPhoneState());
        PowerState power = PowerReceiver.getPowerState();
        assertEquals(15, power.level);
        assertTrue(power.charging);

        VirtualBeacon.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VirtualBeacon.isCollectingPhoneState());
    }

    @Test
    public void aStopRightAfterStartIsNotUndoneByTheDelayedStart() throws Exception {
        Field instance = VirtualBeaconInternal.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object before = instance.get(null);
        try {
            VirtualBeacon.init(RuntimeEnvironment.getApplication(), new ClientInfoGenerator() {
                @Override
                public ClientInfo generateClientInfo() {
                    return null;
                }
            });
            VirtualBeacon.start();
            VirtualBeacon.stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertFalse(VirtualBeacon.isCollectingPhoneState());
        } finally {
            instance.set(null, before);
        }
    }
}
