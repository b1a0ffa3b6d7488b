package me.ele.eriskconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ERiskConfigTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private volatile String body = "{\"configs\":{\"switch\":\"on\",\"limit\":5}}";

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("eriskconfig.host", "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("eriskconfig.host");
    }

    private CountDownLatch fetch(String appId) {
        final CountDownLatch changed = new CountDownLatch(1);
        ERiskConfig.registerOnConfigChangedListener(appId, changed::countDown);
        ERiskConfig.fetchAppConfigs(appId);
        return changed;
    }

    @Test
    public void fetchesTheAppConfigFromTheServerAndAgainWhenTheAppComesToTheFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ERiskConfig.init(Initializer.newInstance(app).appId("risk", "2.1"));
        assertTrue(fetch("risk").await(10, TimeUnit.SECONDS));

        assertEquals("on", ERiskConfig.getString("risk", "switch"));
        assertEquals(5, ERiskConfig.getInt("risk", "limit"));
        assertEquals(7, ERiskConfig.getInt("risk", "missing", 7));
        assertTrue(requests.get(0).startsWith("/eriskconfig/production/risk?appVersion=2.1"));

        // init's own fetch and the one above both reach the server, in either order
        awaitRequests(2);
        Robolectric.buildActivity(Activity.class).setup();
        awaitRequests(3);
        assertEquals(3, requests.size());
    }

    private void awaitRequests(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (requests.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void aFailedFetchFallsBackToTheDefaultConfig() throws Exception {
        status = 500;
        body = "error";
        Application app = RuntimeEnvironment.getApplication();
        ERiskConfig.init(Initializer.newInstance(app).appId("fallback", "1.0")
                .DefaultConfig("{\"configs\":{\"switch\":\"off\"}}"));
        assertTrue(fetch("fallback").await(10, TimeUnit.SECONDS));
        assertEquals("off", ERiskConfig.getString("fallback", "switch"));
    }
}
