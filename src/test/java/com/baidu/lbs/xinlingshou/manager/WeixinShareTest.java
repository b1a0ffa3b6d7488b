package com.baidu.lbs.xinlingshou.manager;

import static org.junit.Assert.assertEquals;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shares to WeChat through its SDK. */
@RunWith(RobolectricTestRunner.class)
public class WeixinShareTest {

    @Test
    public void aMiniProgramWithoutAnImageIsReportedAsFailed() throws Exception {
        // WeChat installed: an SDK object that says so and sends nothing.
        Field api = WeixinShare.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? "isWXAppInstalled".equals(method.getName()) : null));
        List<Boolean> results = new ArrayList<>();
        try {
            WeixinShare.shareMiniProgram(RuntimeEnvironment.getApplication(), "店铺", "好店", "https://example.com/shop",
                    "", "pages/shop", "", false, 0, "", (success, errMsg) -> results.add(success));
        } finally {
            api.set(null, null);
        }
        assertEquals(List.of(false), results);
    }
}
