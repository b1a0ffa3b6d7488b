package me.ele.im.uikit;

/**
 * Turns one value into another, e.g. a parent view into the view holder for one message type.
 */
public interface Function<T, R> {
    R call(T t);
}
