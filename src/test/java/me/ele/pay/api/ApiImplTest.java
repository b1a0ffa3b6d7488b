package me.ele.pay.api;

import static org.junit.Assert.assertTrue;

import java.util.Collections;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import me.ele.pay.PayCallback;
import me.ele.pay.PayEvents;
import me.ele.pay.model.OrderBrief;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayMethod;
import me.ele.pay.model.Payment;
import me.ele.pay.model.order.OrderResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiImplTest {

    @Test
    public void aPaymentThePayServerRefusesIsReportedAsAFailureOnly() throws Exception {
        StringBuilder calls = new StringBuilder();
        PayEvents.init();
        PayEvents.setPayCallback(null, (PayCallback) java.lang.reflect.Proxy.newProxyInstance(
                PayCallback.class.getClassLoader(), new Class<?>[]{PayCallback.class}, (proxy, method, args) -> {
                    calls.append(method.getName()).append(' ');
                    return null;
                }));
        try (AppServers servers = new AppServers()) {
            servers.answer("v3/mergepay", "{\"success\":true,\"resultCode\":\"000001\",\"resultDesc\":\"余额不足\"}");
            ApiImpl api = new ApiImpl();
            api.setPayEntry(PayEntry.builder().userId("u1").merchantId("m1")
                    .orderBriefList(Collections.singletonList(new OrderBrief("m1", "o1"))).build());
            api.restoreQueryOrderResult(new OrderResult());
            api.transact(Collections.singletonList(new Payment(PayMethod.ALI_PAY)));

            MainLooper.await(() -> calls.indexOf("onFailed") >= 0);
            assertTrue(servers.received.containsKey("/v3/mergepay"));
            assertTrue(calls.toString(), calls.indexOf("onTransactFailure onFailed") >= 0);
            assertTrue(calls.toString(), calls.indexOf("onTransactSucceed") < 0);
        } finally {
            PayEvents.init();
        }
    }
}
