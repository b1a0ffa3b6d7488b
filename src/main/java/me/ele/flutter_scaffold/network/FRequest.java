package me.ele.flutter_scaffold.network;

import java.util.HashMap;

/**
 * A request as the Flutter side describes it in JSON: host, path, method, headers and parameters.
 */
public class FRequest {
    private String host;
    private String path;
    private String method;
    private HashMap<String, String> header;
    private HashMap<Object, Object> params;

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public String getMethod() {
        return method;
    }

    public HashMap<String, String> getHeader() {
        return header;
    }

    public HashMap<Object, Object> getParams() {
        return params;
    }
}
