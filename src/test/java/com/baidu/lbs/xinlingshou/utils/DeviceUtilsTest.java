package com.baidu.lbs.xinlingshou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ali.alihadeviceevaluator.AliHardware;
import com.ali.alihadeviceevaluator.AliHardwareInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void theDeviceEvaluatedAtStartFallsInExactlyOneCapabilityLevel() {
        Application app = RuntimeEnvironment.getApplication();
        new AliHardwareInitializer().setAppContext(app).setHandler(new Handler(Looper.getMainLooper())).start();

        float score = AliHardware.getDeviceScore();
        assertTrue("score " + score, score >= 0 && score <= 100);
        boolean[] levels = {DeviceUtils.isLowCapabilityDevice(), DeviceUtils.isMediumLowCapabilityDevice(),
                DeviceUtils.isMediumCapabilityDevice(), DeviceUtils.isHighMediumCapabilityDevice(),
                DeviceUtils.isHighCapabilityDevice()};
        int count = 0;
        for (boolean level : levels) {
            count += level ? 1 : 0;
        }
        assertEquals(1, count);
    }
}
