package me.ele.im.location;

/**
 * Told when the user picks a place (a point of interest or a search tip).
 */
public interface LocationSelectListener<T> {
    void selectUpdate(T item);
}
