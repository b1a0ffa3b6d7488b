/*
 * Plays one video whose address comes from the intent's "url" extra. It builds a SimpleExoPlayer
 * for that address, attaches it to the PlayerView captured in createContentView and releases it in
 * onDestroy. Both playVideo and onDestroy use playerView, so createContentView must run first.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class VideoPlayActivity extends BaseTitleActivity {

    private static transient IpChange $ipChange;
    private PlayerView playerView;
    /**
     * Stays null until playVideo runs, and that only happens for a non-empty url.
     */
    private SimpleExoPlayer player;
    private String videoUrl;

    @Override
    protected View createContentView() {
        if (AndroidInstantRuntime.support($ipChange, "177998081")) {
            return (View) $ipChange.ipc$dispatch("177998081", new Object[]{this});
        }
        View view = LayoutInflater.from(this).inflate(R.layout.activity_video_play, null);
        // playerView is kept in a field so playVideo can attach the player and onDestroy can
        // detach it.
        this.playerView = (PlayerView) view.findViewById(R.id.player_view);
        return view;
    }

    @Override
    protected void onResume() {
        if (AndroidInstantRuntime.support($ipChange, "1524803869")) {
            $ipChange.ipc$dispatch("1524803869", new Object[]{this});
            return;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "2042756838")) {
            $ipChange.ipc$dispatch("2042756838", new Object[]{this});
            return;
        }
        super.onDestroy();
        // The view is detached before the player is released. playerView is used here without a
        // null check, even when no url was given.
        this.playerView.setPlayer(null);
        // player is only created when a url was passed
        if (this.player != null) {
            this.player.release();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-1659099098")) {
            $ipChange.ipc$dispatch("-1659099098", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        startPlaybackFromIntent();
    }

    private void startPlaybackFromIntent() {
        if (AndroidInstantRuntime.support($ipChange, "1842944111")) {
            $ipChange.ipc$dispatch("1842944111", new Object[]{this});
            return;
        }
        Intent intent = getIntent();
        // A missing extra gives null and an empty one gives an empty string. TextUtils.isEmpty
        // treats both as no video, so nothing plays and no videoPlay event is logged.
        this.videoUrl = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(videoUrl)) {
            playVideo(videoUrl);
            Trackers.timingBuilder("videoPlay", 1L)
                    .extra("videoUrl", this.videoUrl)
                    .module("VideoRecorder")
                    .log();
        }
    }

    public void playVideo(String path) {
        if (AndroidInstantRuntime.support($ipChange, "-545869276")) {
            $ipChange.ipc$dispatch("-545869276", new Object[]{this, path});
            return;
        }
        Uri mp4VideoUri = Uri.parse(path);
        this.player = new SimpleExoPlayer.Builder(this).build();
        // A progressive source reads a single media file such as an mp4. The default data source
        // factory handles both local and network URIs and uses "ExoPlayer" as the user agent.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, "ExoPlayer")).createMediaSource(mp4VideoUri);
        this.player.prepare(videoSource);
        // With playWhenReady set to true, playback starts as soon as enough data is buffered, with
        // no user action needed.
        this.player.setPlayWhenReady(true);
        this.playerView.setPlayer(this.player);
    }

    @Override
    protected String getMidText() {
        if (AndroidInstantRuntime.support($ipChange, "-992018666")) {
            return (String) $ipChange.ipc$dispatch("-992018666", new Object[]{this});
        }
        return "视频播放器";
    }
}
