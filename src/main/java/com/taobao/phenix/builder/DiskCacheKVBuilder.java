/*
 * Wraps a disk key-value store so that build() runs its init() at most once and returns it.
 */
package com.taobao.phenix.builder;

import com.taobao.phenix.cache.disk.DiskCacheKeyValueStore;

public class DiskCacheKVBuilder implements Builder<DiskCacheKeyValueStore> {
    private boolean initialized;
    private DiskCacheKeyValueStore store;

    @Override
    public Builder<DiskCacheKeyValueStore> with(DiskCacheKeyValueStore store) {
        this.store = store;
        return this;
    }

    @Override
    public DiskCacheKeyValueStore build() {
        if (initialized) {
            return store;
        }
        // Set before the null check, so a build() with no store still counts as done, and a store
        // passed to with() later is returned without init().
        initialized = true;
        if (store != null) {
            store.init();
        }
        return store;
    }
}
