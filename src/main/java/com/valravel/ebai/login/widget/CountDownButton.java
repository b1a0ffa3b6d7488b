package com.valravel.ebai.login.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import com.valravel.ebai.login.behavior.OnCountDownFinishListener;

/**
 * The send-SMS button: after a code is sent it counts the seconds until another may be asked
 * for, disabled and showing "Ns"; then it shows its own text again and is enabled when the page
 * allows it (a phone number is filled in).
 */
public class CountDownButton extends Button {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CharSequence mNormalText;
    private long mEndTime;
    private boolean mPublicEnable = true;
    private OnCountDownFinishListener mFinishListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEndTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                finish();
                return;
            }
            setText((left + 999) / 1000 + "s");
            mHandler.postDelayed(this, left % 1000 == 0 ? 1000 : left % 1000);
        }
    };

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        mFinishListener = listener;
    }

    /** Whether the page allows sending; it takes effect when no countdown runs. */
    public void setPublicEnableFlag(boolean enable) {
        mPublicEnable = enable;
        if (!isCounting()) {
            setEnabled(enable);
        }
    }

    public boolean isCounting() {
        return mEndTime > SystemClock.elapsedRealtime();
    }

    public void startCountDown(int seconds) {
        if (!isCounting()) {
            mNormalText = getText();
        }
        mEndTime = SystemClock.elapsedRealtime() + seconds * 1000L;
        setEnabled(false);
        mHandler.removeCallbacks(mTick);
        mTick.run();
    }

    /** Shows the countdown again after the page was away; ends it if its time has passed meanwhile. */
    public void resumeCountDown() {
        if (mEndTime == 0) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        mTick.run();
    }

    public void stopCountDown() {
        mHandler.removeCallbacks(mTick);
        if (mEndTime != 0) {
            mEndTime = 0;
            setText(mNormalText);
        }
        setEnabled(mPublicEnable);
    }

    private void finish() {
        mEndTime = 0;
        setText(mNormalText);
        setEnabled(mPublicEnable);
        if (mFinishListener != null) {
            mFinishListener.onCountDownFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
