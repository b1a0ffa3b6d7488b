// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): one fetch a page asks the stream module for.
package com.taobao.android.weex_framework.module.builtin.stream;

import java.util.HashMap;
import java.util.Map;

public class Options {
    /** How the reply is handed back: parsed JSON, JSON inside a callback call, or text. */
    public enum Type {
        json, jsonp, text
    }

    private final String method;
    private final String url;
    private final String body;
    private final Type type;
    private final int timeout;
    private final Map<String, String> headers;

    private Options(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.body = builder.body;
        this.type = builder.type;
        this.timeout = builder.timeout;
        this.headers = builder.headers;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    /** In milliseconds. */
    public int getTimeout() {
        return timeout;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private static final int DEFAULT_TIMEOUT = 15000;

        private String method;
        private String url;
        private String body;
        private Type type = Type.text;
        private int timeout = DEFAULT_TIMEOUT;
        private final Map<String, String> headers = new HashMap<>();

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        /** "json" and "jsonp" (any case) pick those; anything else, null included, is text. */
        public Builder setType(String type) {
            if ("json".equalsIgnoreCase(type)) {
                this.type = Type.json;
            } else if ("jsonp".equalsIgnoreCase(type)) {
                this.type = Type.jsonp;
            } else {
                this.type = Type.text;
            }
            return this;
        }

        /** A timeout of zero or less keeps the default of 15 s. */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
            return this;
        }

        public Builder putHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Options createOptions() {
            return new Options(this);
        }
    }
}
