// Stand-in for the media kit (a player, not rebuilt): the player kept for one video, so that it can be reused or released.
package com.taobao.taobaoavsdk.recycle;

public class MediaPlayerRecycler {
    public final String token;
    public boolean released;

    public MediaPlayerRecycler(String token) {
        this.token = token;
    }
}
