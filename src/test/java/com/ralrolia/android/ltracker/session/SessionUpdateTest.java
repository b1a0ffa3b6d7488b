package com.ralrolia.android.ltracker.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralrolia.android.ltracker.listener.LTrackerListener;
import com.ralrolia.android.ltracker.listener.LTrackerListenerMgr;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionUpdateTest {
    private final AtomicInteger first = new AtomicInteger();
    private final AtomicInteger second = new AtomicInteger();

    private LTrackerListener counting(final String name, final AtomicInteger count) {
        return new LTrackerListener() {
            @Override
            public String listenerName() {
                return name;
            }

            @Override
            public void onSessionTimeout() {
                count.incrementAndGet();
            }
        };
    }

    @After
    public void tearDown() {
        LTrackerListenerMgr.instance.unregisterLTrackerListener("session_test");
    }

    @Test
    public void timeoutReachesTheListenerLastRegisteredUnderAName() {
        LTrackerListenerMgr.instance.registerLTrackerListener(counting("session_test", first));
        LTrackerListenerMgr.instance.registerLTrackerListener(counting("session_test", second));

        SessionUpdate.instance.onSessionTimeout();
        assertEquals(0, second.get());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, first.get());
        assertEquals(1, second.get());
    }
}
