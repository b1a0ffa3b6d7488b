// Stand-in for the long-link kit's callback that receives each answer to a request.
package com.selrovel.protocol.android;

public interface Reply<T> {
    void on(T t);
}
