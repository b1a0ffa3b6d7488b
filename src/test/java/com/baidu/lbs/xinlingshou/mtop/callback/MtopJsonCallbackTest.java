package com.baidu.lbs.xinlingshou.mtop.callback;

import static org.junit.Assert.assertEquals;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.mtop.MtopService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/** How a failed gateway answer is reported to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class MtopJsonCallbackTest {
    private static final String TIMESTAMP = "mtop.common.gettimestamp";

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
    public void anUnknownFailureReportsTheBusinessCodeAndMessageOfItsData() throws Exception {
        gateway.answer(TIMESTAMP, "{\"api\":\"" + TIMESTAMP + "\",\"ret\":[\"UNKNOWN_FAIL_CODE::失败\"],"
                + "\"data\":{\"code\":\"E_STOCK\",\"message\":\"库存不足\"}}");
        final AtomicReference<String> reported = new AtomicReference<>();

        MtopService.getSystemTime(RuntimeEnvironment.getApplication(), new Recorder() {
            @Override
            public void onRequestBizFailed(int type, MtopResponse response, String errorCode, String errorMessage) {
                reported.set(errorCode + "|" + errorMessage);
            }
        });
        MainLooper.await(() -> reported.get() != null);

        assertEquals("E_STOCK|库存不足", reported.get());
    }

    @Test
    public void aBusinessCodeWithoutInnerDataIsReportedInPlaceOfSuccess() throws Exception {
        gateway.answer(TIMESTAMP, "{\"code\":\"E_STOCK\",\"data\":null}");
        final AtomicReference<String> reported = new AtomicReference<>();

        MtopService.getSystemTime(RuntimeEnvironment.getApplication(), new MtopDataCallback<Object>() {
            @Override
            public void onRequestComplete(String code, String message, Object data) {
                reported.set(code);
            }
        });
        MainLooper.await(() -> reported.get() != null);

        assertEquals("E_STOCK", reported.get());
    }

    @Test
    public void anUnknownFailureWithoutACodeStillReportsTheMessageOfItsData() throws Exception {
        gateway.answer(TIMESTAMP, "{\"api\":\"" + TIMESTAMP + "\",\"ret\":[\"UNKNOWN_FAIL_CODE::失败\"],"
                + "\"data\":{\"message\":\"库存不足\"}}");
        final AtomicReference<String> reported = new AtomicReference<>();

        MtopService.getSystemTime(RuntimeEnvironment.getApplication(), new Recorder() {
            @Override
            public void onRequestBizFailed(int type, MtopResponse response, String errorCode, String errorMessage) {
                reported.set(errorCode + "|" + errorMessage);
            }
        });
        MainLooper.await(() -> reported.get() != null);

        assertEquals("|库存不足", reported.get());
    }

    private abstract static class Recorder extends MtopJsonCallback {
        @Override
        public void onCallSuccess(int requestType, MtopResponse response, BaseOutDo outDo, String content, Object context) {
        }

        @Override
        public void onCallCached(MtopCacheEvent event, BaseOutDo outDo, Object context) {
        }
    }
}
