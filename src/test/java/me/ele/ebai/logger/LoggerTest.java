package me.ele.ebai.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private final List<String> lines = new ArrayList<>();

    @After
    public void tearDown() {
        Logger.clearLogAdapters();
    }

    private LogAdapter recorder(final boolean loggable) {
        return new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return loggable;
            }

            @Override
            public void log(int priority, String tag, String message) {
                lines.add(priority + "|" + tag + "|" + message);
            }
        };
    }

    @Test
    public void aOneOffTagGoesWithTheNextMessageOnly() {
        Logger.addLogAdapter(recorder(true));
        Logger.t("Order").e("failed %d times", 3);
        Logger.d("plain");
        assertEquals(Log.ERROR + "|Order|failed 3 times", lines.get(0));
        assertEquals(Log.DEBUG + "|null|plain", lines.get(1));
    }

    @Test
    public void extraArgumentsAndAThrowableAreKeptWithoutAFormat() {
        Logger.addLogAdapter(recorder(true));
        Logger.e("DeviceLevel", "score = 3");
        Logger.e("BitmapUtil", "OOM", new OutOfMemoryError("heap"));
        assertEquals(Log.ERROR + "|null|DeviceLevel score = 3", lines.get(0));
        assertTrue(lines.get(1).startsWith(Log.ERROR + "|null|BitmapUtil OOM : java.lang.OutOfMemoryError: heap"));
    }

    @Test
    public void anAdapterThatRefusesGetsNothingAndPrettyLinesCarryThreadAndMessage() {
        Logger.addLogAdapter(recorder(false));
        Logger.i("hidden");
        assertTrue(lines.isEmpty());

        final List<String> written = new ArrayList<>();
        FormatStrategy pretty = PrettyFormatStrategy.newBuilder().showThreadInfo(true).methodCount(0)
                .tag("APP").logStrategy(new LogStrategy() {
                    @Override
                    public void log(int priority, String tag, String message) {
                        written.add(tag + ":" + message);
                    }
                }).build();
        pretty.log(Log.WARN, "Net", "a\nb");
        assertEquals("APP-Net:Thread: " + Thread.currentThread().getName(), written.get(0));
        assertEquals("APP-Net:a", written.get(1));
        assertEquals("APP-Net:b", written.get(2));
        assertEquals(3, written.size());
    }
}
