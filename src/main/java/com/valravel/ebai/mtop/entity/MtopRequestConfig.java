/*
 * Holds one MTOP call's API name, version, parameters, headers, encode flag and HTTP method. It
 * can be read from JSON through Gson using the SerializedName keys, or assembled with the nested
 * Builder, and MtopServiceImpl.sendRequest turns it into a request.
 */
package com.valravel.ebai.mtop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class MtopRequestConfig {

    @SerializedName("api")
    protected String apiName;
    /**
     * When Gson reads JSON that omits these keys, the fields keep their initial values: version
     * '1.0' and empty maps.
     */
    @SerializedName("v")
    protected String apiVersion = "1.0";
    @SerializedName("arguments")
    protected Map<String, String> params = new HashMap<>();
    @SerializedName("headers")
    protected Map<String, String> headers = new HashMap<>();
    @SerializedName("encode")
    protected boolean encode;
    @SerializedName("requestMethod")
    protected String method;

    public String getApiName() {
        return apiName;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public boolean isNeedEncode() {
        return encode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Case-insensitive, so a null method or anything other than 'post' means GET to
     * MtopServiceImpl.
     */
    public boolean isPost() {
        return "post".equalsIgnoreCase(method);
    }

    /**
     * Returns the same flag as isNeedEncode.
     */
    public boolean getEncode() {
        return encode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "MtopRequestConfig{" +
                "apiName='" + apiName + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", method='" + method + '\'' +
                ", encode='" + encode + '\'' +
                ", params=" + params +
                ", headers=" + headers +
                '}';
    }

    public static final class Builder {
        private String apiName;

        private String apiVersion;

        private final Map<String, String> params = new HashMap<>();

        private final Map<String, String> headers = new HashMap<>();

        private boolean encode;

        private String method;

        private Builder() {
        }

        public Builder withApiName(String apiName) {
            this.apiName = apiName;
            return this;
        }

        public Builder withApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder withEncode(boolean encode) {
            this.encode = encode;
            return this;
        }

        public Builder withParams(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        /**
         * A repeated key replaces the earlier value; withParams merges into the same accumulated
         * map in the same way.
         */
        public Builder withParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder withHeaders(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder withHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder withMethod(String method) {
            this.method = method;
            return this;
        }

        /**
         * apiVersion is copied even when withApiVersion was never called, so it is then null
         * rather than the field default '1.0'. The builder's own maps are handed over, not copied,
         * so later with-calls on the same builder also change the built config; both maps are
         * final and initialised, so the null checks always pass.
         */
        public MtopRequestConfig build() {
            MtopRequestConfig mtop = new MtopRequestConfig();
            mtop.apiName = apiName;
            mtop.apiVersion = apiVersion;
            mtop.method = method;
            mtop.encode = encode;
            if (params != null) {
                mtop.params = params;
            }
            if (headers != null) {
                mtop.headers = headers;
            }
            return mtop;
        }
    }
}
