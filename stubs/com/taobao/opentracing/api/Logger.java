// Stand-in for the tracing kit's API (opentracing): where spans' log lines go.
package com.taobao.opentracing.api;

public interface Logger {
    void releaseLog(Span span, String message);
}
