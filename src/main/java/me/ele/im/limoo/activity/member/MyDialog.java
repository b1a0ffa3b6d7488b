/*
 * A Dialog whose window lets touches outside it reach the windows behind, while still reporting
 * those outside touches to an optional listener.
 */
package me.ele.im.limoo.activity.member;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

public class MyDialog extends Dialog {

    public interface onOutSideClickListener {
        void onClick();
    }

    private onOutSideClickListener onOutSideClickListener;

    public void setOnOutSideClickListener(MyDialog.onOutSideClickListener onOutSideClickListener) {
        this.onOutSideClickListener = onOutSideClickListener;
    }

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCH_MODAL sends touches outside the window to whatever is behind it.
        // FLAG_WATCH_OUTSIDE_TOUCH still delivers an ACTION_OUTSIDE event to this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The outside touch is consumed before super.onTouchEvent runs, so the base Dialog's own
        // outside-touch handling does not run for that event.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            if (onOutSideClickListener != null) {
                onOutSideClickListener.onClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
