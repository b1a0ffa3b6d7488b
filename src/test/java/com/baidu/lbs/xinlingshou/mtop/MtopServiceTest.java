package com.baidu.lbs.xinlingshou.mtop;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.lbs.xinlingshou.im.model.IMCreateSessionModel;
import com.baidu.lbs.xinlingshou.im.model.UserOrderInfoListBean;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import mtopsdk.mtop.domain.MtopResponse;

/** The app's gateway calls: MtopService builds the request, the gateway answers, the callback parses it. */
@RunWith(RobolectricTestRunner.class)
public class MtopServiceTest {
    private static final String CREATE_SESSION = "mtop.ele.newretail.merchant.notice.im.createSession";
    private static final String BUYER_ORDERS = "mtop.ele.newretail.merchant.notice.im.getShopBuyerOrderList";

    private AppServers gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    @Test
    public void createSessionSendsTheOrderAndParsesTheAnsweredSession() throws Exception {
        gateway.answer(CREATE_SESSION, "{\"data\":{\"result\":true,\"groupId\":\"g-77\"}}");
        final AtomicReference<String> code = new AtomicReference<>();
        final AtomicReference<IMCreateSessionModel> session = new AtomicReference<>();

        MtopService.imCreateSession("order-77", 0, new MtopDataCallback<IMCreateSessionModel>() {
            @Override
            public void onRequestComplete(String c, String message, IMCreateSessionModel data) {
                session.set(data);
                code.set(c);
            }
        });
        MainLooper.await(() -> code.get() != null);

        JSONObject sent = new JSONObject(gateway.received.get(CREATE_SESSION));
        assertEquals("order-77", sent.getString("busiOrderId"));
        assertEquals("SUCCESS", code.get());
        assertTrue(session.get().result);
        assertEquals("g-77", session.get().groupId);
    }

    @Test
    public void theBuyersOrdersAreListedWithTheirTotal() throws Exception {
        gateway.answer(BUYER_ORDERS, "{\"total\":7,\"data\":[{\"orderId\":\"o-1\",\"orderIndex\":\"#12\"},"
                + "{\"orderId\":\"o-2\",\"orderIndex\":\"#13\"}]}");
        final AtomicReference<List<UserOrderInfoListBean>> orders = new AtomicReference<>();
        final AtomicReference<Integer> total = new AtomicReference<>();

        MtopService.imGetUserBuyOrderlist("cid-5", "o-1", new MtopDataListCallback<UserOrderInfoListBean>() {
            @Override
            public void onRequestComplete(String code, String message, List<UserOrderInfoListBean> list, int count) {
                orders.set(list);
                total.set(count);
            }
        });
        MainLooper.await(() -> total.get() != null);

        assertEquals(7, total.get().intValue());
        assertEquals(2, orders.get().size());
        assertEquals("#13", orders.get().get(1).orderIndex);
        assertEquals("cid-5", new JSONObject(gateway.received.get(BUYER_ORDERS)).getString("imPaasCid"));
    }

    @Test
    public void aBusinessCodeInTheAnswerReplacesSuccess() throws Exception {
        gateway.answer(CREATE_SESSION, "{\"code\":\"6006\",\"data\":{\"result\":false,\"errorCode\":\"6006\"}}");
        final AtomicReference<String> code = new AtomicReference<>();

        MtopService.imCreateSession("order-78", 0, new MtopDataCallback<IMCreateSessionModel>() {
            @Override
            public void onRequestComplete(String c, String message, IMCreateSessionModel data) {
                code.set(c);
            }
        });
        MainLooper.await(() -> code.get() != null);

        assertEquals("6006", code.get());
    }

    @Test
    public void withoutAGatewayTheCallFailsWithoutAnswer() throws Exception {
        System.clearProperty("mtop.server");
        final AtomicReference<String> failure = new AtomicReference<>();
        final AtomicReference<String> answered = new AtomicReference<>();

        MtopService.imCreateSession("order-79", 0, new MtopDataCallback<IMCreateSessionModel>() {
            @Override
            public void onRequestComplete(String c, String message, IMCreateSessionModel data) {
                answered.set(c);
            }

            @Override
            public void onRequestOtherFailed(int type, MtopResponse response, String errorCode, String errorMessage) {
                failure.set(errorCode);
            }
        });
        MainLooper.await(() -> failure.get() != null);

        assertEquals(MtopResponse.NO_SERVER, failure.get());
        assertNull(answered.get());
        assertNull(gateway.received.get(CREATE_SESSION));
    }
}
