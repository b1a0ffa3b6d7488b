package me.ele.pkg_sdk.resplatform;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.adapter.PkgAdapter;
import me.ele.pkg_sdk.config.IConfigProvider;
import me.ele.pkg_sdk.model.PrefetchResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonitorReporterTest {

    private static int sentOutOf100(String rate) {
        AtomicInteger sent = new AtomicInteger();
        PkgAdapter adapter = PkgAdapter.builder().monitorHandler(
                (module, name, dimensions, measures, debugInfo, samplingRate) -> sent.incrementAndGet()).build();
        PkgSDK.setupForTest(RuntimeEnvironment.getApplication(), adapter,
                new IConfigProvider.DefaultConfigProvider() {
                    @Override
                    public String getConfig(String key) {
                        return rate;
                    }
                });
        PrefetchResources.Resource resource = new PrefetchResources.Resource();
        resource.url = "https://h5.example.com/app/index.js";
        for (int i = 0; i < 100; i++) {
            MonitorReporter.reportDownloadResourceRepeat(resource, true, false, 1);
        }
        return sent.get();
    }

    @Test
    public void repeatDownloadReportsFollowThePercentageRate() throws Exception {
        boolean wasInitialized = PkgSDK.isInitialized();
        Context context = PkgSDK.context();
        PkgAdapter adapter = PkgSDK.adapter();
        IConfigProvider configProvider = PkgSDK.configProvider();
        try {
            assertEquals(0, sentOutOf100("0"));
            assertEquals(100, sentOutOf100("100"));
        } finally {
            // Leave the SDK as it was for the tests that follow in this JVM.
            PkgSDK.setupForTest(context, adapter, configProvider);
            if (!wasInitialized) {
                Field initialized = PkgSDK.class.getDeclaredField("initialized");
                initialized.setAccessible(true);
                ((AtomicBoolean) initialized.get(PkgSDK.instance())).set(false);
            }
        }
    }
}
