package me.ele.supply.battery.metrics.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMetricsTest {

    @Test
    public void diffReportsTheCurrentStateAndTheTimeBetween() {
        AppMetrics last = new AppMetrics();
        last.isFg = true;
        last.workStatus = "working";
        last.hasBeingOrders = true;
        last.runningTimeS = 10;
        AppMetrics now = new AppMetrics();
        now.isFg = false;
        now.workStatus = "resting";
        now.hasBeingOrders = false;
        now.runningTimeS = 70;

        AppMetrics diff = now.diff(last);
        assertEquals(false, diff.isFg);
        assertEquals("resting", diff.workStatus);
        assertEquals(false, diff.hasBeingOrders);
        assertEquals(60, diff.runningTimeS);
    }
}
