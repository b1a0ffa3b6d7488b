package com.baidu.lbs.xinlingshou.weex2.config.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.taobao.android.alimuise.MUSHttpAdapter;
import com.taobao.android.weex_framework.common.MUSRequest;
import com.taobao.android.weex_framework.common.MUSResponse;

import java.util.List;
import java.util.Map;

import me.ele.pkg_sdk.network.NetworkResponse;
import me.ele.pkg_sdk.network.NetworkResquest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeexHttpAdapterTest {

    @Test
    public void downloadHandlerLeavesTheFinishToTheResourceCallback() {
        final MUSResponse answer = new MUSResponse();
        final int[] finishes = {0};
        final NetworkResponse[] toSdk = {null};
        MUSHttpAdapter adapter = new MUSHttpAdapter() {
            @Override
            public void sendRequest(MUSRequest request, HttpRequestListener listener) {
                listener.onHttpFinish(answer);
            }
        };
        MUSHttpAdapter.HttpRequestListener weexListener = new MUSHttpAdapter.HttpRequestListener() {
            @Override public void onHttpStart() {}
            @Override public void onHeadersReceived(int status, Map<String, List<String>> headers) {}
            @Override public void onHttpUploadProgress(int uploadProgress) {}
            @Override public void onHttpResponseProgress(int progress) {}
            @Override public void onHttpFinish(MUSResponse response) { finishes[0]++; }
        };

        new WeexHttpAdapter.MUSNetworkAsyncHandler(adapter, new MUSRequest(), weexListener)
                .requestAsync(new NetworkResquest("http://127.0.0.1/a.js"), res -> toSdk[0] = res);

        // The resource callback hands this original response to the Weex listener, once.
        assertSame(answer, toSdk[0].getOriginalResponse());
        assertEquals(0, finishes[0]);
    }
}
