package com.baidu.lbs.manager;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notice poll counts consecutive failures: a successful poll ends the run. */
@RunWith(RobolectricTestRunner.class)
public class NoticeCallbackTest {
    @Test
    public void successfulPollResetsFailureCount() throws Exception {
        Field lastTime = NoticeManager.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        long savedTime = lastTime.getLong(null);
        int savedFails = NoticeManager.failNum;
        NoticeCallback callback = new NoticeCallback(NoticeManager.getInstance());
        try {
            callback.onCallFailure(null, null);
            callback.onCallFailure(null, null);
            callback.onRequestSuccess(0, "", null);
            assertEquals(0, NoticeManager.failNum);
        } finally {
            NoticeManager.failNum = savedFails;
            lastTime.setLong(null, savedTime);
        }
    }
}
