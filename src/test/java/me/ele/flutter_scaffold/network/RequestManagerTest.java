package me.ele.flutter_scaffold.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import okhttp3.FormBody;
import okhttp3.Request;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    private static String body(Request request) throws Exception {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void aFlutterRequestBecomesAnHttpRequest() throws Exception {
        Request get = RequestManager.generateRequest("{\"host\":\"http://localhost:8080\",\"path\":\"/shop/list\","
                + "\"method\":\"GET\",\"header\":{\"x-token\":\"t1\"},\"params\":{\"ids\":[\"1\",\"2\"]}}");
        assertEquals("GET", get.method());
        assertEquals("http://localhost:8080/shop/list?ids=1&ids=2", get.url().toString());
        assertEquals("t1", get.header("x-token"));
        assertNull(get.body());

        Request form = RequestManager.generateRequest("{\"host\":\"http://localhost:8080\",\"path\":\"/shop\","
                + "\"method\":\"POST\",\"params\":{\"name\":\"a b\"}}");
        assertTrue(form.body() instanceof FormBody);
        assertEquals("name=a%20b", body(form));

        Request json = RequestManager.generateRequest("{\"host\":\"http://localhost:8080\",\"path\":\"/shop\","
                + "\"method\":\"PUT\",\"header\":{\"content-type\":\"application/json\"},\"params\":{\"n\":\"v\"}}");
        assertEquals("PUT", json.method());
        assertEquals("{\"n\":\"v\"}", body(json));
        assertEquals("json", json.body().contentType().subtype());
    }

    @Test
    public void aQueryValueWithReservedCharactersStaysOneParameter() {
        Request get = RequestManager.generateRequest("{\"host\":\"http://localhost:8080\",\"path\":\"/shop/list\","
                + "\"method\":\"GET\",\"params\":{\"name\":\"a&b=c\"}}");
        assertEquals("a&b=c", get.url().queryParameter("name"));
        assertEquals(1, get.url().querySize());
    }

    @Test
    public void anUnknownMethodIsSentAsGet() {
        Request request = RequestManager.generateRequest("{\"host\":\"http://localhost:8080\",\"path\":\"/x\",\"method\":\"TRACE\"}");
        assertEquals("GET", request.method());
        assertEquals("http://localhost:8080/x", request.url().toString());
    }
}
