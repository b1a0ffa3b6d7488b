// Stand-in for the tracing kit's API (opentracing): a carrier that takes text entries.
package com.taobao.opentracing.api.propagation;

public interface TextMapInject {
    void put(String key, String value);
}
