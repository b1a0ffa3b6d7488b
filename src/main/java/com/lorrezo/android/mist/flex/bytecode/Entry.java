package com.lorrezo.android.mist.flex.bytecode;

/**
 * A notification of a binary template: the key it listens to and the value it runs.
 */
public class Entry {
    private final Object key;
    private final Object value;

    public Entry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
