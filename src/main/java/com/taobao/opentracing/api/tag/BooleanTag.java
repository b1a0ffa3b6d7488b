package com.taobao.opentracing.api.tag;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.Span;

/**
 * An implementation of {@link Tag} to tag a {@link Span} with a {@code Boolean} key-value.
 * Example usage:
 * <pre><code>
 *   span.setTag(BOOL_FALSE_TAG, true);
 * </code></pre>
 */
public class BooleanTag extends AbstractTag<Boolean> {
    private static transient IpChange $ipChange;

    public BooleanTag(String key) {
        super(key);
    }

    @Override
    public void set(Span span, Boolean value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1682786436")) {
            ipChange.ipc$dispatch("-1682786436", new Object[]{this, span, value});
            return;
        }
        // Unboxing here means a null value throws NullPointerException before the span is touched.
        span.setTag(key, value.booleanValue());
    }
}
