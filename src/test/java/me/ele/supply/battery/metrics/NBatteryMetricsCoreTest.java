package me.ele.supply.battery.metrics;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NBatteryMetricsCoreTest {

    @Test
    public void startAfterStopPostsTheLoopCheckAgain() {
        NBatteryMetricsCore core = NBatteryMetricsCore.getInstance();
        boolean wasStarted = ReflectionHelpers.getField(core, "started");
        try {
            core.start();
            core.stop();
            core.start();
            // a posted Runnable is a message with what 0
            assertTrue(core.getHandler().hasMessages(0));
        } finally {
            if (!wasStarted) {
                core.stop();
            }
        }
    }
}
