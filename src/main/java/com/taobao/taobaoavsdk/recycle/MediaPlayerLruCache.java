/*
 * Same LRU scheme, but backed by MediaPlayerManager: a get miss asks the manager to build a
 * MediaPlayerRecycler for the key, and each removal is reported back to it. maxSize limits the
 * number of entries, since each one weighs 1.
 */
package com.taobao.taobaoavsdk.recycle;

import android.util.LruCache;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MediaPlayerLruCache extends LruCache<String, MediaPlayerRecycler> {
    private static transient IpChange $ipChange;

    public MediaPlayerLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected final MediaPlayerRecycler create(String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-138792279")) {
            return (MediaPlayerRecycler) change.ipc$dispatch("-138792279", new Object[]{this, key});
        }
        // A null return leaves the key uncached and makes get return null.
        return MediaPlayerManager.getInstance().create(key);
    }

    @Override
    protected final void entryRemoved(boolean evicted, String key, MediaPlayerRecycler oldValue, MediaPlayerRecycler newValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1574499743")) {
            change.ipc$dispatch("1574499743", new Object[]{this, evicted, key, oldValue, newValue});
            return;
        }
        MediaPlayerManager.getInstance().entryRemoved(evicted, key, oldValue);
    }

    @Override
    protected final int sizeOf(String key, MediaPlayerRecycler value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-956527256")) {
            return (Integer) change.ipc$dispatch("-956527256", new Object[]{this, key, value});
        }
        // With a weight of one per entry, maxSize 3 allows three recyclers before the least
        // recently used one is evicted.
        return 1;
    }
}
