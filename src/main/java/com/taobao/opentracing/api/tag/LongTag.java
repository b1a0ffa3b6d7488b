package com.taobao.opentracing.api.tag;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.Span;

/**
 * An implementation of {@link Tag} to tag a {@link Span} with a {@code Long} key-value.
 * Example usage:
 * <pre><code>
 *   // attaching a byte count to avoid confusing with a {@link IntTag} (note the "L")
 *   span.setTag(TO_BYTES_TAG, 1411L);
 * </code></pre>
 */
public class LongTag extends AbstractTag<Long> {
    private static transient IpChange $ipChange;

    public LongTag(String key) {
        super(key);
    }

    @Override
    public void set(Span span, Long value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1208797562")) {
            ipChange.ipc$dispatch("-1208797562", new Object[]{this, span, value});
            return;
        }
        // Resolves to the span's Number overload and stays a Long, keeping byte counts apart from
        // IntTag values; a null value is passed on unchanged.
        span.setTag(key, value);
    }
}
