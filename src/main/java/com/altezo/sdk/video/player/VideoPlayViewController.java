/*
 * Drives the on-screen controls for a MediaPlayCenter: it binds the play button, status icon, seek
 * bar, time labels, error panel and close button from a given root view and updates them from the
 * player's lifecycle callbacks. A Handler message 0, posted four seconds after the controls are
 * shown, hides the play button and bottom bar again. The seek bar works on a 0..1000 scale and is
 * converted to milliseconds with the duration last reported by progress callbacks. The retry
 * button forwards to a listener the owner supplies through setRetryClick.
 */
package com.altezo.sdk.video.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.altezo.sdk.picker.tools.ScreenUtils;
import com.altezo.sdk.video.VideoParam;
import com.altezo.sdk.video.utils.MediaTimeUtils;
import com.taobao.mediaplay.MediaPlayCenter;
import com.taobao.mediaplay.MediaPlayScreenType;
import com.taobao.mediaplay.player.IMediaPlayLifecycleListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放器控制器
 */
public class VideoPlayViewController implements Handler.Callback, View.OnClickListener, IMediaPlayLifecycleListener {

    private Context context;
    private VideoParam videoParam;
    private View rootView;
    private MediaPlayCenter player;
    private Handler handler;

    private View controllerRootView;
    private View errorLayout;
    private View bottomLayout;
    private TextView errorHint;
    private Button retryButton;
    private ImageView closeButton;
    private ImageView playButton;
    private ImageView statusIcon;
    private TextView totalTimeView;
    private TextView currentTimeView;
    private SeekBar seekBar;
    private View.OnClickListener retryClickListener;

    /**
     * Starts at 0, which matches none of the state constants, so before any callback the play
     * button calls start.
     */
    private int playState;
    private int seekPositionMs = 0;
    /**
     * Only updated by onMediaProgressChanged; until the first progress report it is 0, so any seek
     * maps to position 0.
     */
    private int durationMs;
    private boolean userSeeking;
    private static final int hideDelayMs = 4000;

    private final int statePlaying = 1;
    private final int statePaused = 2;
    private final int stateCompleted = 3;
    /**
     * Only statePlaying and stateError are ever compared; the paused and completed values are just
     * recorded.
     */
    private final int stateError = -1;

    public VideoPlayViewController(Context context, View rootView, MediaPlayCenter player, VideoParam videoParam) {
        this.context = context;
        this.rootView = rootView;
        this.player = player;
        this.videoParam = videoParam;
        this.handler = new Handler(this);
        bindViews();
    }

    private void bindViews() {
        controllerRootView = rootView.findViewById(R.id.controller_root_view);
        errorLayout = rootView.findViewById(R.id.error_layout);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        errorHint = rootView.findViewById(R.id.error_hint);
        retryButton = rootView.findViewById(R.id.btn_retry);
        closeButton = rootView.findViewById(R.id.btn_close);
        playButton = rootView.findViewById(R.id.btn_play);
        statusIcon = rootView.findViewById(R.id.icon_status);
        totalTimeView = rootView.findViewById(R.id.total_time);
        currentTimeView = rootView.findViewById(R.id.current_time);
        seekBar = rootView.findViewById(R.id.seekBar);

        applyThumbStyle();

        // The bar holds thousandths of the duration; the listener below and onMediaProgressChanged
        // both convert with this 1000.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (durationMs < 0 || !fromUser) {
                    return;
                }
                // During a drag only the label changes; with durationMs 60000 and progress 250
                // this gives 60000 * 0.25 = 15000 ms.
                seekPositionMs = (int) (durationMs * (progress / 1000F));
                currentTimeView.setText(MediaTimeUtils.msStringForTime(seekPositionMs));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clearing the flag lets progress callbacks move the thumb again.
                userSeeking = false;
                // The player seeks only on release, to the position where the thumb was released.
                // showControllerInner has no effect if the controls are already visible.
                seekPositionMs = (int) (durationMs * (seekBar.getProgress() / 1000F));
                player.seekTo(seekPositionMs);
                showControllerInner();
            }
        });

        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        statusIcon.setOnClickListener(this);
        controllerRootView.setOnClickListener(this);

        retryButton.setOnClickListener(this);

        // Tapping the root view and tapping controllerRootView do the same show/hide toggle.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showing()) {
                    showControllerInner();
                } else {
                    hideControllerInner();
                }
            }
        });
    }

    private void applyThumbStyle() {
        if (seekBar == null) {
            return;
        }
        Drawable thumb = seekBar.getThumb();
        try {
            // The thumb becomes a 12 dp square; drawable types other than gradient shapes and
            // bitmaps keep their look, and any failure is only printed, leaving the old thumb.
            int w = ScreenUtils.dip2px(context, 12.0F);
            int h = w;
            // Handle both shape and bitmap drawables
            if (thumb instanceof android.graphics.drawable.GradientDrawable) {
                // Make the thumb a white circle
                ((android.graphics.drawable.GradientDrawable) thumb).setShape(
                        android.graphics.drawable.GradientDrawable.OVAL);
                ((android.graphics.drawable.GradientDrawable) thumb).setSize(w, h);
                ((android.graphics.drawable.GradientDrawable) thumb).setColor(0xFFFFFFFF);
            } else if (thumb instanceof android.graphics.drawable.BitmapDrawable) {
                Bitmap old = ((android.graphics.drawable.BitmapDrawable) thumb).getBitmap();
                Bitmap scaled = Bitmap.createScaledBitmap(old, w, h, true);
                BitmapDrawable newThumb = new BitmapDrawable(context.getResources(), scaled);
                seekBar.setThumb(newThumb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_retry) {
            if (retryClickListener != null) {
                retryClickListener.onClick(v);
            }
        } else if (id == R.id.btn_close) {
            // Only finishes when hosted by an Activity that is not already finishing, so repeated
            // taps do not call finish twice.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                ((Activity) context).finish();
            }
        } else if (id == R.id.btn_play) {
            // The play button and status icon toggle the same way; any state other than playing,
            // including completed and error, calls start.
            if (playState == statePlaying) {
                player.pause();
            } else {
                player.start();
            }
        } else if (id == R.id.icon_status) {
            if (playState == statePlaying) {
                player.pause();
            } else {
                player.start();
            }
        } else if (id == R.id.controller_root_view) {
            if (!showing()) {
                showControllerInner();
            } else {
                hideControllerInner();
            }
        }
    }

    public void setRetryClick(View.OnClickListener clickListener) {
        this.retryClickListener = clickListener;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            this.hideControllerInner();
        }
        // Returning false marks the message as not handled by this callback.
        return false;
    }

    public boolean showing() {
        // Either part being visible counts as showing, so after an error removes the play button
        // the bottom bar alone still counts.
        return playButton.getVisibility() == View.VISIBLE ||
                bottomLayout.getVisibility() == View.VISIBLE;
    }

    public void showControllerInner() {
        if (!showing()) {
            playButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            // In the error state no hide is scheduled so the error controls stay on screen;
            // otherwise the pending hide is dropped first so the timer restarts at 4000 ms.
            if (handler != null && playState != stateError) {
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, hideDelayMs);
            }
        }
    }

    private void hideControllerInner() {
        if (this.showing()) {
            // INVISIBLE keeps the views' layout space, unlike the GONE used for the error case.
            playButton.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);
            if (handler != null) {
                // The pending auto-hide is no longer needed once the controls are hidden.
                handler.removeMessages(0);
            }
        }
    }

    private void updateTimeText() {
        // Reads position and duration from the player itself rather than from any callback
        // arguments.
        int currentPositionMs = this.player.getCurrentPosition();
        int totalDuration = this.player.getDuration();
        this.totalTimeView.setText(MediaTimeUtils.msStringForTime(totalDuration));
        this.currentTimeView.setText(MediaTimeUtils.msStringForTime(currentPositionMs));
    }

    private void resetProgressUi() {
        this.currentTimeView.setText(MediaTimeUtils.msStringForTime(0));
        this.seekBar.setProgress(0);
        this.seekBar.setSecondaryProgress(0);
        // Dragging stays blocked until onMediaStart, onMediaPlay or onMediaPrepared enables the
        // bar again.
        this.seekBar.setEnabled(false);
    }

    @Override
    public void onMediaStart() {
        seekBar.setEnabled(true);
        playState = statePlaying;
        errorLayout.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.mps_icon_video_stop);
        statusIcon.setImageResource(R.drawable.mps_icon_status_stop);
        // Hides the player's own controller so only these controls are shown.
        player.hideController();
        if (handler != null) {
            // Unlike showControllerInner, this does not first remove an already pending hide
            // message.
            handler.sendEmptyMessageDelayed(0, hideDelayMs);
        }
    }

    @Override
    public void onMediaPause(boolean canStart) {
        playState = statePaused;
        playButton.setImageResource(R.drawable.mps_icon_video_play);
        statusIcon.setImageResource(R.drawable.mps_icon_status_start);
    }

    @Override
    public void onMediaPlay() {
        seekBar.setEnabled(true);
        playState = statePlaying;
        playButton.setImageResource(R.drawable.mps_icon_video_stop);
        statusIcon.setImageResource(R.drawable.mps_icon_status_stop);
    }

    @Override
    public void onMediaSeekTo(int position) {
        updateTimeText();
    }

    @Override
    public void onMediaPrepared(IMediaPlayer mp) {
        seekBar.setEnabled(true);
        updateTimeText();
    }

    @Override
    public void onMediaError(IMediaPlayer mp, int errorWhat, int errorExtra) {
        playState = stateError;
        resetProgressUi();
        errorLayout.setVisibility(View.VISIBLE);
        // Shows both parts without scheduling a hide because playState is already stateError; the
        // play button is then removed so only the bottom bar and error panel remain.
        showControllerInner();
        playButton.setVisibility(View.GONE);
    }

    @Override
    public void onMediaComplete() {
        seekBar.setEnabled(false);
        playState = stateCompleted;
        playButton.setImageResource(R.drawable.mps_icon_video_play);
        statusIcon.setImageResource(R.drawable.mps_icon_status_start);
        // Controls come back at the end; since the state is completed, not error, they auto-hide
        // after 4000 ms.
        showControllerInner();
    }

    @Override
    public void onMediaClose() {
        playState = stateCompleted;
        playButton.setImageResource(R.drawable.mps_icon_video_play);
        statusIcon.setImageResource(R.drawable.mps_icon_status_start);
    }

    @Override
    public void onMediaProgressChanged(int currentPosition, int bufferPercentage, int totalDuration) {
        // Skipped while the user drags so the thumb is not pulled back to the playing position.
        if (!userSeeking) {
            this.durationMs = totalDuration;
            int position = currentPosition;
            if (currentPosition > totalDuration) {
                position = totalDuration;
            }

            updateTimeText();
            // E.g. position 30000 of 60000 gives ceil(0.5 * 1000) = 500; with totalDuration 0 the
            // clamp makes position 0, 0/0 is NaN and the int cast gives progress 0.
            int progress = (int) Math.ceil((position * 1.0F / totalDuration) * 1000.0F);
            this.seekBar.setProgress(progress);
            // Buffer percent 0..100 is scaled to the bar's 0..1000, e.g. 45 becomes 450.
            this.seekBar.setSecondaryProgress((int) (bufferPercentage * 10));
        }
    }

    @Override
    public void onMediaInfo(IMediaPlayer mp, long what, long extra1, long extra2, Object extra) {

    }

    @Override
    public void onMediaScreenChanged(MediaPlayScreenType type) {

    }
}
