package com.baidu.lbs.pop;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A pop window anchored to one view of the page. The shop business page keeps one and closes it
 * on the back key while it shows.
 */
public class SingleButtonPopWindow {
    protected Context mContext;
    protected View mAnchor;
    private final PopupWindow mPopupWindow;

    public SingleButtonPopWindow(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        mPopupWindow = new PopupWindow(context);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
