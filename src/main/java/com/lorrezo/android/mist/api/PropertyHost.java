package com.lorrezo.android.mist.api;

/**
 * A node that holds its template properties, which an env's extra property handlers may take.
 */
public interface PropertyHost {
    void holdAttribute(String key, Object value);

    Object readAttribute(String key, boolean compute);
}
