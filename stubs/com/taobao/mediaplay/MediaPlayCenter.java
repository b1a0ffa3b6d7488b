// Stand-in for the media play kit (a player, not rebuilt): plays one video in the platform's
// VideoView and tells its lifecycle listener how playback goes; the play settings are kept only.
package com.taobao.mediaplay;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.taobao.mediaplay.player.IMediaPlayLifecycleListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayCenter implements IMediaPlayer {
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final VideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IMediaPlayLifecycleListener listener;
    private String mediaUrl;
    private boolean loop;
    private MediaType mediaType = MediaType.VIDEO;
    private String configGroup;
    private boolean needPlayControlView;
    private boolean showNoWifiToast;
    private String mediaSource;
    private int playerType;
    private String businessId;
    private int scenarioType;
    private boolean localVideo;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (listener != null && videoView.isPlaying()) {
                listener.onMediaProgressChanged(videoView.getCurrentPosition(), videoView.getBufferPercentage(),
                        videoView.getDuration());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public MediaPlayCenter(Context context) {
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(loop);
            if (listener != null) {
                listener.onMediaPrepared(this);
            }
        });
        videoView.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progress);
            if (listener != null) {
                listener.onMediaComplete();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(progress);
            if (listener != null) {
                listener.onMediaError(this, what, extra);
            }
            return true;
        });
    }

    public View getView() {
        return videoView;
    }

    public void setMediaLifecycleListener(IMediaPlayLifecycleListener listener) {
        this.listener = listener;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setVideoLoop(boolean loop) {
        this.loop = loop;
    }

    public void setConfigGroup(String configGroup) {
        this.configGroup = configGroup;
    }

    public void setNeedPlayControlView(boolean need) {
        this.needPlayControlView = need;
    }

    /** The stand-in shows no controls of its own. */
    public void hideController() {
    }

    public void setShowNoWifiToast(boolean show) {
        this.showNoWifiToast = show;
    }

    public void setMediaSource(String source) {
        this.mediaSource = source;
    }

    public void setPlayerType(int type) {
        this.playerType = type;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setScenarioType(int type) {
        this.scenarioType = type;
    }

    public void setLocalVideo(boolean local) {
        this.localVideo = local;
    }

    public void setMediaUrl(String url) {
        this.mediaUrl = url;
    }

    /** Hands the address to the video view. */
    public void setup() {
        if (mediaUrl != null) {
            videoView.setVideoURI(Uri.parse(mediaUrl));
        }
    }

    public void start() {
        boolean resumed = videoView.getCurrentPosition() > 0;
        videoView.start();
        handler.removeCallbacks(progress);
        handler.post(progress);
        if (listener != null) {
            if (resumed) {
                listener.onMediaPlay();
            } else {
                listener.onMediaStart();
            }
        }
    }

    public void pause() {
        videoView.pause();
        handler.removeCallbacks(progress);
        if (listener != null) {
            listener.onMediaPause(true);
        }
    }

    public void seekTo(int positionMs) {
        videoView.seekTo(positionMs);
        if (listener != null) {
            listener.onMediaSeekTo(positionMs);
        }
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public void release() {
        handler.removeCallbacks(progress);
        videoView.stopPlayback();
        if (listener != null) {
            listener.onMediaClose();
        }
    }

    public void destroy() {
        handler.removeCallbacks(progress);
        videoView.stopPlayback();
        listener = null;
    }
}
