package com.taobao.opentracing.api.tag;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.Span;

/**
 * An implementation of {@link Tag} to tag a {@link Span} with a key-value where
 * the value is of type {@code String}. Example usage:
 * <pre><code>
 *   span.setTag(COLOR_TAG, "blue");
 * </code></pre>
 */
public class StringTag extends AbstractTag<String> {
    private static transient IpChange $ipChange;

    public StringTag(String key) {
        super(key);
    }

    @Override
    public void set(Span span, String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1974790938")) {
            ipChange.ipc$dispatch("-1974790938", new Object[]{this, span, value});
            return;
        }
        // Resolves to the span's String overload, the same one IntOrStringTag uses for strings; a
        // null value is passed on unchanged.
        span.setTag(key, value);
    }

}
