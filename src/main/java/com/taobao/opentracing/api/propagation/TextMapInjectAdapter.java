package com.taobao.opentracing.api.propagation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

/**
 * An implementation of {@link TextMapInject} on top of a {@link Map}. This class provides no thread safety in
 * itself.
 */
public class TextMapInjectAdapter implements TextMapInject {
    private static transient IpChange $ipChange;
    protected final Map<String, ? super String> map;

    /**
     * Construct a adapter on top of the provided map.
     *
     * @param map a {@link Map}, on top of which to construct an adapter
     */
    public TextMapInjectAdapter(Map<String, ? super String> map) {
        this.map = map;
    }

    @Override
    public void put(String key, String value) {
        // Writes go straight into the map passed to the constructor, so its owner sees every
        // injected entry; a repeated key replaces the earlier value.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-472071175")) {
            ipChange.ipc$dispatch("-472071175", new Object[]{this, key, value});
            return;
        }
        map.put(key, value);
    }
}
