package me.ele.supply.battery.metrics;

import static org.junit.Assert.assertTrue;

import me.ele.supply.battery.util.NBatterySwitch;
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
        long loopCheckTimeMs = NBatterySwitch.loopCheckTimeMs;
        // unset, the period is 0 and the loop task runs and reposts itself at once, so whether
        // it is queued at the check would be a race; the paused clock keeps a later one queued
        NBatterySwitch.loopCheckTimeMs = 60_000;
        try {
            core.start();
            core.stop();
            core.start();
            // a posted Runnable is a message with what 0
            assertTrue(core.getHandler().hasMessages(0));
        } finally {
            NBatterySwitch.loopCheckTimeMs = loopCheckTimeMs;
            if (!wasStarted) {
                core.stop();
            }
        }
    }
}
