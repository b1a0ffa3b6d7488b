/*
 * Full-screen video playback: it reads the video source from the launching intent, configures a
 * MediaPlayCenter and attaches its view to the layout, then starts playback. A
 * VideoPlayViewController is registered as the player's lifecycle listener and updates the
 * controls. Activity callbacks pause, resume and finally release the player. A destroyed flag
 * makes later retry or resume attempts show a toast instead of touching the released player.
 */
package com.altezo.sdk.video.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.lbs.xinlingshou.R;
import com.altezo.sdk.video.VideoParam;
import com.taobao.mediaplay.MediaPlayCenter;
import com.taobao.mediaplay.MediaType;

public class TbVideoPlayerActivity extends AppCompatActivity {
    private VideoParam videoParam;
    private FrameLayout container;
    private MediaPlayCenter mediaPlayCenter;
    private VideoPlayViewController controller;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mps_activity_tb_player);

        // Order matters: loadParams may replace videoParam and initPlayer hands that object to the
        // controller, so it runs first; startPlayback needs the player that initPlayer builds.
        loadParams();
        initPlayer();
        startPlayback();
    }

    private void loadParams() {
        Intent intent = getIntent();
        videoParam = new VideoParam();

        // A parcelable "videoInfo" extra wins over the intent URI; only without it are the
        // videoUrl and bizType query parameters read, and either is null if absent.
        if (intent.getExtras() != null && intent.getExtras().containsKey("videoInfo")) {
            videoParam = intent.getExtras().getParcelable("videoInfo");
            return;
        }

        if (intent.getData() != null) {
            Uri uri = intent.getData();
            videoParam.videoUrl = uri.getQueryParameter("videoUrl");
            videoParam.bizCode = uri.getQueryParameter("bizType");
        }
    }

    private void initPlayer() {
        container = findViewById(R.id.video_view);

        mediaPlayCenter = new MediaPlayCenter(this);
        mediaPlayCenter.setMediaType(MediaType.VIDEO);
        mediaPlayCenter.setVideoLoop(false);
        mediaPlayCenter.setConfigGroup("DW");
        mediaPlayCenter.setNeedPlayControlView(false);
        mediaPlayCenter.hideController();
        mediaPlayCenter.setShowNoWifiToast(true);
        mediaPlayCenter.setMediaSource("CDNVideo");
        mediaPlayCenter.setPlayerType(3);
        mediaPlayCenter.setBusinessId("Video");
        mediaPlayCenter.setScenarioType(2);

        // 初始化控制器
        View rootView = findViewById(R.id.root_view);
        controller = new VideoPlayViewController(this, rootView, mediaPlayCenter, videoParam);

        controller.setRetryClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) {
                    showToast("播放器已销毁");
                    return;
                }
                // Retry tears down the current session before loading the same URL again; the
                // local-or-network flag set in startPlayback is left as it was.
                mediaPlayCenter.release();
                mediaPlayCenter.setMediaUrl(videoParam.videoUrl);
                mediaPlayCenter.setup();
                mediaPlayCenter.start();
            }
        });

        // 设置生命周期监听器
        mediaPlayCenter.setMediaLifecycleListener(controller);

        container.addView(mediaPlayCenter.getView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void startPlayback() {
        // With no URL nothing is set up and the screen keeps an empty player view, without any
        // message.
        if (TextUtils.isEmpty(videoParam.videoUrl)) {
            return;
        }
        if (destroyed) {
            showToast("播放器已销毁");
            return;
        }

        mediaPlayCenter.setMediaUrl(videoParam.videoUrl);
        mediaPlayCenter.setLocalVideo(!isNetworkUrl(videoParam.videoUrl));
        mediaPlayCenter.setup();
        mediaPlayCenter.start();
    }

    private boolean isNetworkUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (destroyed) {
            showToast("播放器已销毁");
            return;
        }
        // Restarts playback paused in onPause; on first launch this start follows the one already
        // issued from onCreate.
        if (mediaPlayCenter != null) {
            mediaPlayCenter.start();
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayCenter != null) {
            mediaPlayCenter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayCenter != null) {
            mediaPlayCenter.release();
            mediaPlayCenter.destroy();
        }
        // Set after release so the retry listener, onResume and startPlayback refuse to reuse the
        // released player.
        destroyed = true;
    }
}
