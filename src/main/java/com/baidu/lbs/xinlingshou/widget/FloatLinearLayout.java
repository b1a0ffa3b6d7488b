/*
 * Lets a LinearLayout be dragged up and down while touches still reach its children, and keeps it
 * on screen outside a 100 dp band at the top and bottom. init reads the screen size once.
 * onInterceptTouchEvent records the press, moves the view with layout() on each move event, and on
 * release takes over the gesture if the finger travelled more than 20 px. A handler can fade the
 * view to 30% opacity.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.utils.Utils;

public class FloatLinearLayout extends LinearLayout {
    private static transient IpChange $ipChange;
    private static final int ANIMATION_DURATION = 110;
    private static final float ASSIST_TOUCH_VIEW_ALPHA_RATE = 0.3f;
    private static final int FADE_OUT = 1;
    private int downActionY;
    private int lastX;
    private int lastY;
    /**
     * Bound to the looper of the thread that builds the view. A FADE_OUT message animates alpha
     * from 1.0 to ASSIST_TOUCH_VIEW_ALPHA_RATE over ANIMATION_DURATION ms, and the literals below
     * repeat those constants.
     */
    private Handler mHandler = new Handler() {
        private static transient IpChange $ipChange;

        public void handleMessage(Message message) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-307088391")) {
                ipChange.ipc$dispatch("-307088391", new Object[]{this, message});
            } else if (message.what == 1) {
                ObjectAnimator.ofFloat(FloatLinearLayout.this, "alpha", new float[]{1.0f, 0.3f}).setDuration(110).start();
            }
        }
    };
    private int screenHeight;
    private int screenWidth;
    private int topBottomDividerHeight;

    public FloatLinearLayout(Context context) {
        super(context);
        init();
    }

    public FloatLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public FloatLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1468320898")) {
            ipChange.ipc$dispatch("1468320898", new Object[]{this});
            return;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The band is 100 dp, for example 300 px at density 3. It sets the smallest allowed top
        // and is taken off the display height to give the largest allowed bottom.
        this.topBottomDividerHeight = Utils.dp2px(getContext(), 100.0f);
        this.screenWidth = displayMetrics.widthPixels;
        // With a 1920 px display and a 300 px band, screenHeight is 1620, so the view stays
        // between y 300 and 1620. These values are read only here, so later size changes are not
        // picked up.
        this.screenHeight = displayMetrics.heightPixels - this.topBottomDividerHeight;
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1823290061")) {
            return ((Boolean) ipChange.ipc$dispatch("-1823290061", new Object[]{this, motionEvent})).booleanValue();
        }
        // Raw action codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE. Any other
        // action goes straight to super.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Only the vertical finger movement since the last event is applied. The
                    // horizontal offset is zero, so x changes only through the clamps below.
                    int rawY = ((int) motionEvent.getRawY()) - this.lastY;
                    int left = getLeft() + 0;
                    int top = getTop() + rawY;
                    int right = getRight() + 0;
                    int bottom = getBottom() + rawY;
                    // Each clamp pins one edge and rebuilds the opposite edge from the current
                    // size, so the view is never stretched.
                    if (left < 0) {
                        right = 0 + getWidth();
                        left = 0;
                    }
                    int clampedRight = this.screenWidth;
                    if (right > clampedRight) {
                        left = clampedRight - getWidth();
                    } else {
                        clampedRight = right;
                    }
                    int dividerHeight = this.topBottomDividerHeight;
                    if (top < dividerHeight) {
                        bottom = dividerHeight + getHeight();
                        top = dividerHeight;
                    }
                    // For a 200 px tall view with screenHeight 1620, dragging top to 1500 gives
                    // bottom 1700. That exceeds 1620, so top becomes 1420 and bottom 1620.
                    int clampedBottom = this.screenHeight;
                    if (bottom > clampedBottom) {
                        top = clampedBottom - getHeight();
                    } else {
                        clampedBottom = bottom;
                    }
                    // Places the view directly, not through layout params, then saves the raw
                    // point as the base for the next move.
                    layout(left, top, clampedRight, clampedBottom);
                    this.lastX = (int) motionEvent.getRawX();
                    this.lastY = (int) motionEvent.getRawY();
                }
            } else if (Math.abs(((int) motionEvent.getRawY()) - this.downActionY) > 20) {
                // If the finger moved more than 20 px vertically since the press, intercepting on
                // release sends the children a cancel, so the drag is not read as a tap. Shorter
                // moves pass through as taps.
                return true;
            }
        } else {
            this.lastX = (int) motionEvent.getRawX();
            this.lastY = (int) motionEvent.getRawY();
            this.downActionY = (int) motionEvent.getRawY();
        }
        // Returning super's result lets children keep receiving down and move events, so dragging
        // does not block their taps.
        return super.onInterceptTouchEvent(motionEvent);
    }
}
