package com.valravel.ebai.data;

/** Turns stored text into a value of type T and back. */
public interface Converter<T> {
    T from(String text, Class<? extends T> cls);

    String to(T t);
}
