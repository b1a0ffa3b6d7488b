package com.baidu.lbs.xinlingshou.mist.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.event.NodeEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** An app template's "sendMtopAction": the template asks the gateway and gets the answer or the failure. */
@RunWith(RobolectricTestRunner.class)
public class MistRequestActionTest {
    private static final String NOTICE = "mtop.ele.newretail.shop.notice.get";

    private AppServers gateway;
    private final AtomicReference<String> outcome = new AtomicReference<>();
    private final AtomicReference<JSONObject> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private void tap(String params) {
        NodeEvent event = NodeEvent.builder(null).setView(new View(RuntimeEnvironment.getApplication())).create("on-tap");
        new MistRequestAction().invoke(event, MistRequestAction.ACTION_NAME, JSON.parseObject(params), new NodeActionCallback() {
            @Override
            public void success(NodeEvent e, Object o) {
                result.set((JSONObject) o);
                outcome.set("success");
            }

            @Override
            public void error(NodeEvent e, Object o) {
                result.set((JSONObject) o);
                outcome.set("error");
            }
        });
    }

    @Test
    public void aTemplateRequestIsAnsweredWithTheGatewaysData() throws Exception {
        gateway.answer(NOTICE, "{\"notice\":\"今日特价\"}");

        tap("{\"url\":\"" + NOTICE + "\",\"v\":\"1.0\",\"method\":\"POST\",\"data\":{\"shopId\":\"77\"}}");
        MainLooper.await(() -> outcome.get() != null);

        assertEquals("success", outcome.get());
        assertEquals("今日特价", result.get().getJSONObject("data").getJSONObject("data").getString("notice"));
        assertEquals("SUCCESS::调用成功", result.get().getString("ret"));
        assertEquals("77", JSON.parseObject(gateway.received.get(NOTICE)).getString("shopId"));
    }

    @Test
    public void aTemplateRequestWithoutAddressFailsUnsent() {
        tap("{\"v\":\"1.0\",\"data\":{}}");

        assertEquals("error", outcome.get());
        assertTrue(result.get().getString("error").contains("failed"));
        assertTrue(gateway.received.isEmpty());
    }
}
