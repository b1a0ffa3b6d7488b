/*
 * Describes one prefetch request read from JSON under Gson names and turns it into a concrete
 * request for a given context. A template holds raw header and param values. compute builds a
 * fresh copy whose header and param maps have been run through Expression against that context.
 */
package com.valravel.ebai.prefetch.config.entity;

import com.valravel.ebai.mtop.entity.MtopRequestConfig;
import com.valravel.ebai.prefetch.executor.PrefetchContext;
import com.valravel.ebai.prefetch.expression.Expression;
import com.google.gson.annotations.SerializedName;

public class PrefetchRequestConfig {
    /**
     * 预取键
     */
    @SerializedName("key")
    public String key;
    /**
     * 预拉类型
     */
    @SerializedName("prefetch_type")
    public String prefetchType;
    /**
     * 裸数据来源
     */
    @SerializedName("source")
    protected String source;
    /**
     * 超时时间
     */
    @SerializedName("timeout")
    protected int timeout;

    /**
     * 请求信息
     */
    @SerializedName("data")
    public MtopRequestConfig requestConfig;


    /**
     * These fields are transient, so Gson leaves them out when reading or writing JSON; they are
     * set only through the setters and copied as-is by compute.
     */
    protected transient String pageKey;
    protected transient long prefetchCallTime;


    @Override
    public String toString() {
        return "PrefetchRequestConfig{" +
                "key='" + key + '\'' +
                ", prefetchType='" + prefetchType + '\'' +
                ", source='" + source + '\'' +
                ", timeout=" + timeout +
                ", requestConfig=" + requestConfig +
                '}';
    }

    /**
     * The scalar fields, pageKey and prefetchCallTime come from this template, not from the
     * context, and a null requestConfig stays null in the copy. Any UnsupportedOperationException
     * from expression evaluation propagates to the caller, and the config center drops that entry
     * when it does.
     */
    public PrefetchRequestConfig compute(PrefetchContext context)  throws UnsupportedOperationException {
        PrefetchRequestConfig config = new PrefetchRequestConfig();
        config.key = this.key;
        config.prefetchType = this.prefetchType;
        config.source = this.source;
        config.timeout = this.timeout;
        config.pageKey = this.pageKey;
        config.prefetchCallTime = this.prefetchCallTime;
        if (requestConfig != null) {
            config.requestConfig = compute(requestConfig, context);
        }
        return config;
    }

    public MtopRequestConfig compute(MtopRequestConfig mtopRequestConfig, PrefetchContext context)  throws UnsupportedOperationException {

        // Api name, method, version and encoding are copied verbatim; only headers and params are
        // evaluated against the context.
        return MtopRequestConfig.newBuilder()
                .withApiName(mtopRequestConfig.getApiName())
                .withMethod(mtopRequestConfig.getMethod())
                .withApiVersion(mtopRequestConfig.getApiVersion())
                .withEncode(mtopRequestConfig.getEncode())
                .withHeaders(Expression.computeExpression(mtopRequestConfig.getHeaders(), context))
                .withParams(Expression.computeExpression(mtopRequestConfig.getParams(), context))
                .build();

    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public long getPrefetchCallTime() {
        return prefetchCallTime;
    }

    public void setPrefetchCallTime(long prefetchCallTime) {
        this.prefetchCallTime = prefetchCallTime;
    }

    public String getApiName() {
        return requestConfig.getApiName();
    }
}
