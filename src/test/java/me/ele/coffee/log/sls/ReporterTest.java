package me.ele.coffee.log.sls;

import static org.junit.Assert.assertEquals;

import me.ele.coffee.log.XYLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReporterTest {

    @Test
    public void reportWithoutMetricNameIsLogged() {
        XYLog.Companion.shouldLog2Console(true);
        try {
            new Reporter().report("order", "accept");
        } finally {
            XYLog.Companion.shouldLog2Console(false);
        }
        assertEquals(1, ShadowLog.getLogsForTag("LOG-SLS").size());
    }
}
