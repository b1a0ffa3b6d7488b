// Stand-in for the tracing kit's API (opentracing): a byte-buffer carrier.
package com.taobao.opentracing.api.propagation;

import java.nio.ByteBuffer;

public interface Binary {
    ByteBuffer injectionBuffer(int length);

    ByteBuffer extractionBuffer();
}
