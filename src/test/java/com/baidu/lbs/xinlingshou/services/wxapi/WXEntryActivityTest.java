package com.baidu.lbs.xinlingshou.services.wxapi;

import static org.junit.Assert.assertNull;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The WeChat share screen. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void theWebPageShareTaskEndsQuietlyOnceItsScreenIsGone() throws Exception {
        // A closed and collected screen leaves the task's weak reference empty.
        Constructor<WXEntryActivity.MyShareAsyncTask> task =
                WXEntryActivity.MyShareAsyncTask.class.getDeclaredConstructor(WXEntryActivity.class, boolean.class);
        task.setAccessible(true);
        assertNull(task.newInstance(null, true).doInBackground());
    }
}
