/*
 * Describes one HTTP request: its method, URL, multi-valued headers, body, response type and
 * timeout. It is built only through the nested Builder. createOptions first merges the app's
 * common header map, taken from the service provider's biz params, into the caller's headers. The
 * private constructor then fills in defaults of text type and a 3000 ms timeout.
 */
package me.ele.im.uikit.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.ele.im.uikit.EIMServiceProvider;

public class EIMNetworkOptions {

    public static final int DEFAULT_TIMEOUT_MS = 3000;

    public final static String METHOD_GET = "GET";
    public final static String METHOD_POST = "POST";

    /**
     * Source-only marker on method parameters. It declares no values and nothing checks it, so any
     * string is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface METHOD {
    }

    private String url;
    private String method;
    private Map<String, List<String>> headers;
    private String body;
    /**
     * The constructor always overwrites these initializers, applying the same defaults itself.
     */
    private Type type = Type.text;
    private int timeout = DEFAULT_TIMEOUT_MS;

    public enum Type {
        json, text, jsonp, base64, arraybuffer, form
    }

    private EIMNetworkOptions(@METHOD String method, String url, Map<String, List<String>> headers, String body, Type type, int timeout) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
        // Builder leaves type null and timeout 0 unless they are set, so these become text and
        // DEFAULT_TIMEOUT_MS. A negative timeout passes through unchanged.
        this.type = type == null ? Type.text : type;
        this.timeout = timeout == 0 ? DEFAULT_TIMEOUT_MS : timeout;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getBody() {
        // Never null: a missing body reads as "".
        return body == null ? "" : body;
    }

    public Type getType() {
        return type;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        // The body is left out of the string.
        StringBuilder sb = new StringBuilder().append("EIMNetworkOptions{");
        sb.append("url=").append(url);
        sb.append(",method=").append(method);
        sb.append(",headers=").append(headers);
        sb.append(",timeout=").append(timeout);
        sb.append(",type=").append(type);
        sb.append("}");
        return sb.toString();
    }

    public static class Builder {
        private String method;
        private String url;
        private Map<String, List<String>> headers = new HashMap<>();
        private String body;
        private Type type;
        private int timeout;

        public Builder setMethod(@METHOD String method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Appends rather than replaces: putHeader("a","1") then putHeader("a","2") yields a mapped
         * to [1, 2]. A null value is added as a null element.
         */
        public Builder putHeader(String key, String value) {
            List<String> list = headers.get(key);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(value);
            headers.put(key, list);
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        /**
         * Matching is exact and case-sensitive on the enum names. null, "JSON" or any unknown
         * string becomes text.
         */
        public Builder setType(String type) {
            if (Type.json.name().equals(type)) {
                this.type = Type.json;
            } else if (Type.jsonp.name().equals(type)) {
                this.type = Type.jsonp;
            } else if (Type.base64.name().equals(type)) {
                this.type = Type.base64;
            } else if (Type.arraybuffer.name().equals(type)) {
                this.type = Type.arraybuffer;
            } else if (Type.form.name().equals(type)) {
                this.type = Type.form;
            } else {
                this.type = Type.text;
            }
            return this;
        }

        /**
         * null is allowed here and becomes text in the constructor.
         */
        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public EIMNetworkOptions createOptions() {
            // Expects the service provider and its biz params provider to be available; only a
            // null common header is handled.
            EIMHeader commonHttpHeader = EIMServiceProvider.getInstance().getBizParamsProvider().getCommonHttpHeader();
            if (commonHttpHeader != null) {
                HashMap<String, String> headerParams = commonHttpHeader.buildHeaderResult();
                if (headerParams != null) {
                    Set<Map.Entry<String, String>> entries = headerParams.entrySet();
                    for (Map.Entry<String, String> entry : entries) {
                        // Common headers are appended after the caller's, so a key set by both
                        // holds two values, the caller's first. Calling createOptions again on the
                        // same builder appends them once more.
                        putHeader(entry.getKey(), entry.getValue());
                    }
                }
            }
            // The options keep this builder's header map itself, so later putHeader calls on the
            // builder show up in options already built.
            return new EIMNetworkOptions(method, url, headers, body, type, timeout);
        }
    }
}
