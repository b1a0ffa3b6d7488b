package com.lorrezo.android.mist.core.internal;

/**
 * Reads one step of a data path ("a.b[0]") from an object of a kind it knows.
 */
public interface ValueResolver {
    boolean canResolve(Object obj, Class<?> cls, String key);

    Object resolve(Object obj, Class<?> cls, String key);
}
