package com.baidu.lbs.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small tip shown just below a view; dismissPop closes it on its own after a few seconds.
 */
public class TipPopWindow {
    private static final long SHOW_MILLIS = 3000;
    private final View mAnchor;
    private final TextView mTip;
    private final PopupWindow mPopupWindow;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TipPopWindow(Context context, View anchor) {
        mAnchor = anchor;
        mTip = new TextView(context);
        mTip.setBackgroundColor(0xCC000000);
        mTip.setTextColor(0xFFFFFFFF);
        mTip.setPadding(16, 8, 16, 8);
        mPopupWindow = new PopupWindow(mTip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTip(String tip) {
        mTip.setText(tip);
    }

    public void show() {
        try {
            mPopupWindow.showAsDropDown(mAnchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Closes the tip a few seconds from now. */
    public void dismissPop() {
        mHandler.postDelayed(() -> {
            try {
                mPopupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, SHOW_MILLIS);
    }
}
