// Stand-in for the media play kit (a player, not rebuilt): told how playback goes.
package com.taobao.mediaplay.player;

import com.taobao.mediaplay.MediaPlayScreenType;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IMediaPlayLifecycleListener {
    void onMediaStart();

    void onMediaPause(boolean canStart);

    void onMediaPlay();

    void onMediaSeekTo(int position);

    void onMediaPrepared(IMediaPlayer mp);

    void onMediaError(IMediaPlayer mp, int what, int extra);

    void onMediaComplete();

    void onMediaClose();

    void onMediaProgressChanged(int currentPosition, int bufferPercentage, int totalDuration);

    void onMediaInfo(IMediaPlayer mp, long what, long extra1, long extra2, Object extra);

    void onMediaScreenChanged(MediaPlayScreenType type);
}
