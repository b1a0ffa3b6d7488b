package com.taobao.android.tschedule.task.mtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.taobao.android.tschedule.taskcontext.MtopTaskContext;
import com.taobao.android.tscheduleprotocol.ScheduleProtocolCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MtopScheduleManagerTest {

    private static Map<String, Object> params(String shopId) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "mtop.shop.info");
        map.put("shopId", shopId);
        return map;
    }

    @Test
    public void prefetchedAnswerServesOnlyTheSameRequestAndIsDroppedAfterTooManyMisses() {
        String api = "mtop.shop.info";
        final List<String> misses = new ArrayList<>();
        MtopTaskContext task = new MtopTaskContext();
        task.params = new MtopTaskContext.MtopTaskParams();
        task.params.api = api;
        task.missLimit = 1;
        ALMtopCache cache = new ALMtopCache();
        MtopScheduleManager.instance().putMtopCache(task.params, "json", params("42"), 0, null, null, null,
                (type, extra) -> misses.add(type + ":" + extra.get("missKey")), task, cache, null);

        assertSame(cache, MtopScheduleManager.instance().findAndCompareCache(api, params("42")));

        assertNull(MtopScheduleManager.instance().findAndCompareCache(api, params("43")));
        assertEquals(1, misses.size());
        assertEquals(ScheduleProtocolCallback.ScheduleProtocolCallbackType.TYPE_MISS + ":shopId", misses.get(0));

        // The second miss uses up the miss limit, so the prefetched answer is dropped.
        assertNull(MtopScheduleManager.instance().findAndCompareCache(api, params("43")));
        assertNull(MtopScheduleManager.instance().findAndCompareCache(api, params("42")));
    }

    @Test
    public void pageDataWithOneFieldIsKept() {
        Map<String, Object> map = MtopScheduleManager.instance().parseJSParams(
                new ALFrontEndParams("{\"api\":\"mtop.shop.info\",\"data\":{\"shopId\":\"42\"}}"));
        assertEquals("42", ((org.json.JSONObject) map.get("data")).optString("shopId"));
    }
}
