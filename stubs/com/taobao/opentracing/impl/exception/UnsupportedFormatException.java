// Stand-in for the tracing kit (opentracing): a carrier format that the tracer has no codec for.
package com.taobao.opentracing.impl.exception;

import com.taobao.opentracing.api.propagation.Format;

public class UnsupportedFormatException extends RuntimeException {
    public UnsupportedFormatException(Format<?> format) {
        super("unsupported format: " + format);
    }
}
