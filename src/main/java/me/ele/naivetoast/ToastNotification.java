/*
 * Holds the position, duration and view for one toast and attaches that view by one of three
 * routes. With an outer Window it adds the view to that window's content; otherwise it adds a
 * TYPE_TOAST window through WindowManager, and if that throws BadTokenException it adds the view
 * to the content container of the activity that was on top at construction. nextView is the view
 * asked for and shownView the one attached; addedToContent records which route hideToast must
 * undo. showToast and hideToast are also exposed as runnables so a scheduler can call them.
 */
package me.ele.naivetoast;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.baidu.lbs.xinlingshou.R;

public class ToastNotification {
    private static final String TAG = "ToastNotification";
    private String message;
    private int duration = NaiveToast.LENGTH_SHORT;
    private View nextView;
    private View shownView;
    /**
     * Reads the field before it is assigned, so the starting gravity is 0 until setGravity is
     * called.
     */
    private int gravity = defaultGravity();
    private int offsetX;
    private int offsetY;
    private float horizontalMargin;
    private float verticalMargin;
    private Window outerWindow;

    private WindowManager.LayoutParams windowParams;
    private WindowManager windowManager;

    /**
     * Neither showToast nor hideToast changes this flag; callers set and read it.
     */
    private boolean showing;
    private boolean addedToContent;
    /**
     * Captured once in the constructor and cleared after a local toast is hidden, so later
     * failures on this instance have no fallback.
     */
    private ViewGroup fallbackParent;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public void setY(int y) {
        this.offsetY = y;
    }

    public int getY() {
        return offsetY;
    }

    public void setX(int x) {
        this.offsetX = x;
    }

    public int getX() {
        return offsetX;
    }

    public void setHorizontalMargin(float horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    public void setVerticalMargin(float verticalMargin) {
        this.verticalMargin = verticalMargin;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNextView(View nextView) {
        this.nextView = nextView;
    }

    /**
     * Width, height, format, animation, type and flags are fixed here; gravity, offsets and
     * margins are copied in by showToast each time.
     */
    public ToastNotification() {
        windowParams = new WindowManager.LayoutParams();
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.gravity = Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL;
        windowParams.windowAnimations = R.style.TOAST_ANIM;
        windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        findContentView();
    }

    private void findContentView() {
        Activity activity = NaiveAppRuntimeCallback.getInstance().getCurrentTopActivity();
        if (activity != null) {
            View decorView = activity.findViewById(Window.ID_ANDROID_CONTENT);
            if (decorView instanceof ViewGroup) {
                fallbackParent = (ViewGroup) decorView;
            }
        }
    }

    public boolean isCanShowLocalToast() {
        if (fallbackParent != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void showToast() {
        // Returns when nothing is requested or the same view is already attached, which prevents
        // adding one view twice.
        if (nextView == null || shownView == nextView) {
            return;
        }
        // Detaches any earlier view first, so only one view from this notification is attached at
        // a time.
        hideToast();
        shownView = nextView;
        Context context = shownView.getContext().getApplicationContext();
        if (context == null) {
            context = shownView.getContext();
        }
        // The outer-window route ignores the window parameters and places the view centred, with
        // only the bottom margin from offsetY.
        if (outerWindow != null) {
            outerWindow.addContentView(shownView, createContentParams());
            Animation animation = AnimationUtils.loadAnimation(shownView.getContext(), R.anim.fade_in);
            shownView.startAnimation(animation);
            return;
        }
        windowParams.gravity = gravity;
        windowParams.y = offsetY;
        windowParams.x = offsetX;
        windowParams.horizontalMargin = horizontalMargin;
        windowParams.verticalMargin = verticalMargin;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // A view still attached elsewhere would make addView throw, so it is removed first.
        if (shownView != null && shownView.getParent() != null) {
            windowManager.removeView(shownView);
        }
        try {
            windowManager.addView(shownView, windowParams);
            Log.d(TAG, "showToast: window");
        } catch (WindowManager.BadTokenException e) {
            if (NaiveToast.getToastCallback() != null) {
                NaiveToast.getToastCallback().onToastFailed(e);
            }
            if (isCanShowLocalToast()) {
                Log.d(TAG, "showToast: local");
                fallbackParent.addView(shownView, createContentParams());
                Animation animation = AnimationUtils.loadAnimation(shownView.getContext(), R.anim.fade_in);
                shownView.startAnimation(animation);
                addedToContent = true;
            }
        }
    }

    /**
     * Picks the removal that matches how the view was added, then clears shownView so a later
     * showToast can attach a view again.
     */
    public void hideToast() {
        if (shownView != null) {
            if (null != outerWindow) {
                ViewParent parent = shownView.getParent();
                if (null != parent && parent.getParent() instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(shownView);
                }
            } else {
                if (addedToContent) {
                    // The fade-out starts on a view that is removed straight after.
                    Animation animation = AnimationUtils.loadAnimation(shownView.getContext(), R.anim.fade_out);
                    shownView.startAnimation(animation);
                    fallbackParent.removeView(shownView);
                    fallbackParent = null;
                    addedToContent = false;
                } else {
                    try {
                        windowManager.removeView(shownView);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
            shownView = null;
        }
    }

    /**
     * Centres the view in its parent; offsetY becomes a bottom margin, e.g. 40 pushes the view up
     * by half of 40 pixels, while makeText's offset of 0 leaves it exactly centred.
     */
    private FrameLayout.LayoutParams createContentParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.bottomMargin = offsetY;
        return params;
    }

    private int defaultGravity(){
        return gravity;
    }

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showToast();
        }
    };
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideToast();
            // Clearing the request means a later show does nothing until setNextView is called
            // again.
            nextView = null;
        }
    };

    public Runnable getShowRunnable() {
        return showRunnable;
    }

    public Runnable getHideRunnable() {
        return hideRunnable;
    }

    public void setOuterWindow(Window outerWindow) {
        this.outerWindow = outerWindow;
    }
}
