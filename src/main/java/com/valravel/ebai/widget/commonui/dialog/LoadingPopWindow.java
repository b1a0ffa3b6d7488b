/*
 * Shows the loading layout in a full-screen, non-focusable popup over the anchor's window. The
 * constructor stores the context and anchor, then builds the popup in init. show places it with
 * left gravity and zero offsets, and dismiss closes it. Both swallow exceptions.
 */
package com.valravel.ebai.widget.commonui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.baidu.lbs.xinlingshou.R;

public class LoadingPopWindow {

    protected Context mContext;
    protected View mAnchor;
    private PopupWindow mPopupWindow;

    /**
     * The anchor is only the parent passed to showAtLocation, which takes its window from that
     * view.
     */
    public LoadingPopWindow(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        init();
    }
    
    /**
     * 展示 popwindow
     */
    public void show() {

        try {
            mPopupWindow.showAtLocation(mAnchor,
                    Gravity.LEFT, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 隐藏 popwindow
     */
    public void dismiss() {
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Alpha byte is 00, so the default background is fully transparent.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        // Not focusable, so key events such as back go to the window underneath rather than to the
        // popup.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(true);

        View loadingView = View.inflate(mContext, R.layout.pop_loading, null);

        mPopupWindow.setContentView(loadingView);
    }

    @Deprecated
    public void setDarkBackground() {
        // Black with alpha 0x7f (127 of 255), roughly half-opaque.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
    }
    @Deprecated
    public void setCustomBackground(int argb) {
        // argb is a packed alpha-red-green-blue int, as ColorDrawable takes it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(argb));
    }

    public PopupWindow getmPopupWindow(){
        return mPopupWindow;
    }


}
