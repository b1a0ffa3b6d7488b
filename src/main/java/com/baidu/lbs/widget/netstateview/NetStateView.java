package com.baidu.lbs.widget.netstateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.baidu.lbs.util.Util;

/**
 * Holds a content view and the loading, empty and error views that stand in for it; one of them
 * shows at a time. States: -1 loading, 0 empty, 1 content, 2 error.
 */
public class NetStateView extends FrameLayout {
    private View mInnerView;
    private final View mLoadingView;
    private final BasicNetView mEmptyView;
    private final BasicNetView mErrorView;

    public NetStateView(Context context) {
        this(context, null);
    }

    /** Layouts (thirdservice_list_activity, activity_bargain_goods) inflate it through this one. */
    public NetStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEmptyView = BasicNetView$BasicNetViewFactory.getCommonEmptyNetView(context);
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mErrorView = BasicNetView$BasicNetViewFactory.getCommonErrorNetView(context);
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A transparent background lets the screen behind show; otherwise the states sit on white. */
    public void setTransparentMode(boolean transparent) {
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
    }

    /** The error view's retry button runs this listener. */
    public void setDefaultRetryClickListener(OnClickListener listener) {
        mErrorView.setRetryOnclickListener(listener);
    }

    public void setInnerView(View innerView) {
        mInnerView = innerView;
    }

    public void setNetState(int state) {
        showOnly(state == -1 ? mLoadingView : state == 0 ? mEmptyView : state == 2 ? mErrorView : mInnerView);
    }

    private void showOnly(View shown) {
        for (View view : new View[]{mLoadingView, mEmptyView, mErrorView, mInnerView}) {
            if (view == null) {
                continue;
            }
            if (view == shown) {
                Util.showView(view);
            } else {
                Util.hideView(view);
            }
        }
    }

    public View getmInnerView() {
        return mInnerView;
    }

    public View getmLoadingView() {
        return mLoadingView;
    }

    public BasicNetView getmEmptyView() {
        return mEmptyView;
    }

    public BasicNetView getmErrorView() {
        return mErrorView;
    }
}
