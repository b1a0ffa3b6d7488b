package com.taobao.opentracing.api.tag;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.Span;

/**
 * An implementation of {@link Tag} to tag a {@link Span} with a key-value where the
 * value can be either an {@code Integer} or a {@code String}. This class represents a bit of a convenience
 * wrapper around {@link StringTag} and {@link IntTag}. Example usage:
 * <pre><code>
 *   span.setTag(COLOR_TAG, "blue");
 * </code></pre>
 */
public class IntOrStringTag extends IntTag {
    private static transient IpChange $ipChange;

    public IntOrStringTag(String key) {
        super(key);
    }

    /**
     * Adds a String overload beside the inherited set(Span, Integer), so one tag key can carry
     * either type; the string goes to the span's String setTag.
     */
    public void set(Span span, String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1566281654")) {
            ipChange.ipc$dispatch("1566281654", new Object[]{this, span, value});
            return;
        }
        span.setTag(key, value);
    }

}
