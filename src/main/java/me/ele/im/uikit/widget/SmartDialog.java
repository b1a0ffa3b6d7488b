/*
 * Bottom sheet dialog that remembers the view passed to setContentView. Each time the dialog is
 * shown, it registers a global layout listener on that view, or on the window's decor view when
 * none was stored.
 */
package me.ele.im.uikit.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class SmartDialog extends BottomSheetDialog {

    private int mAnchorHeight = 0;
    private int mScreenHeight = 0;
    private int mScrollHeight = 0;
    private int mDialogMarginVertical = 0;

    LinearLayout.LayoutParams mScrollViewLp;

    LinearLayout.LayoutParams mAnchorViewLp;

    private View mRootView;

    public SmartDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        // Called after super.show so the window's decor view exists when it is needed as the
        // fallback root.
        bindEvent();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only this one-argument overload records the root; content set through other overloads
        // leaves mRootView null, so bindEvent falls back to the decor view.
        mRootView = view;
    }

    private void bindEvent() {
        View root = mRootView != null ? mRootView : getWindow().getDecorView();
        root.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                    }
                });
    }

}
