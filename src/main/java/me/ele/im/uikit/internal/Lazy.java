/*
 * Caches the first non-null result of newInstance on get; opt returns the cache without creating
 * it.
 */
package me.ele.im.uikit.internal;

public abstract class Lazy<T> {
    private T t;

    public Lazy() {
    }

    protected abstract T newInstance();

    public T get() {
        if (t == null) {
            t = newInstance();
        }

        return t;
    }

    public T opt() {
        return t;
    }
}
