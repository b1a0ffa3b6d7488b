// Stand-in for the tracing kit's API (opentracing): a carrier of text entries, read and written.
package com.taobao.opentracing.api.propagation;

import java.util.Iterator;
import java.util.Map;

public interface TextMap extends TextMapInject, Iterable<Map.Entry<String, String>> {
    @Override
    Iterator<Map.Entry<String, String>> iterator();
}
