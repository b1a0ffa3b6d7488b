/*
 * Wraps a full-screen PopupWindow that shows an inflated loading view over a translucent black
 * backdrop, positioned through a caller-supplied anchor view. The constructor builds and
 * configures the window once through init; after that, show and dismiss toggle it, and
 * setTransparentBackground swaps the backdrop. init, show, dismiss and setTransparentBackground
 * first ask PatchProxy whether the static changeQuickRedirect takes over the call.
 */
package com.baidu.lbs.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingPopWindow {

    /**
     * Shared by all instances: when PatchProxy.isSupport accepts it, a guarded method hands its
     * call to accessDispatch and skips its own body, and each method passes its own numeric key to
     * both calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PopupWindow mPopupWindow;

    protected Context mContext;

    /**
     * Passed to showAtLocation, which uses it only to find the window to show over, since the
     * offsets are fixed at zero.
     */
    protected View mAnchor;

    public LoadingPopWindow(Context context, View anchor) {
        this.mContext = context;
        this.mAnchor = anchor;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5118, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5118, new Class[0], Void.TYPE);
            return;
        }
        // A width and height of -1 (MATCH_PARENT) make the popup cover the whole window, so the
        // backdrop set below dims everything around the loading content.
        mPopupWindow = new PopupWindow(-1, -1);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7F000000));
        // Not focusable, so the Back key is not consumed by the popup while loading is shown.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(true);
        View contentView = View.inflate(mContext, 2130903565, null);
        mPopupWindow.setContentView(contentView);
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5117, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5117, new Class[0], Void.TYPE);
            return;
        }
        // Any exception is printed and swallowed, so callers can dismiss without checking whether
        // the window is showing.
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

    /**
     * Alpha byte 0x00 makes the fill fully transparent, which removes the dimming set in init.
     */
    public void setTransparentBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5119, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5119, new Class[0], Void.TYPE);
            return;
        }
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5116, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5116, new Class[0], Void.TYPE);
            return;
        }
        try {
            // Gravity.LEFT with zero offsets pins the full-size popup to the window's left edge;
            // failures are printed rather than thrown.
            mPopupWindow.showAtLocation(mAnchor, Gravity.LEFT, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
