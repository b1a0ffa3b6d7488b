package com.valravel.ebai.niceuilib.pulltorefresh.netstateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows one of four views by the state of a list's data: -1 loading, 0 empty, 1 the list itself
 * (the inner view), 2 error. The loading, empty and error views are defaults until customized; a
 * retry listener set on the error view's button runs a new load.
 */
public class NiceNetStateView extends FrameLayout {
    private View mInnerView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private OnClickListener retryClickListener;

    public NiceNetStateView(Context context) {
        this(context, null);
    }

    public NiceNetStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progress = new ProgressBar(context);
        FrameLayout loading = new FrameLayout(context);
        loading.addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        customizeLoadingView(loading);
        customizeEmptyView(NiceBasicNetView.BasicNetViewFactory.getCommonEmptyNetView(context));
        customizeErrorView(NiceBasicNetView.BasicNetViewFactory.getCommonErrorNetView(context));
    }

    /** The list that the content state shows; it stays where it is in the layout. */
    public void setInnerView(View innerView) {
        mInnerView = innerView;
    }

    public void setNetState(int state) {
        show(mLoadingView, state == -1);
        show(mEmptyView, state == 0);
        show(mInnerView, state == 1);
        show(mErrorView, state == 2);
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
        return view;
    }

    public void customizeLoadingView(View loadingView) {
        mLoadingView = replace(mLoadingView, loadingView);
    }

    public void customizeEmptyView(View emptyView) {
        mEmptyView = replace(mEmptyView, emptyView);
    }

    public void customizeErrorView(View errorView) {
        mErrorView = replace(mErrorView, errorView);
        applyRetry();
    }

    /** Runs the listener when the error view's retry button, or else the error view, is tapped. */
    public void setDefaultRetryClickListener(OnClickListener listener) {
        retryClickListener = listener;
        applyRetry();
    }

    private void applyRetry() {
        if (retryClickListener == null || mErrorView == null) {
            return;
        }
        if (mErrorView instanceof NiceBasicNetView && ((NiceBasicNetView) mErrorView).getButton() != null) {
            ((NiceBasicNetView) mErrorView).getButton().setOnClickListener(retryClickListener);
        } else {
            mErrorView.setOnClickListener(retryClickListener);
        }
    }

    public View getmInnerView() {
        return mInnerView;
    }

    public View getmLoadingView() {
        return mLoadingView;
    }

    public View getmEmptyView() {
        return mEmptyView;
    }

    public View getmErrorView() {
        return mErrorView;
    }
}
