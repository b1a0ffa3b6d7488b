package me.ele.im.uikit.io;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import bolts.Task;

/** The chat's media downloads: what the media host answers is kept as the file. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadManagerTest {

    @Test
    public void aNotFoundAnswerFailsTheDownloadInsteadOfBecomingTheFile() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "Not Found".getBytes("UTF-8");
            exchange.sendResponseHeaders(404, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/voice.amr";
            Task<InputStream> task = new FileDownloadManager(RuntimeEnvironment.getApplication()).download(url, null);
            task.waitForCompletion();

            assertTrue(task.isFaulted());
        } finally {
            server.stop(0);
        }
    }
}
