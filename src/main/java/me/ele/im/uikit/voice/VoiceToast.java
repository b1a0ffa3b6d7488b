/*
 * Full-screen transparent dialog that shows voice-recording feedback: a volume icon, a seconds
 * countdown during the last 10 s, and a hint line. updateProgress is fed volume levels and elapsed
 * durations; three flags (release-to-cancel, too short, too long) freeze that display while still
 * caching the latest values, so clearing release-to-cancel can redraw from the cache.
 */
package me.ele.im.uikit.voice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.internal.SystemUIUtils;

public class VoiceToast extends Dialog {

    /**
     * Countdown window in milliseconds; with the 60 s cap the number appears once 50 s have
     * elapsed.
     */
    private static final long COUNTDOWN_DURATION = 10 * 1000;

    private ImageView iconView;
    private TextView numberView;
    private TextView textView;

    private boolean isReleaseToCancel = false;
    private boolean isTooShortSpeech = false;
    private boolean isTooLongSpeech = false;
    /**
     * -1 means no update yet; redrawing from these gives countdown 60000-(-1) = 60001, which is
     * not under 10000, so the level-0 icon shows.
     */
    private int lastProgress = -1;
    private long lastDuration = -1;

    VoiceToast(Context context) {
        super(context);

        // requestFeature must run before setContentView, which is why it sits in the constructor
        // ahead of the layout.
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            SystemUIUtils.setLightStatusBar(window, true);
        }

        setContentView(R.layout.im_view_voice_toast);

        iconView = (ImageView) findViewById(R.id.icon);
        numberView = (TextView) findViewById(R.id.number);
        textView = (TextView) findViewById(R.id.text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 由窗口自行绘制状态栏背景
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setWindowAnimations(0);
        }
    }

    void updateProgress(int progress, long duration) {
        if (isReleaseToCancel || isTooShortSpeech || isTooLongSpeech) {
            lastProgress = progress;
            lastDuration = duration;
            return;
        }
        textView.setText(R.string.im_toast_swap_to_cancel);

        // Example: duration 52300 gives countdown 7700, shown as "7" because the division floors.
        long countdown = VoiceRecorder.MAX_DURATION - duration;
        if (countdown < COUNTDOWN_DURATION) {
            // The icon is swapped for the number only on the first countdown tick; later ticks
            // just change the text.
            if (numberView.getVisibility() == View.GONE) {
                numberView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
            }
            numberView.setText(String.valueOf(countdown / 1000));
        } else {
            updateProgressIcon(progress);
        }
    }

    /**
     * Levels 1 to 5 pick their icons; any other value, including 0 and -1, keeps the level-0 icon.
     */
    private void updateProgressIcon(int progress) {
        int iconId = R.drawable.im_toast_recording_0;
        if (progress == 1) {
            iconId = R.drawable.im_toast_recording_1;
        } else if (progress == 2) {
            iconId = R.drawable.im_toast_recording_2;
        } else if (progress == 3) {
            iconId = R.drawable.im_toast_recording_3;
        } else if (progress == 4) {
            iconId = R.drawable.im_toast_recording_4;
        } else if (progress == 5) {
            iconId = R.drawable.im_toast_recording_5;
        }

        iconView.setImageResource(iconId);
    }

    /**
     * Entering cancel mode shows the cancel icon even during the countdown; leaving it redraws
     * from the cached progress and duration.
     */
    void setReleaseToCancel(boolean releaseToCancel) {
        this.isReleaseToCancel = releaseToCancel;
        if (this.isReleaseToCancel) {
            if (iconView.getVisibility() == View.GONE) {
                iconView.setVisibility(View.VISIBLE);
                numberView.setVisibility(View.GONE);
            }
            iconView.setImageResource(R.drawable.im_toast_cancel);
            textView.setText(R.string.im_toast_release_to_cancel);
        } else {
            updateProgress(lastProgress, lastDuration);
        }
    }

    void notifyTooShortSpeech() {
        // Never cleared in this class, so from here on updateProgress only caches values.
        isTooShortSpeech = true;
        iconView.setImageResource(R.drawable.im_toast_alert);
        textView.setText(R.string.im_toast_voice_too_short);
    }

    void notifyTooLongSpeech() {
        isTooLongSpeech = true;
        iconView.setImageResource(R.drawable.im_toast_alert);
        // Hides the countdown so the alert icon is visible in its place.
        numberView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        textView.setText(R.string.im_toast_voice_too_long);
    }

}
