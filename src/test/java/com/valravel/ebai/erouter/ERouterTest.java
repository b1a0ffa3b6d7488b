package com.valravel.ebai.erouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
// The library on its own: the app's start would install its own handler, settings and router first.
@Config(application = android.app.Application.class)
public class ERouterTest {

    @After
    public void tearDown() {
        ERouter.registerProcessor(null);
    }

    @Test
    public void aUrlGoesToTheProcessorTheAppRegistered() {
        final List<String> routed = new ArrayList<>();
        final List<Context> contexts = new ArrayList<>();
        ERouter.registerProcessor((context, url) -> {
            contexts.add(context);
            routed.add(url);
        });
        Context app = RuntimeEnvironment.getApplication();
        ERouter.route(app, "shopkeeper://native?pageName=login");

        assertEquals(1, routed.size());
        assertEquals("shopkeeper://native?pageName=login", routed.get(0));
        assertSame(app, contexts.get(0));
    }

    @Test
    public void withoutAProcessorAUrlIsDropped() {
        ERouter.route(RuntimeEnvironment.getApplication(), "shopkeeper://native?pageName=login");

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ERouter");
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("no processor registered, dropped url: shopkeeper://native?pageName=login", logs.get(0).msg);
    }
}
