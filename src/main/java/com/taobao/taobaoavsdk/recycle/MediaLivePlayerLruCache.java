/*
 * Keeps live-playback MediaPlayerRecycler objects in an LRU cache keyed by string, handing
 * creation on a miss and cleanup on removal to the MediaLivePlayerManager singleton. With each
 * entry sized 1, the constructor's maxSize is an entry count.
 */
package com.taobao.taobaoavsdk.recycle;

import android.util.LruCache;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MediaLivePlayerLruCache extends LruCache<String, MediaPlayerRecycler> {
    private static transient IpChange $ipChange;

    public MediaLivePlayerLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected final MediaPlayerRecycler create(String key) {
        // If AndroidInstantRuntime reports the static IpChange hook supports this id, the call
        // goes to the hook instead.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1072143563")) {
            return (MediaPlayerRecycler) change.ipc$dispatch("-1072143563", new Object[]{this, key});
        }
        return MediaLivePlayerManager.getInstance().create(key);
    }

    @Override
    protected final void entryRemoved(boolean evicted, String key, MediaPlayerRecycler oldValue, MediaPlayerRecycler newValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "463662123")) {
            change.ipc$dispatch("463662123", new Object[]{this, evicted, key, oldValue, newValue});
            return;
        }
        // The replacement value is not passed on; evicted is true only when LruCache dropped the
        // entry to stay within maxSize.
        MediaLivePlayerManager.getInstance().entryRemoved(evicted, key, oldValue);
    }

    @Override
    protected final int sizeOf(String key, MediaPlayerRecycler value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "174354012")) {
            return (Integer) change.ipc$dispatch("174354012", new Object[]{this, key, value});
        }
        return 1;
    }
}
