package me.ele.ewatcher.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EWatcherKeyElementConfigTest {

    @Test
    public void keyElementsOfAParsedPageCodeSurviveGc() {
        EWatcherKeyElementConfig config = new EWatcherKeyElementConfig();
        config.operateKeyElements(new String("home"), JSONObject.parseObject("{\"keyIds\":[\"btn\"]}"));
        WeakReference<Object> sentinel = new WeakReference<>(new Object());
        for (int i = 0; i < 50 && sentinel.get() != null; i++) {
            System.gc();
        }
        assertNull(sentinel.get());
        assertEquals(Collections.singleton("btn"), config.getKeyElements("home"));
    }
}
