package com.taobao.opentracing.api.tag;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.Span;

/**
 * An implementation of {@link Tag} to tag a {@link Span} with a key-value where
 * the value is of type {@code int}. Example usage:
 * <pre><code>
 *   span.setTag(EOL_TAG, 12);
 * </code></pre>
 */
public class IntTag extends AbstractTag<Integer> {
    private static transient IpChange $ipChange;

    public IntTag(String key) {
        super(key);
    }

    @Override
    public void set(Span span, Integer integer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "376752767")) {
            ipChange.ipc$dispatch("376752767", new Object[]{this, span, integer});
            return;
        }
        // Resolves to the span's Number overload; nothing is unboxed, so unlike BooleanTag a null
        // value is passed on rather than failing here.
        span.setTag(key, integer);
    }

}
