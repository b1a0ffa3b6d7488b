package com.baidu.lbs.xinlingshou.weex2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.taobao.android.weex_framework.MUSEngine;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Weex page's gateway call through the "WeexMtop" module the app registers with the engine. */
@RunWith(RobolectricTestRunner.class)
public class AppWeexEngineAutoInitTest {
    private static final String STOCK = "mtop.ele.newretail.item.stock.query";

    private AppServers gateway;
    private final MUSCallback success = new MUSCallback();
    private final MUSCallback error = new MUSCallback();

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
        AppWeexEngineAutoInit.initMinimum(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private void pageRequestsStock() throws Exception {
        MUSModule mtop = MUSEngine.createModule("WeexMtop", null);
        MUSEngine.invokeModuleMethod(mtop, "request",
                JSON.parseObject("{\"api\":\"" + STOCK + "\",\"v\":\"1.0\",\"param\":{\"skuId\":\"s-1\"}}"), success, error);
        MainLooper.await(() -> !success.getInvocations().isEmpty() || !error.getInvocations().isEmpty());
    }

    @Test
    public void aPagesRequestIsAnsweredWithTheGatewaysData() throws Exception {
        gateway.answer(STOCK, "{\"stock\":12}");

        pageRequestsStock();

        JSONObject answer = (JSONObject) success.getInvocations().get(0)[0];
        assertEquals(12, answer.getJSONObject("data").getIntValue("stock"));
        assertTrue(answer.getJSONObject("data").containsKey("performanceData"));
        assertEquals("s-1", JSON.parseObject(gateway.received.get(STOCK)).getString("skuId"));
    }

    @Test
    public void aGatewayFaultReachesThePageWithItsCode() throws Exception {
        gateway.answer(STOCK, "{\"api\":\"" + STOCK + "\",\"ret\":[\"FAIL_SYS_SERVICE_TIMEOUT::服务超时\"],\"data\":{}}");

        pageRequestsStock();

        assertTrue(success.getInvocations().isEmpty());
        JSONObject failure = (JSONObject) error.getInvocations().get(0)[0];
        assertEquals("error", failure.getString("code"));
        assertEquals("FAIL_SYS_SERVICE_TIMEOUT::服务超时",
                failure.getJSONObject("userInfo").getJSONArray("ret").getString(0));
    }
}
