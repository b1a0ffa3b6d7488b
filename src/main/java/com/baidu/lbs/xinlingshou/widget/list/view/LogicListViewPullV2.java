/*
 * Stacks a pull-to-refresh list, an empty view, an error view and a centred loading view in one
 * RelativeLayout, and switches between them by visibility. The list itself is never hidden; the
 * other views are laid over it. Callers report a finished load through refresh, which counts real
 * rows with getListItemCount and picks the empty, error or list state. showLoading and hideLoading
 * drive the loading view on their own.
 */
package com.baidu.lbs.xinlingshou.widget.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class LogicListViewPullV2 extends RelativeLayout {
    private PullToRefreshListView mListView;
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    protected Context mContext;

    public LogicListViewPullV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public LogicListViewPullV2(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Called from init inside the constructor, so an override runs before the subclass's own
     * fields are initialised and must not depend on them.
     */
    public View createLoadingView() {
        TextView textView = createTextView();
        textView.setText("loading");
        return textView;
    }

    public View createEmptyView() {
        TextView textView = createTextView();
        textView.setText("empty");
        return textView;
    }

    public View createErrorView() {
        TextView textView = createTextView();
        textView.setText("error");
        return textView;
    }

    public PullToRefreshListView getListView() {
        return mListView;
    }

    public void showLoading() {
        // Skipped while the list is refreshing, so the loading view does not appear on top of the
        // pull gesture's own indicator.
        if (!mListView.isRefreshing()) {
            mLoadingView.setVisibility(VISIBLE);
            showListView();
        }
    }

    public void hideLoading() {
        mLoadingView.setVisibility(INVISIBLE);
    }

    public void refresh(boolean isNetError) {
        // An empty list shows the error view when isNetError is true and the empty view otherwise;
        // any rows leave only the list visible.
        if (getListItemCount() == 0) {
            if (isNetError) {
                showErrorView();
            } else {
                showEmptyView();
            }
        } else {
            showListView();
        }
    }

    public int getListItemCount() {
        int count = 0;
        ListAdapter adapter = mListView.getRefreshableView().getAdapter();
        if (adapter != null) {
            // The adapter's count includes header and footer views, so they are subtracted: 12
            // reported with 1 header and 1 footer gives 10 rows.
            count = adapter.getCount() - mListView.getRefreshableView().getHeaderViewsCount()
                    - mListView.getRefreshableView().getFooterViewsCount();
        }
        return count;
    }

    private void init() {
        mListView = new PullToRefreshListView(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mListView, params);

        mEmptyView = createEmptyView();
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mEmptyView, params);

        mErrorView = createErrorView();
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mErrorView, params);

        // Added last so it draws above the list and the state views; those fill the parent, while
        // this view only wraps its content.
        mLoadingView = createLoadingView();
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mLoadingView, params);

        // Starts in the list state with the loading view hidden.
        showListView();
        hideLoading();
    }

    private void showListView() {
        mEmptyView.setVisibility(INVISIBLE);
        mErrorView.setVisibility(INVISIBLE);
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(VISIBLE);
        mErrorView.setVisibility(INVISIBLE);
    }

    private void showErrorView() {
        mEmptyView.setVisibility(INVISIBLE);
        mErrorView.setVisibility(VISIBLE);
    }

    private TextView createTextView() {
        TextView textView = new TextView(mContext);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

}
