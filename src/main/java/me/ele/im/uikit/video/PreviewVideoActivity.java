/*
 * Plays one local video file, in one of two modes chosen by a launch extra. In preview mode a
 * button returns the file's path and duration to the caller; in message mode there is a seek bar
 * with elapsed and total time labels. onCreate prepares a MediaPlayer synchronously and reads its
 * duration, the surface callbacks bind its output, and a timer pushes its position into the seek
 * bar. onDestroy cancels that timer and releases the player.
 */
package me.ele.im.uikit.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.lbs.xinlingshou.R;

import java.util.Timer;
import java.util.TimerTask;

import me.ele.im.base.log.EIMLogUtil;

public class PreviewVideoActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {
    private static final String TAG = PreviewVideoActivity.class.getSimpleName();
    /**
     * Keys for the launch extras: the file path, the duration handed back as a long, and the
     * scene. Only the exact SCENE_FROM_MESSAGE_CONTENT value turns on message mode.
     */
    public static String VID_PATH = "PreviewVideoActivity.vid.path";
    public static String VID_DURATION = "PreviewVideoActivity.vid.duration";
    public static String SCENE_FROM = "PreviewVideoActivity.scene.from";
    public static String SCENE_FROM_MESSAGE_CONTENT = "PreviewVideoActivity.scene.from.message.content";
    private String mSceneFrom;
    protected SeekBar seekBar;
    protected TextView tv_start;
    protected TextView tv_end;
    private Timer timer;
    /**
     * True while the user drags the seek bar, so the timer does not move the thumb under their
     * finger.
     */
    private boolean isSeekbarChaning;
    private LimooSurfaceView mLimooSv;
    private ImageView mIvPlayerControl;
    private TextView mTvUse;
    private String mPath;
    private MediaPlayer player;// 播放器
    private SurfaceHolder holder;// 用于显示像素点
    private RelativeLayout mRlVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_preview_video);
        mLimooSv = findViewById(R.id.sv_main);
        mIvPlayerControl = findViewById(R.id.iv_player_control);
        mTvUse = findViewById(R.id.tv_use_this);
        mRlVideo = findViewById(R.id.rv_play);
        mIvPlayerControl.setOnClickListener(this);
        mTvUse.setOnClickListener(this);
        findViewById(R.id.sv_main).setOnClickListener(this);
        findViewById(R.id.tv_left_back).setOnClickListener(this);
        mPath = getIntent().getStringExtra(VID_PATH);
        mSceneFrom = getIntent().getStringExtra(SCENE_FROM);
        // A missing scene extra makes this false, so the screen falls back to the preview layout,
        // with the use button shown and no progress controls.
        boolean isFromSentMsgToShowBottomControl = SCENE_FROM_MESSAGE_CONTENT.equals(mSceneFrom);
        findViewById(R.id.ll_progress_controller).setVisibility(isFromSentMsgToShowBottomControl ? View.VISIBLE : View.GONE);
        mTvUse.setVisibility(isFromSentMsgToShowBottomControl ? View.GONE : View.VISIBLE);

        // Setup errors are logged and skip the statements after this block, which read the player.
        // The screen stays, so a picked video can still be sent with the use button.
        try {
            holder = mLimooSv.getHolder();// 获取画布数据
            holder.addCallback(this);

            player = new MediaPlayer();// 多媒体
            // 对player进行初始化
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts playback only if the player is not already running, and hides the
                    // play icon. The info listener then clears the surface view's background at
                    // the first rendered frame, so the video shows instead of the solid color.
                    if (!player.isPlaying()) {
                        player.start();
                        mIvPlayerControl.setVisibility(View.GONE);
                    }
                    player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                // 视频开始渲染
                                mLimooSv.setBackgroundColor(Color.TRANSPARENT);
                                return true;
                            }
                            return false;
                        }
                    });
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // With looping off, playback ends here and the play icon comes back; starting
                    // a completed player plays it again from the beginning.
                    mIvPlayerControl.setVisibility(View.VISIBLE);
                }
            });
            player.setDataSource(mPath);// 要播放的视频文件路径
            player.setLooping(false);// 是否循环
            // prepare blocks until the file can be played and throws IOException when the path
            // cannot be read, which lands in the catch below.
            player.prepare();// 准备好
            player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    changeVideoSize();
                }
            });
        } catch (Exception e) {
            EIMLogUtil.i(TAG, String.format("[player] Exception: %s", e.getMessage()));
            return;
        }

        initView();
        // getDuration is in milliseconds: a 75,500 ms clip gives all_time 75 and an end label of
        // 01:15.
        int duration = player.getDuration();
        // 获取视频时长 整型 秒为单位
        int all_time = duration / 1000;
        // 获取当前播放位置 整型 毫秒为单位
        int current = player.getCurrentPosition();
        // 将当前位置（秒）提交到 textView
        tv_start.setText(calculateTime(current / 1000));
        // 将总时长（秒）提交到 textView
        tv_end.setText(calculateTime(all_time));
        initSeek();
    }

    @Override
    protected void onStop() {
        // Pausing keeps the playback position; the player is only released in onDestroy.
        player.pause();
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // The timer is null when setup failed before initSeek ran.
        if (timer != null) {
            timer.cancel();
        }
        player.release();
        super.onDestroy();
    }

    /**
     * The player can only draw once the holder has a surface, so its output is bound here and
     * bound again whenever the surface changes.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 设定有可用像素点画布
        player.setDisplay(holder);// 设定视频控件
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // 设定有可用像素点画布
        player.setDisplay(holder);// 设定视频控件
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 没像素点的时候停止播放
        try {
            // Stops the player only if it is playing. Errors from a player in a state that does
            // not allow this are logged rather than thrown.
            if (player.isPlaying())
                player.stop();
        } catch (Exception e) {
            EIMLogUtil.i(TAG, String.format("[player stopping] Exception: %s", e.getMessage()));
        }
    }

    @Override
    public void onClick(View v) {
        // The play icon resumes a paused or completed player. Use returns RESULT_OK with the path
        // as result, the launch duration (0 if absent) as duration, and beSend true. A tap on the
        // surface pauses playback and shows the icon. Back finishes without setting a result, so
        // the caller gets RESULT_CANCELED.
        if (v.getId() == R.id.iv_player_control) {
            if (player != null && !player.isPlaying()) {
                player.start();
                mIvPlayerControl.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.tv_use_this) {
            Intent intent = new Intent();
            intent.putExtra("result", mPath);
            intent.putExtra("duration", getIntent().getLongExtra(VID_DURATION, 0));
            intent.putExtra("beSend", true);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.sv_main) {
            if (player.isPlaying()) {
                player.pause();
                mIvPlayerControl.setVisibility(View.VISIBLE);
            }
        }else if (v.getId() == R.id.tv_left_back) {
            finish();
        }
    }

    public void changeVideoSize() {
        // Posting runs the sizing on the view's UI thread, where its size can be read and its
        // layout params changed.
        mLimooSv.post(new Runnable() {
            @Override
            public void run() {
                int videoWidth = player.getVideoWidth();
                int videoHeight = player.getVideoHeight();
                // dwidth holds the view's height and dheight its width, so the ratio is the larger
                // of video width over view width and video height over view height, in either
                // orientation. Dividing both video sides by it fits the video inside the view: a
                // 1280x720 video in a 1080x1920 view gives about 1.185 and a size of about
                // 1080x608.
                int dwidth = mLimooSv.getHeight();
                int dheight = mLimooSv.getWidth();
                // 取得缩放比
                float wRatio = 1;
                if (PreviewVideoActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    wRatio = Math.max((float) videoWidth / dheight, (float) videoHeight / dwidth);
                } else {
                    wRatio = Math.max((float) videoWidth / dheight, (float) videoHeight / dwidth);
                }
                // 改变视频宽度
                int width = (int) Math.ceil((float) videoWidth / wRatio);
                // 改变视频高度
                int height = (int) Math.ceil((float) videoHeight / wRatio);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, mRlVideo.getId());
                mLimooSv.setLayoutParams(layoutParams);
            }
        });
    }

    private void initSeek() {
        // 获取视频时长（毫秒数） 整型
        int duration = player.getDuration();
        // 设置 进度条最大值
        seekBar.setMax(duration);
        timer = new Timer();
        // 循环获取视频播放的位置，并且提交进度条
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 当滑动条没有拖动的时候
                if (!isSeekbarChaning) {
                    // 获取视频当前位置
                    try {
                        seekBar.setProgress(player.getCurrentPosition());
                    } catch (IllegalStateException e) {
                        EIMLogUtil.i(TAG, String.format("[player position] Exception: %s", e.getMessage()));
                    }
                }
            }
        }, 0, 50);
    }

    private void initView() {

        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
                // 标志滚动条移动操作已经结束
                isSeekbarChaning = false;
                // Progress is in milliseconds, so releasing the thumb at 30,000 seeks to 00:30.
                player.seekTo(seekBar.getProgress());
                tv_start.setText(calculateTime(player.getCurrentPosition() / 1000));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // 标志滚动条准备开始移动
                isSeekbarChaning = true;
            }

            // Fires for both user and timer changes. The labels read the player's position, not
            // the bar's progress value.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int duration = player.getDuration();
                // 获取视频时长 整型 秒为单位
                int all_time = duration / 1000;
                // 获取当前播放位置 整型 毫秒为单位
                int current = player.getCurrentPosition();
                // 将当前位置（秒）提交到 textView
                tv_start.setText(calculateTime(current / 1000));
                // 将总时长（秒）提交到 textView
                tv_end.setText(calculateTime(all_time));
            }
        });
    }

    // 当前播放时间的计算方法
    public String calculateTime(int time) {
        if (time >= 60) {
            int m = time / 60;
            int s = time % 60;
            if (m < 10) {
                if (s < 10) {
                    return "0" + m + ":" + "0" + s;
                } else {
                    return "0" + m + ":" + s;
                }
            } else {
                if (s < 10) {
                    return m + ":" + "0" + s;
                } else {
                    return m + ":" + s;
                }
            }
        } else if (time < 60 && time >= 0) {
            if (time < 10) {
                return "00:" + "0" + time;
            } else {
                return "00:" + time;
            }
        } else {
            return "00:" + time;
        }
    }
}
