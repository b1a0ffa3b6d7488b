/*
 * Detects the soft keyboard with an invisible popup of zero width and full height that resizes
 * with the input method, checking its visible frame on every global layout. The tallest bottom
 * edge seen so far is taken as the keyboard-free position. When the frame's bottom sits more than
 * a quarter of the screen above that position, the keyboard counts as open and the difference
 * counts as its height. The popup is shown from a posted runnable, so a listener set right after
 * construction is in place before the first layout.
 */
package me.ele.im.lmagex.activity;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.limoo.utils.OnKeyboardStateListener;
import me.ele.im.uikit.widget.Util;

public class EIMKeyboardStatePopupWindow extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    private static  transient /* synthetic */ IpChange $ipChange;

    private OnKeyboardStateListener listener;
    private Context context;
    private View anchorView;

    /**
     * Largest visible-frame bottom seen so far; this value only grows.
     */
    private int maxBottom = 0;
    /**
     * Together with lastKeyboardHeight, lets onGlobalLayout report only changes, not every layout
     * pass.
     */
    private boolean softKeyboardOpened = false;
    private int lastKeyboardHeight = 0;
    private int pendingDimension;
    private int pendingHeight;

    public EIMKeyboardStatePopupWindow(Context context, View anchor) {
        this.context = context;
        this.anchorView = anchor;
        setUpWindow();
    }

    private void setUpWindow() {
        if (AndroidInstantRuntime.support(this.$ipChange, "-565932792")) {
            this.$ipChange.ipc$dispatch("-565932792", new Object[]{this});
            return;
        }
        View popupView = new View(this.context);
        setContentView(popupView);
        setWidth(0);
        // The window shrinks when the keyboard shows.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        // Resize mode plus INPUT_METHOD_NEEDED make the popup's visible frame shrink when the
        // keyboard appears, which is what onGlobalLayout measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        if (this.anchorView == null) {
            return;
        }
        // Showing is posted so the anchor is attached to its window first; if showAtLocation still
        // throws, the exception is only printed.
        this.anchorView.post(new Runnable() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "-1747561324")) {
                    $ipChange.ipc$dispatch("-1747561324", new Object[]{this});
                } else if (anchorView != null) {
                    try {
                        showAtLocation(anchorView, 0, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onGlobalLayout() {
        if (AndroidInstantRuntime.support(this.$ipChange, "-738218836")) {
            this.$ipChange.ipc$dispatch("-738218836", new Object[]{this});
            return;
        }
        Rect r = new Rect();
        getContentView().getWindowVisibleDisplayFrame(r);
        if (r.bottom > this.maxBottom) {
            this.maxBottom = r.bottom;
        }
        // With a 2400 px screen and maxBottom 2400, a bottom of 1700 gives 1700 + 600 = 2300 <
        // 2400, so the keyboard is open with height 700; a bottom of 1900 gives 2500 and counts as
        // closed.
        boolean visible = r.bottom + Util.getScreenHeight(this.context) / 4 < this.maxBottom;
        int keyboardHeight = this.maxBottom - r.bottom;
        Log.w("Keyboard", "onGlobalLayout: ");
        Log.e("Keyboard", "keyboardHeight: " + keyboardHeight);
        Log.e("Keyboard", "visible: " + visible);
        Log.e("Keyboard", "lastKeyboardHeight: " + this.lastKeyboardHeight);
        Log.e("Keyboard", "isSoftKeyBoardOpened: " + this.softKeyboardOpened);
        if (visible) {
            // Also reports again when the height changes while the keyboard stays open.
            if (!this.softKeyboardOpened || this.lastKeyboardHeight != keyboardHeight) {
                this.softKeyboardOpened = true;
                this.lastKeyboardHeight = keyboardHeight;
                this.listener.onOpened(keyboardHeight);
            }
        } else if (this.softKeyboardOpened) {
            this.softKeyboardOpened = false;
            // Resetting the height means the next opening is reported even if it has the same
            // height as before.
            this.lastKeyboardHeight = 0;
            this.listener.onClosed();
        }
    }

    public void release() {
        if (AndroidInstantRuntime.support(this.$ipChange, "1862896267")) {
            this.$ipChange.ipc$dispatch("1862896267", new Object[]{this});
        } else {
            getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    public void setOnKeyboardStateListener(OnKeyboardStateListener listener) {
        if (AndroidInstantRuntime.support(this.$ipChange, "943371687")) {
            this.$ipChange.ipc$dispatch("943371687", new Object[]{this, listener});
        } else {
            this.listener = listener;
        }
    }
}
