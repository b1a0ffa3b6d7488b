/*
 * Wraps a pull-to-refresh scroll view in a RelativeLayout, with an error text and a centered
 * loading label above it. Unlike the list variants it has no empty text, and the scroll view
 * itself starts hidden, together with both labels. The caller adds content with setContentView,
 * may show the loading label, and then calls refresh(error): false reveals the scroll view, while
 * true hides it and shows the error text. Each non-trivial method first gives PatchProxy the
 * chance to take the call through the shared static changeQuickRedirect, running its own body only
 * when PatchProxy.isSupport returns false.
 */
package com.baidu.lbs.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingScrollViewPull extends RelativeLayout {
    /**
     * Shared by all instances; when PatchProxy.isSupport returns true, PatchProxy.accessDispatch
     * performs a method's work instead of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned before init, which uses it to create the label views.
     */
    protected Context mContext;
    /**
     * Hidden from init until refresh(false) makes it visible, so content added earlier stays
     * unseen until then.
     */
    private PullToRefreshScrollView mScrollView;
    private View mLoadingView;
    private View mErrorView;

    public LoadingScrollViewPull(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // init runs the public create methods during construction, so a subclass override runs
        // before that subclass's fields are initialized.
        init();
    }

    public LoadingScrollViewPull(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Goes through the PullToRefreshScrollView's own addView; nothing here changes visibility, so
     * the content appears only after refresh(false).
     */
    public void setContentView(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, 428, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, 428, new Class[]{View.class}, Void.TYPE);
        } else {
            mScrollView.addView(contentView);
        }
    }

    public PullToRefreshScrollView getScrollView() {
        return mScrollView;
    }

    /**
     * Skipped while a pull is in progress. Otherwise it shows the label and hides the error text,
     * but leaves the scroll view's visibility alone, so on a first load the label appears over an
     * empty area.
     */
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 429, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 429, new Class[0], Void.TYPE);
        } else if (!mScrollView.isRefreshing()) {
            mLoadingView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Changes only the label; refresh decides whether the scroll view or the error text shows
     * next.
     */
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 430, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 430, new Class[0], Void.TYPE);
        } else {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * No item count is consulted here: the flag alone chooses, so refresh(false) always reveals
     * the scroll view even if no content was added.
     */
    public void refresh(boolean error) {
        if (PatchProxy.isSupport(new Object[]{new Byte(error ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 431, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(error ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 431, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (error) {
            showErrorView();
        } else {
            showScrollView();
        }
    }

    /**
     * Overridable; only its visibility is changed afterwards, so any View works as a replacement.
     */
    public View createLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 432, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 432, new Class[0], View.class);
        } else {
            View loadingView = createTextView();
            ((TextView) loadingView).setText("loading");
            return loadingView;
        }
    }

    public View createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 433, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 433, new Class[0], View.class);
        } else {
            View errorView = createTextView();
            ((TextView) errorView).setText("error");
            return errorView;
        }
    }

    /**
     * Children are added scroll view, error, loading; later ones draw on top in a RelativeLayout,
     * so the centered label sits above the error text.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 434, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 434, new Class[0], Void.TYPE);
            return;
        }
        mScrollView = new PullToRefreshScrollView(mContext);
        LayoutParams scrollViewLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mScrollView, scrollViewLayoutParams);

        mErrorView = createErrorView();
        LayoutParams errorViewLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mErrorView, errorViewLayoutParams);

        mLoadingView = createLoadingView();
        LayoutParams loadingViewLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        loadingViewLayoutParams.addRule(CENTER_IN_PARENT);
        addView(mLoadingView, loadingViewLayoutParams);

        // All three children start invisible; the scroll view needs refresh(false) and the label
        // needs showLoading before either appears.
        mScrollView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.INVISIBLE);
        mLoadingView.setVisibility(View.INVISIBLE);
    }

    private TextView createTextView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 435, new Class[0], TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 435, new Class[0], TextView.class);
        } else {
            TextView textView = new TextView(mContext);
            // Opaque gray text with size in raw pixels, fixed regardless of screen density;
            // centered gravity matters for the full-size error view.
            textView.setTextColor(0xff999999);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54f);
            textView.setGravity(Gravity.CENTER);
            return textView;
        }
    }

    private void showScrollView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 436, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 436, new Class[0], Void.TYPE);
        } else {
            // Both views are set together so the error text and the content never show at once.
            mScrollView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.INVISIBLE);
        }
    }

    private void showErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 437, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 437, new Class[0], Void.TYPE);
            return;
        }
        mScrollView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.VISIBLE);
    }
}
