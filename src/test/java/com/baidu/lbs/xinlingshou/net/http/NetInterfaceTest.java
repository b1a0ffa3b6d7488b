package com.baidu.lbs.xinlingshou.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.comwmlib.net.interceptor.RetryInterceptor;
import com.sun.net.httpserver.HttpServer;
import com.valravel.ebai.net.callback.JsonCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app's HTTP requests: a page's request posts its parameters and keeps the server's session. */
@RunWith(RobolectricTestRunner.class)
public class NetInterfaceTest {

    @Test
    public void aRequestPostsItsParametersAndSendsBackTheSessionTheServerSet() throws Exception {
        final List<String> bodies = new CopyOnWriteArrayList<>();
        final List<String> cookies = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            bodies.add(body.toString("UTF-8"));
            cookies.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            exchange.getResponseHeaders().add("Set-Cookie", "shop_session=s-77; Path=/");
            byte[] answer = "{\"errno\":0,\"data\":{\"shop_id\":\"77\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/shop/info?";
            HashMap<String, String> params = new HashMap<>();
            params.put("shop_id", "77");

            String first = request(url, params);
            String second = request(url, null);

            assertEquals("{\"errno\":0,\"data\":{\"shop_id\":\"77\"}}", first);
            assertTrue(bodies.get(0), bodies.get(0).contains("shop_id=77"));
            assertTrue(cookies.get(1), cookies.get(1).contains("shop_session=s-77"));
            assertEquals(first, second);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aSuccessfulAnswerWithoutAMessageReachesTheSuccessHandler() {
        final AtomicReference<String> succeeded = new AtomicReference<>();
        StringPizzaCallback callback = new StringPizzaCallback() {
            @Override
            public void onRequestSuccess(int errNo, String errMsg, String data) {
                succeeded.set(data);
            }
        };
        Call call = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1/").build());

        callback.onCallSuccess(call, null, "{\"success\":true,\"data\":\"x\"}");

        assertEquals("x", succeeded.get());
    }

    @Test
    public void aRequestRetriedAfterAServerErrorGetsTheNextAnswer() throws Exception {
        final AtomicInteger calls = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = "{\"errno\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(calls.incrementAndGet() == 1 ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new RetryInterceptor.Builder().retryCount(2).retryInterval(0).build()).build();
            try (Response response = client.newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/crm/mobile/account/checkloginv1").build()).execute()) {
                assertEquals(200, response.code());
                assertEquals("{\"errno\":0}", response.body().string());
            }
        } finally {
            server.stop(0);
        }
    }

    private static String request(String url, HashMap<String, String> params) throws Exception {
        final AtomicReference<String> answer = new AtomicReference<>();
        NetInterface.commonRequest(url, "1", params, new JsonCallback() {
            @Override
            public void onCallSuccess(Call call, Response response, String body) {
                answer.set(body);
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                answer.set("failed: " + e);
            }

            @Override
            public void onCallCancel(Call call) {
            }
        });
        MainLooper.await(() -> answer.get() != null);
        return answer.get();
    }
}
