package me.ele.android.deviceid;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The device's OAID, kept by an earlier run, is read again after the app starts anew. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    @Test
    public void theOaidOfAnEarlierRunIsReadAfterARestart() {
        Application app = RuntimeEnvironment.getApplication();
        Hawk.put("oaid", "5f1d0c2e-oaid");
        assertEquals("5f1d0c2e-oaid", DeviceUtil.getOAID(app));

        // The process ends: what it held in memory is gone, the app's start runs again.
        ReflectionHelpers.setStaticField(DeviceUtil.class, "oaid", null);
        Hawk.destroy();
        app.onCreate();

        assertEquals("5f1d0c2e-oaid", DeviceUtil.getOAID(app));
    }
}
