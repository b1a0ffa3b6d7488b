// Stand-in for the image loading kit (phenix): builds one of its parts from what it is given.
package com.taobao.phenix.builder;

public interface Builder<T> {
    Builder<T> with(T part);

    T build();
}
