// Stand-in for the media kit (a player, not rebuilt): keeps the players of the videos in play;
// a player dropped from the cache is released.
package com.taobao.taobaoavsdk.recycle;

public class MediaPlayerManager {
    private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();

    public static MediaPlayerManager getInstance() {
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
