package me.ele.im.base;

/**
 * A request to the chat SDK that may be given up.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
