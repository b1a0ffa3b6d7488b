// Stand-in for the app's own servers (the gateway behind mtopsdk and the HTTP hosts of PlatformEnvManager):
// a plain HTTP server on loopback that answers each call from a data folder and keeps what each call sent.
package appservers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.taobao.tao.remotebusiness.MtopBusiness;
import com.valravel.ebai.netdiagnose.utils.SystemPropertiesUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A gateway call {@code /<api>/<version>/} answers with the file named after the API in the data folder
 * (its content sent as the gateway's answer when it holds "ret", else as the answer's data); an API with
 * no file answers as the gateway answers an unknown API. Any other path answers with the file at that
 * path and its query's first parameter in the data folder ({@code crm?qt=upload} for {@code /crm?qt=upload&...}),
 * else with the file at that path, or 404. {@link #received} keeps, per API or path, what the last call sent
 * (the gateway's data parameter; else the body, or the query when there is none).
 */
public final class AppServers implements AutoCloseable {
    private static final Pattern GATEWAY = Pattern.compile("/([^/]+)/(\\d+(?:\\.\\d+)*|\\*)/");

    public final File data;
    public final Map<String, String> received = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** Serves the data folder on 127.0.0.1 at the given port (0: any free port). */
    public AppServers(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** An empty data folder of its own on any free port, the app pointed at it. */
    public AppServers() throws IOException {
        this(Files.createTempDirectory("servers").toFile(), 0);
        pointApp();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Points the app here through its own settings: the gateway through "mtop.server", the pay kit
     * through "pay.server", the hosts as the host-changing tools page sets them, the earlier screens'
     * CRM and upload hosts through their own setters, the network check's resolvers through
     * "netdiagnose.dns" and "netdiagnose.httpdns".
     */
    public AppServers pointApp() {
        int port = server.getAddress().getPort();
        System.setProperty("mtop.server", url());
        System.setProperty("pay.server", url());
        PlatformEnvManager env = PlatformEnvManager.getInstance();
        env.setUrlPassProtocol("http");
        env.setUrlPassSdk("127.0.0.1");
        env.setUrlPassSdkPort(port);
        env.setCrmDomain("127.0.0.1:" + port);
        env.setCrmProtocol("http://");
        PlatformEnvManager.URL_LOGIN_SCHEME = "http";
        PlatformEnvManager.URL_LOGIN_HOST = "127.0.0.1";
        PlatformEnvManager.URL_LOGIN_PORT = port;
        PlatformEnvManager.URL_NODE = url();
        PlatformEnvManager.URL_NODEJS = url();
        PlatformEnvManager.URL_PIZZA = url();
        env.setPicUrl(url());
        SystemPropertiesUtils.set("netdiagnose.dns", "127.0.0.1");
        SystemPropertiesUtils.set("netdiagnose.httpdns", "127.0.0.1:" + port);
        PlatformEnvironmentManager earlier = PlatformEnvironmentManager.getInstance();
        earlier.setCrmProtocol("http://");
        earlier.setCrmDomain("127.0.0.1:" + port);
        earlier.setCommitProtocal("http://");
        earlier.setCommitDomain("127.0.0.1:" + port);
        DuApp.initWMPass();
        return this;
    }

    /** Writes the data folder's file for an API or a path. */
    public AppServers answer(String apiOrPath, String body) {
        File file = new File(data, apiOrPath);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    private void answer(HttpExchange exchange) throws IOException {
        // Read against a host of its own, so that a path starting with "//" stays a path.
        URI uri = URI.create("http://loopback" + exchange.getRequestURI());
        String path = uri.getPath();
        String query = uri.getRawQuery();
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        String sent = body.size() > 0 ? body.toString("UTF-8") : query;
        Matcher gateway = GATEWAY.matcher(path);
        byte[] answer;
        int code = 200;
        String type = "application/json;charset=UTF-8";
        if (gateway.matches()) {
            String api = gateway.group(1);
            received.put(api, String.valueOf(param(sent, "data")));
            File file = new File(data, api);
            String envelope = "{\"api\":" + JSON.toJSONString(api) + ",\"v\":" + JSON.toJSONString(gateway.group(2)) + ",\"ret\":";
            if (!file.isFile()) {
                answer = (envelope + "[\"FAIL_SYS_API_NOT_FOUNDED::API不存在\"],\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            } else {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                answer = (whole(text) ? text : envelope + "[\"SUCCESS::调用成功\"],\"data\":" + text + "}")
                        .getBytes(StandardCharsets.UTF_8);
            }
        } else {
            received.put(path, String.valueOf(sent));
            File asked = new File(data, path + "?" + (query == null ? "" : query.split("&")[0]));
            File file = asked.isFile() ? asked : new File(data, path);
            answer = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            code = file.isFile() ? 200 : 404;
            String guessed = URLConnection.guessContentTypeFromName(path);
            type = guessed != null ? guessed : type;
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, answer.length > 0 ? answer.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Whether a file holds the gateway's whole answer (its "ret"), not only its data. */
    private static boolean whole(String text) {
        try {
            Object json = JSON.parse(text);
            return json instanceof JSONObject && ((JSONObject) json).containsKey("ret");
        } catch (RuntimeException e) {
            return false;
        }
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

    /** Stops serving once the app's gateway calls under way have handed on their answers (up to ten seconds). */
    @Override
    public void close() {
        for (long end = System.currentTimeMillis() + 10000; !MtopBusiness.idle() && System.currentTimeMillis() < end; ) {
            Thread.yield();
        }
        System.clearProperty("mtop.server");
        System.clearProperty("pay.server");
        server.stop(0);
    }
}
