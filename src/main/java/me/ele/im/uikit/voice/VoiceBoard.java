/*
 * A hold-to-talk button whose label, background and reported state follow a touch gesture. DOWN
 * switches to release-to-send. Moving far enough above the view switches to release-to-cancel and
 * back. UP or CANCEL returns to press-to-speak, reports a click event and ends the gesture. Every
 * state change goes through notifyStateChanged, which sets the text and tells the single
 * OnStateChangeListener the old and new state.
 */
package me.ele.im.uikit.voice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.uikit.EIMTrackerCallback;
import me.ele.im.uikit.internal.Utils;

public class VoiceBoard extends AppCompatTextView {
    private static transient IpChange $ipChange;

    /**
     * Values for the State annotation; notifyStateChanged maps each one to its label, and the
     * listener receives them as from and to.
     */
    public static final int STATE_PRESS_TO_SPEAK = 0;
    public static final int STATE_RELEASE_TO_SEND = 1;
    public static final int STATE_RELEASE_TO_CANCEL = 2;

    private static final String TEXT_PRESS_TO_SPEAK = "按住 说话";
    private static final String TEXT_RELEASE_TO_SEND = "松开 发送";
    private static final String TEXT_RELEASE_TO_CANCEL = "松开 取消";

    @IntDef({STATE_PRESS_TO_SPEAK, STATE_RELEASE_TO_SEND, STATE_RELEASE_TO_CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * Starts at press-to-speak, matching the text set in init, so the first DOWN is reported as a
     * change from 0 to 1.
     */
    private int state = STATE_PRESS_TO_SPEAK;
    /**
     * A negative Y threshold set in init. Touches with Y below it lie that far above the view's
     * top edge.
     */
    private int validRange = 0;
    private OnStateChangeListener listener;
    private Drawable normalBg;
    private Drawable pressedBg;

    /**
     * Cleared by resetTouchEvent and set again only by ACTION_DOWN. While false, every touch event
     * is consumed without effect.
     */
    private boolean shouldInteract = true;

    private EIMTrackerCallback tracker;

    public VoiceBoard(Context context) {
        this(context, null);
    }

    public VoiceBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (!AndroidInstantRuntime.support($ipChange, "424539508")) {
            // Setup initialized text.
            setText(TEXT_PRESS_TO_SPEAK);
            // Because the threshold is negative, a finger inside the view or just above it keeps
            // release-to-send. Only a drag past this distance above the top edge switches to
            // cancel.
            validRange = Utils.dp2px(context, -48.0F);

            // Retrieve tracker if possible.
            tracker = (EIMTrackerCallback) context.getSystemService("me.ele.im.service.TRACKER");

            normalBg = ContextCompat.getDrawable(context, R.drawable.im_voice_board_normal);
            pressedBg = ContextCompat.getDrawable(context, R.drawable.im_voice_board_pressed);

            ViewCompat.setBackground(this, normalBg);
        } else {
            $ipChange.ipc$dispatch("424539508", new Object[]{this, context});
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!AndroidInstantRuntime.support($ipChange, "-463223197")) {
            final int action = event.getAction();

            // Reset interact flag each time a DOWN event is received.
            if (action == MotionEvent.ACTION_DOWN) {
                shouldInteract = true;
            }

            // Once the gesture has been reset, later MOVE and UP events are swallowed, so
            // UIClickData runs at most once per gesture.
            if (!shouldInteract) {
                return true;
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    setDrawableAsPressed(true);
                    notifyStateChanged(STATE_RELEASE_TO_SEND);
                    break;
                case MotionEvent.ACTION_MOVE:
                    setDrawableAsPressed(true);
                    // If validRange comes to -120 pixels, a Y of -130 gives cancel, while -100 or
                    // 50 gives send. Repeats are dropped by notifyStateChanged, so steady moves
                    // cause no extra callbacks.
                    if (event.getY() < validRange) {
                        notifyStateChanged(STATE_RELEASE_TO_CANCEL);
                    } else {
                        notifyStateChanged(STATE_RELEASE_TO_SEND);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP: the listener sees the same return to press-to-speak,
                // and the click is still reported.
                case MotionEvent.ACTION_UP:
                    resetTouchEvent();
                    UIClickData();
                    break;
            }
            // Returning true for every event keeps this view the target for the rest of the
            // gesture.
            return true;
        } else {
            return (Boolean) $ipChange.ipc$dispatch("-463223197", new Object[]{this, event});
        }
    }

    /**
     * Reports a click to EIMUTManager with the control name, the current cid data map and the
     * dot-joined key "bx24059.cx94091.dx94179".
     */
    private void UIClickData() {
        if (!AndroidInstantRuntime.support($ipChange, "-630087096")) {
            String cid = "cx94091";
            String chainId = "dx94179";
            String pageName = "bx24059";
            String controlName = "Click_IM_input_voice_button";
            Map<String, String> curCidMap = EIMUTManager.getCurCidDataMap();
            EIMUTManager.getInstance().trackClickEvent(this
                    , "IM"
                    , controlName
                    , String.format("%s.%s.%s", new Object[]{pageName, cid, chainId})
                    , curCidMap);
        } else {
            $ipChange.ipc$dispatch("-630087096", new Object[]{this});
        }
    }

    /**
     * Reports an exposure instead of a click. Only cid and chainId come from the caller, so ("x",
     * "c1", "d1") sends the key "bx24059.c1.d1".
     */
    public void UTTrackData(String controlName, String cid, String chainId) {
        if (!AndroidInstantRuntime.support($ipChange, "1329457806")) {
            String pageName = "bx24059";
            Map<String, String> curCidMap = EIMUTManager.getCurCidDataMap();
            EIMUTManager.getInstance().trackExposureView(this
                    , "IM"
                    , controlName
                    , String.format("%s.%s.%s", new Object[]{pageName, cid, chainId})
                    , curCidMap);
        } else {
            $ipChange.ipc$dispatch("1329457806", new Object[]{this, controlName, cid, chainId});
        }
    }

    /**
     * Runs on UP and CANCEL, and any caller in the package can also run it to end a gesture early.
     * shouldInteract is cleared first, so the rest of that gesture is ignored. The tracker fires
     * on every call, even when the state is already press-to-speak.
     */
    void resetTouchEvent() {
        if (!AndroidInstantRuntime.support($ipChange, "-1905258980")) {
            shouldInteract = false;
            setDrawableAsPressed(false);
            notifyStateChanged(STATE_PRESS_TO_SPEAK);
            if (tracker != null) {
                tracker.onTracker(getContext(), 3, null);
            }
        } else {
            $ipChange.ipc$dispatch("-1905258980", new Object[]{this});
        }
    }

    /**
     * Set a listener.
     *
     * @param listener The specific listener.
     */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        if (!AndroidInstantRuntime.support($ipChange, "-1649167668")) {
            this.listener = listener;
        } else {
            $ipChange.ipc$dispatch("-1649167668", new Object[]{this, listener});
        }
    }

    private void setDrawableAsPressed(boolean asPressed) {
        if (!AndroidInstantRuntime.support($ipChange, "864868800")) {
            ViewCompat.setBackground(this, asPressed ? pressedBg : normalBg);
        } else {
            $ipChange.ipc$dispatch("864868800", new Object[]{this, asPressed});
        }
    }

    /**
     * A state equal to the current one is dropped. this.state changes only after the listener
     * call, so the listener receives the old value as from.
     */
    private void notifyStateChanged(@State int state) {
        if (!AndroidInstantRuntime.support($ipChange, "188877483")) {
            if (state == this.state) {
                return;
            }
            // An int outside the three states changes no text, but it still reaches the listener
            // and is stored.
            switch (state) {
                case STATE_PRESS_TO_SPEAK:
                    setText(TEXT_PRESS_TO_SPEAK);
                    break;
                case STATE_RELEASE_TO_SEND:
                    setText(TEXT_RELEASE_TO_SEND);
                    break;
                case STATE_RELEASE_TO_CANCEL:
                    setText(TEXT_RELEASE_TO_CANCEL);
                    break;
            }
            if (listener != null) {
                listener.onStateChanged(this.state, state);
            }
            this.state = state;
        } else {
            $ipChange.ipc$dispatch("188877483", new Object[]{this, Integer.valueOf(state)});
        }
    }

    /**
     * The listener of state changed.
     */
    public interface OnStateChangeListener {

        /**
         * Method will be invoked when the voice board changing its state.
         *
         * @param from The original state.
         * @param to   The coming state.
         */
        void onStateChanged(@State int from, @State int to);
    }


}
