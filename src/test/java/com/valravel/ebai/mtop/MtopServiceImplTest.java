package com.valravel.ebai.mtop;

import static org.junit.Assert.assertEquals;

import com.valravel.ebai.mtop.listener.IMtopListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/** A bridge request that the service cannot build is reported to its listener as failed. */
@RunWith(RobolectricTestRunner.class)
public class MtopServiceImplTest {

    @Test
    public void aRequestOnAnUnknownInstanceIsReportedAsASystemError() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("api", "mtop.test.api");
        params.put("instanceid", "no-such-instance");
        final List<String> codes = new ArrayList<>();
        new MtopServiceImpl("INNER", null).sendRequest(params, new IMtopListener() {
            @Override
            public void onSystemError(int requestType, MtopResponse response, Object reqContext) {
                codes.add(response.getRetCode());
            }

            @Override
            public void onCached(MtopCacheEvent event, BaseOutDo outDo, Object reqContext) {
            }

            @Override
            public void onSuccess(int requestType, MtopResponse response, BaseOutDo outDo, Object reqContext) {
            }

            @Override
            public void onError(int requestType, MtopResponse response, Object reqContext) {
            }
        });
        assertEquals(Collections.singletonList("ANDROID_SYS_PARSE_JSPARAM_ERROR"), codes);
    }
}
