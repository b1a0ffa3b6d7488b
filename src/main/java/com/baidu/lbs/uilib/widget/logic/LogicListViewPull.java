/*
 * Builds a RelativeLayout holding a pull-to-refresh ListView with empty, error and loading views
 * stacked over it, each full size except the centered loading view. refresh(isError) decides from
 * the real row count whether to show the list, the empty view or the error view. showLoading and
 * hideLoading toggle the loading view on their own. The overlay views come from overridable
 * factory methods, and the defaults are grey text labels.
 */
package com.baidu.lbs.uilib.widget.logic;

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

/**
 * Views are built in init() from the constructors, after LogicNetView's constructor has already
 * set up the network callback.
 */
public abstract class LogicListViewPull<T> extends LogicNetView<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in each constructor before init() because init() and the view factories build their
     * views with it.
     */
    protected Context mContext;
    private PullToRefreshListView mListView;

    /**
     * Only one of the empty and error views is visible at a time; both are hidden while the list
     * has rows.
     */
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;

    /**
     * Called once from init() during construction; an override must return a non-null view because
     * it is added and later toggled.
     */
    public View createLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 383, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 383, new Class[0], View.class);
        }
        TextView textView = createTextView();
        textView.setText("loading");
        return textView;
    }

    public View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 384, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 384, new Class[0], View.class);
        }
        TextView textView = createTextView();
        textView.setText("empty");
        return textView;
    }

    public View createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 385, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 385, new Class[0], View.class);
        }
        TextView textView = createTextView();
        textView.setText("error");
        return textView;
    }

    public PullToRefreshListView getListView() {
        return mListView;
    }

    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 386, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 386, new Class[0], Void.TYPE);
        } else if (!mListView.isRefreshing()) {
            mLoadingView.setVisibility(View.VISIBLE);
            // Hides any empty or error view so the loading view is not drawn over them.
            showListView();
        }
    }

    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 387, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 387, new Class[0], Void.TYPE);
        } else {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rows on screen always win: for example, a failure on page three with 40 rows loaded still
     * shows the list, not the error view.
     */
    public void refresh(boolean isError) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 388, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 388, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (getListItemCount() == 0) {
            if (isError) {
                showErrorView();
            } else {
                showEmptyView();
            }
        } else {
            showListView();
        }
    }

    public int getListItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 389, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 389, new Class[0], Integer.TYPE)).intValue();
        }
        int count = 0;
        // When header or footer views exist, ListView.getAdapter returns a wrapper whose count
        // includes them, so they are subtracted; 12 entries with one header and one footer give 10
        // rows.
        ListAdapter listAdapter = ((ListView) mListView.getRefreshableView()).getAdapter();
        // Before any adapter is set the count stays 0, which refresh treats as an empty list.
        if (listAdapter != null) {
            count = listAdapter.getCount()
                    - ((ListView) mListView.getRefreshableView()).getHeaderViewsCount()
                    - ((ListView) mListView.getRefreshableView()).getFooterViewsCount();
        }
        return count;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 390, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 390, new Class[0], Void.TYPE);
            return;
        }
        // Children are added in this order, so later ones are drawn on top: the list is at the
        // bottom and the loading view is topmost.
        mListView = new PullToRefreshListView(mContext);
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mListView, listParams);

        mEmptyView = createEmptyView();
        LayoutParams emptyParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mEmptyView, emptyParams);

        mErrorView = createErrorView();
        LayoutParams errorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mErrorView, errorParams);

        mLoadingView = createLoadingView();
        // Unlike the other overlays, the loading view keeps its own size and is centered, so it
        // covers only the middle of the list.
        LayoutParams loadingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mLoadingView, loadingParams);

        // The initial state shows only the list, with empty, error and loading views hidden until
        // a request reports back.
        showListView();
        hideLoading();
    }

    private void showListView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 391, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 391, new Class[0], Void.TYPE);
            return;
        }
        // Leaves the loading view's visibility untouched; hideLoading handles that separately.
        mEmptyView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.INVISIBLE);
    }

    private void showEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 392, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 392, new Class[0], Void.TYPE);
            return;
        }
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.INVISIBLE);
    }

    private void showErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 393, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 393, new Class[0], Void.TYPE);
            return;
        }
        mEmptyView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by the three default overlay views, so they differ only in their text.
     */
    private TextView createTextView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 394, new Class[0], TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 394, new Class[0], TextView.class);
        }
        TextView textView = new TextView(mContext);
        textView.setTextColor(0xff999999);
        // 54 is raw pixels and does not follow screen density or the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Calls init() only after mContext is set.
     */
    public LogicListViewPull(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LogicListViewPull(Context context) {
        super(context);
        mContext = context;
        init();
    }
}
