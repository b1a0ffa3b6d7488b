package com.selrovel.pack.common;

import java.lang.reflect.Type;

/**
 * Turns RPC payload bytes into objects of the given types and objects into payload bytes.
 */
public interface Cast {
    Object cast(byte[] input, Type type) throws Exception;

    Object[] cast(byte[] input, Type[] parameterTypes) throws Exception;

    byte[] cast(Object res, boolean type) throws Exception;
}
