/*
 * Base for typed tags: holds the tag key fixed at construction and leaves it to each subclass to
 * write a value of type T onto a Span.
 */
package com.taobao.opentracing.api.tag;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.Span;

public abstract class AbstractTag<T> implements Tag<T> {
    private static transient IpChange $ipChange;

    protected final String key;

    public AbstractTag(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        IpChange ipChange = $ipChange;
        // The key is returned unchanged, so a subclass's set uses the same key that getKey
        // reports.
        if (AndroidInstantRuntime.support(ipChange, "1797898444")) {
            return (String) ipChange.ipc$dispatch("1797898444", new Object[]{this});
        }
        return key;
    }

    @Override
    public abstract void set(Span span, T t);
}
