/*
 * Inflates a layout into a floating view that can be dragged with a finger and still clicked. One
 * variant positions the view with FrameLayout margins; the other moves it inside a window through
 * WindowManager.LayoutParams x/y and updateViewLayout. All views share the static touch-tracking
 * fields at the bottom. A drag begins only after the finger moves more than 20 px from the down
 * point, so short taps still reach the click listener. The window variant stores its last dragged
 * position in posX/posY, and any window created later starts there.
 */
package com.alibaba.aes.autolog.util;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * 创建可拖动浮窗的小方法
 */

public class FloatViewUtil {

    /**
     * A value of -1 means no window view has been dragged yet, which makes the next window view
     * take the default right-edge position on its first layout.
     */
    private static int posX = -1;
    private static int posY = -1;

    public static int getPosX() {
        return posX;
    }

    public static int getPosY() {
        return posY;
    }


    public static View createFloatView(final Application application, int floatViewLayoutId, final View.OnClickListener buttonOnClickListener) {

        // On click, the weak reference is read first; if it has been cleared, the call falls back
        // to the listener captured directly by the anonymous class.
        final WeakReference<View.OnClickListener> clickListener = new WeakReference<>(buttonOnClickListener);

        final View mFloatLayout;

        FrameLayout.LayoutParams params;

        final WindowManager wm = (WindowManager) application
                .getSystemService(Context.WINDOW_SERVICE);

        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        mFloatLayout = LayoutInflater.from(application).inflate(floatViewLayoutId, null);
        mFloatLayout.setLayoutParams(params);

        // Measuring with UNSPECIFIED specs gives the view its natural size before it is attached,
        // and the margins below and the drag clamping depend on that size.
        mFloatLayout.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        // The view starts flush with the right edge at half the display height; with a 1080 px
        // display and a 120 px wide view, leftMargin is 960.
        params.leftMargin = wm.getDefaultDisplay().getWidth() - mFloatLayout.getMeasuredWidth();
        params.topMargin = wm.getDefaultDisplay().getHeight() / 2;


        mFloatLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {
                        beginX = event.getRawX();
                        beginY = event.getRawY();
                        isReadyToMove = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // isReadyToMove stays true until the next ACTION_DOWN, even if the finger
                        // returns within 20 px.
                        if (Math.abs(event.getRawY() - beginY) > 20 || Math.abs(event.getRawX() - beginX) > 20) {
                            // 开始移动
                            isReadyToMove = true;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_UP: {
                        break;
                    }
                }
                // While dragging, returning true consumes the event, including ACTION_UP, so
                // View's own click handling never sees the release and a drag does not fire a
                // click; returning false lets a tap through.
                if (isReadyToMove) {
                    // 移动手指时调用，x、y是getRawX()、getRawY()
                    FrameLayout.LayoutParams tL = (FrameLayout.LayoutParams) mFloatLayout.getLayoutParams();

                    //If the x position goes out of screen, fix that.
                    if ((int) event.getRawX() - mFloatLayout.getMeasuredWidth() / 2 > wm.getDefaultDisplay().getWidth() - mFloatLayout.getMeasuredWidth()) {
                        // The finger is kept at the view's horizontal centre, and the view is
                        // clamped to the screen: with a 1080 px display and a 120 px view, rawX
                        // 1050 gives 990, which exceeds 960, so the margin becomes 960, while rawX
                        // 30 gives -30 and the margin becomes 0.
                        tL.leftMargin = wm.getDefaultDisplay().getWidth() - mFloatLayout.getMeasuredWidth();
                    } else if ((int) event.getRawX() - mFloatLayout.getMeasuredWidth() / 2 < 0) {
                        tL.leftMargin = 0;
                    } else {
                        tL.leftMargin = (int) event.getRawX() - mFloatLayout.getMeasuredWidth() / 2;
                    }

                    // The vertical position is not clamped; it centres the view on the finger and
                    // then lifts it by another 25 px.
                    tL.topMargin = (int) event.getRawY() - mFloatLayout.getMeasuredHeight() / 2 - 25;
                    mFloatLayout.setLayoutParams(tL);
                    return true;
                }
                return false;
            }
        });
        mFloatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    final View.OnClickListener listener = clickListener.get();
                    if (listener != null) {
                        listener.onClick(v);
                    } else {
                        buttonOnClickListener.onClick(v);
                    }
                }
            }
        });
        return mFloatLayout;
    }

    /**
     * Both listeners call mWindowManager.updateViewLayout with the given layoutParams object, so
     * the view has to be added to that window manager with those same params; wm is used only to
     * read the display size.
     */
    public static View createWindowManagerFloatView(final Application application, final WindowManager mWindowManager, final WindowManager.LayoutParams layoutParams, int floatViewLayoutId, final View.OnClickListener buttonOnClickListener) {

        final WeakReference<View.OnClickListener> clickListener = new WeakReference<>(buttonOnClickListener);

        final View mFloatLayout;

        final WindowManager wm = (WindowManager) application
                .getSystemService(Context.WINDOW_SERVICE);

        mFloatLayout = LayoutInflater.from(application).inflate(floatViewLayoutId, null);


        mFloatLayout.setOnTouchListener(new View.OnTouchListener() {
            // These hold the window position captured at ACTION_DOWN, and each move adds the
            // finger's raw offset to them: a down at rawX 100 with x 500, then a move to rawX 160,
            // gives x 560.
            int paramX;
            int paramY;
            WindowManager.LayoutParams params;

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {
                        beginX = event.getRawX();
                        beginY = event.getRawY();
                        isReadyToMove = false;
                        paramX = layoutParams.x;
                        paramY = layoutParams.y;

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (Math.abs(event.getRawY() - beginY) > 20 || Math.abs(event.getRawX() - beginX) > 20) {
                            // 开始移动
                            isReadyToMove = true;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_UP: {
                        break;
                    }
                }
                if (isReadyToMove) {
                    // 移动手指时调用，x、y是getRawX()、getRawY()

                    layoutParams.x = paramX + (int) (event.getRawX() - beginX);
                    layoutParams.y = paramY + (int) (event.getRawY() - beginY);
                    // Saving the position statically lets the next window created by this method
                    // reopen where this one was left.
                    posX = layoutParams.x;
                    posY = layoutParams.y;

                    mWindowManager.updateViewLayout(mFloatLayout, layoutParams);
                    return true;
                }
                return false;
            }
        });
        mFloatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    final View.OnClickListener listener = clickListener.get();
                    if (listener != null) {
                        listener.onClick(v);
                    } else {
                        buttonOnClickListener.onClick(v);
                    }
                }
            }
        });
        mFloatLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            // This flag limits the initial placement to the first layout change, so the layout
            // changes later triggered by updateViewLayout during a drag do not reset the position.
            boolean isCreated = false;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!isCreated) {
                    isCreated = true;
                    // With no saved position, the default is the right edge, with y at half the
                    // display height minus the view height: for a 1920 px display and a 200 px
                    // view, y is 760.
                    layoutParams.x = posX != -1 ? posX : wm.getDefaultDisplay().getWidth() - mFloatLayout.getMeasuredWidth();
                    layoutParams.y = posY != -1 ? posY : wm.getDefaultDisplay().getHeight() / 2 - mFloatLayout.getMeasuredHeight();
                    mWindowManager.updateViewLayout(mFloatLayout, layoutParams);

                }
            }
        });
        return mFloatLayout;
    }

    /**
     * These fields are shared by every view both methods create, and each ACTION_DOWN on any of
     * those views overwrites them.
     */
    static float beginX, beginY;
    static boolean isReadyToMove;
}
