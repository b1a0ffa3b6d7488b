package com.baidu.lbs.waimai.woodylibrary.net;

/** Turns answer text into objects of T and back. */
public interface Converter<T> {

    T from(String json, Class<? extends T> clazz);

    String to(T t);
}
