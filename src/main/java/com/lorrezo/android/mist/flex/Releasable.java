package com.lorrezo.android.mist.flex;

/**
 * An object that an item keeps for its template and releases when the item is destroyed.
 */
public interface Releasable {
    void release();
}
