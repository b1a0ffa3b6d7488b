package me.ele.wp.apfanswers.core.Interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogInterceptorChainTest {
    private final DefLogInterceptor def = new DefLogInterceptor();
    private final FilterEmptyLogInterceptor filter = new FilterEmptyLogInterceptor();

    @Before
    public void setUp() {
        LogInterceptorManager.addInterceptor(def);
        LogInterceptorManager.addInterceptor(filter);
    }

    @After
    public void tearDown() {
        LogInterceptorManager.removeInterceptor(def);
        LogInterceptorManager.removeInterceptor(filter);
    }

    @Test
    public void countLogWithoutLevelGetsInfoAndLosesEmptyFields() {
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("module", "order");
        attrs.put("empty", "");
        LogResponse out = new LogRealChain(0, "count", attrs).proceed("count", attrs);
        assertEquals("count", out.type());
        assertEquals(APFAnswersLogLevel.Info.value, out.attributes().get("level"));
        assertFalse(out.attributes().containsKey("empty"));
        assertEquals("order", out.attributes().get("module"));
    }

    @Test
    public void givenLevelIsKeptAndCustomLogsGetNone() {
        HashMap<String, Object> error = new HashMap<>();
        error.put("level", APFAnswersLogLevel.Error.value);
        assertEquals(APFAnswersLogLevel.Error.value,
                new LogRealChain(0, "timing", error).proceed("timing", error).attributes().get("level"));

        HashMap<String, Object> custom = new HashMap<>();
        custom.put("module", "m");
        assertFalse(new LogRealChain(0, "custom", custom).proceed("custom", custom).attributes().containsKey("level"));
    }

    @Test
    public void traceLogAlwaysHasFields() {
        HashMap<String, Object> trace = new HashMap<>();
        assertTrue(new LogRealChain(0, "trace", trace).proceed("trace", trace).attributes().containsKey("fields"));
    }
}
