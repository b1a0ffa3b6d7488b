package com.taobao.opentracing.api.tag;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.Span;

import java.util.List;

/**
 * An implementation of {@link Tag} to tag a {@link Span} with a list key-value.
 * Example usage:
 * <pre><code>
 *   span.setTag(LIST_TAG, Arrays.asList("foo", "bar"));
 * </code></pre>
 */
public class ListTag extends AbstractTag<List<?>> {
    private static transient IpChange $ipChange;

    public ListTag(String key) {
        super(key);
    }

    @Override
    public void set(Span span, List<?> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-940194214")) {
            ipChange.ipc$dispatch("-940194214", new Object[]{this, span, list});
            return;
        }
        // Passes the tag itself, not the key, so the span's setTag(Tag, T) reads getKey() and
        // keeps the list object as the value.
        span.setTag(this, list);
    }

}
