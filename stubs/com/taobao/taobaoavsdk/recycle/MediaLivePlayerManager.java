// Stand-in for the media kit (a player, not rebuilt): keeps the players of the live streams in play;
// a player dropped from the cache is released.
package com.taobao.taobaoavsdk.recycle;

public class MediaLivePlayerManager {
    private static final MediaLivePlayerManager INSTANCE = new MediaLivePlayerManager();

    public static MediaLivePlayerManager getInstance() {
        return INSTANCE;
    }

    public MediaPlayerRecycler create(String token) {
        return new MediaPlayerRecycler(token);
    }

    public void entryRemoved(boolean evicted, String token, MediaPlayerRecycler recycler) {
        if (recycler != null) {
            recycler.released = true;
        }
    }
}
