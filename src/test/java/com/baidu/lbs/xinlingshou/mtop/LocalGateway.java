package com.baidu.lbs.xinlingshou.mtop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;


import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

/**
 * Test helper: a gateway on loopback that the app's gateway client instance is pointed at. Each
 * API answers with the body given for it; the data each call carried is kept by API name.
 */
public final class LocalGateway implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public final Map<String, String> received = new ConcurrentHashMap<>();

    public LocalGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            String api = path.length > 1 ? path[1] : "";
            String query = exchange.getRequestURI().getRawQuery();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            String form = body.size() > 0 ? body.toString("UTF-8") : query;
            received.put(api, String.valueOf(param(form, "data")));
            String answer = answers.getOrDefault(api,
                    "{\"api\":\"" + api + "\",\"ret\":[\"FAIL_SYS_API_NOT_FOUNDED::API不存在\"],\"data\":{}}");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        MtopSetting.setServer(Mtop.DEFAULT_INSTANCE_ID, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The gateway answers api with {"api":..,"ret":["SUCCESS::调用成功"],"data":data}. */
    public LocalGateway answer(String api, String dataJson) {
        answers.put(api, "{\"api\":\"" + api + "\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::调用成功\"],\"data\":" + dataJson + "}");
        return this;
    }

    public LocalGateway answerRaw(String api, String body) {
        answers.put(api, body);
        return this;
    }

    private static String param(String form, String name) {
        if (form == null) {
            return null;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void close() {
        MtopSetting.setServer(Mtop.DEFAULT_INSTANCE_ID, null);
        server.stop(0);
    }
}
