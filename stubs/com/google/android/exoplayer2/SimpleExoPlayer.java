// Stand-in for ExoPlayer (a media player, not served): plays the prepared source through Android's own
// VideoView, which the PlayerView it is set on holds.
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    private Uri uri;
    private boolean playWhenReady;
    private VideoView target;

    private SimpleExoPlayer() {
    }

    public void prepare(MediaSource source) {
        uri = source.getUri();
        update();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        update();
    }

    public void release() {
        if (target != null) {
            target.stopPlayback();
        }
        target = null;
        uri = null;
    }

    /** Called by PlayerView: the view that shows this player (null to let go of it). */
    public void setVideoView(VideoView view) {
        if (target != null && target != view) {
            target.stopPlayback();
        }
        target = view;
        if (target != null && uri != null) {
            target.setVideoURI(uri);
        }
        update();
    }

    private void update() {
        if (target == null || uri == null) {
            return;
        }
        if (playWhenReady) {
            target.start();
        } else {
            target.pause();
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
