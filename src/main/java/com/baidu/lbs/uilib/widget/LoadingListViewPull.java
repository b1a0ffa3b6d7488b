/*
 * Wraps a pull-to-refresh list in a RelativeLayout with an empty text, an error text and a
 * centered loading label layered above it. Construction runs init, which adds the four children in
 * drawing order and starts with only the list visible. Callers show or hide the label around a
 * load, then call refresh(error); refresh counts adapter rows, excluding headers and footers, to
 * decide whether the list, the empty text or the error text is shown. Every non-trivial method
 * checks PatchProxy with the shared static changeQuickRedirect first and runs its own body only
 * when PatchProxy.isSupport returns false.
 */
package com.baidu.lbs.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingListViewPull extends RelativeLayout {
    /**
     * One value for all instances; whenever PatchProxy.isSupport returns true for a method,
     * PatchProxy.accessDispatch handles the call and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set before init because init and createTextView need it to build views.
     */
    protected Context mContext;
    /**
     * Exposed by getListView so callers attach the adapter that getListItemCount later reads.
     */
    private PullToRefreshListView mListView;
    private View mLoadingView;
    /**
     * The empty and error overlays fill the parent; the show methods set both at once, leaving at
     * most one visible.
     */
    private View mEmptyView;
    private View mErrorView;

    public LoadingListViewPull(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The create methods are public and run from init during construction, so a subclass
        // override sees its own fields still uninitialized.
        init();
    }

    public LoadingListViewPull(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public View createLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 326, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 326, new Class[0], View.class);
        } else {
            View loadingView = createTextView();
            ((TextView) loadingView).setText("loading");
            return loadingView;
        }
    }

    /**
     * Overridable default for the no-data state; refresh shows it when the adapter has no rows and
     * no error is reported.
     */
    public View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 327, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 327, new Class[0], View.class);
        } else {
            View emptyView = createTextView();
            ((TextView) emptyView).setText("empty");
            return emptyView;
        }
    }

    /**
     * Overridable default shown by refresh only when there are no rows and error is true.
     */
    public View createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 328, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 328, new Class[0], View.class);
        } else {
            View errorView = createTextView();
            ((TextView) errorView).setText("error");
            return errorView;
        }
    }

    public PullToRefreshListView getListView() {
        return mListView;
    }

    /**
     * Skipped while isRefreshing is true, so a pull already under way gets no extra centered
     * label; otherwise it also clears both overlays so the label shows over the list alone.
     */
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 329, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 329, new Class[0], Void.TYPE);
        } else if (!mListView.isRefreshing()) {
            mLoadingView.setVisibility(View.VISIBLE);
            showListView();
        }
    }

    /**
     * Touches only the label; follow it with refresh to settle which overlay, if any, appears.
     */
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 330, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 330, new Class[0], Void.TYPE);
        } else {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rows win over the flag: refresh(true) with 4 rows shows the list. With 0 rows, refresh(true)
     * shows the error text and refresh(false) the empty text. The boolean is boxed as a Byte of 1
     * or 0 for PatchProxy.
     */
    public void refresh(boolean error) {
        if (PatchProxy.isSupport(new Object[]{new Byte(error ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 331, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(error ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 331, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (getListItemCount() == 0) {
            if (error) {
                showErrorView();
            } else {
                showEmptyView();
            }
        } else {
            showListView();
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 332, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 332, new Class[0], Void.TYPE);
            return;
        }
        // Adding order is list, empty, error, loading; later children draw on top in a
        // RelativeLayout, which keeps the label visible above a shown overlay.
        mListView = new PullToRefreshListView(mContext);
        LayoutParams listViewLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mListView, listViewLayoutParams);

        mEmptyView = createEmptyView();
        LayoutParams emptyViewLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mEmptyView, emptyViewLayoutParams);

        mErrorView = createErrorView();
        LayoutParams errorViewLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mErrorView, errorViewLayoutParams);

        // Unlike the overlays, the label wraps its content and is centered rather than covering
        // the list.
        mLoadingView = createLoadingView();
        LayoutParams loadingViewLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        loadingViewLayoutParams.addRule(CENTER_IN_PARENT);
        addView(mLoadingView, loadingViewLayoutParams);

        // Begins with the list visible and nothing over it; hideLoading depends on mLoadingView
        // being assigned above.
        showListView();
        hideLoading();
    }

    // Number of adapter items, not counting header and footer views
    private int getListItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 333, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 333, new Class[0], Integer.TYPE)).intValue();
        } else {
            // Example: an adapter reporting 6 rows with 2 headers and no footers gives 4; with no
            // adapter set the count stays 0 and refresh treats the list as empty.
            int emptyViewCount = 0;
            // The casts throw ClassCastException unless mListView.getRefreshableView() returns a ListView.
            ListAdapter listAdapter = ((ListView) mListView.getRefreshableView()).getAdapter();

            if (listAdapter != null) {
                emptyViewCount = listAdapter.getCount() -
                        ((ListView) mListView.getRefreshableView()).getHeaderViewsCount() -
                        ((ListView) mListView.getRefreshableView()).getFooterViewsCount();
            }

            return emptyViewCount;
        }
    }

    private void showListView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 334, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 334, new Class[0], Void.TYPE);
        } else {
            // INVISIBLE keeps the overlays in the layout; the list underneath is never hidden
            // here, only uncovered.
            mEmptyView.setVisibility(View.INVISIBLE);
            mErrorView.setVisibility(View.INVISIBLE);
        }
    }

    private void showEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 335, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 335, new Class[0], Void.TYPE);
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.INVISIBLE);
    }

    private void showErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 336, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 336, new Class[0], Void.TYPE);
            return;
        }
        mEmptyView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    private TextView createTextView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 337, new Class[0], TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 337, new Class[0], TextView.class);
        } else {
            TextView textView = new TextView(mContext);
            // Opaque gray text, 54 raw pixels, so its size is fixed regardless of screen density.
            textView.setTextColor(0xff999999);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54f);
            textView.setGravity(Gravity.CENTER);
            return textView;
        }
    }
}
