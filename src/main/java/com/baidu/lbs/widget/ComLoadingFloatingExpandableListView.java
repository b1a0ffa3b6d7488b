package com.baidu.lbs.widget;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.widget.netstateview.BasicNetView;
import com.baidu.lbs.widget.netstateview.BasicNetView$BasicNetViewFactory;
import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

/**
 * An expandable list whose group header floats at the top, with the app's loading, empty and error
 * views laid over it (the same views ComLoadingListViewPull shows for a plain list).
 */
public class ComLoadingFloatingExpandableListView extends RelativeLayout {
    protected Context mContext;
    private FloatingGroupExpandableListView mListView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private TextView mEmptyTv;
    private ImageView mImageView;
    private Button mRetryBtn;

    public ComLoadingFloatingExpandableListView(Context context) {
        this(context, null);
    }

    public ComLoadingFloatingExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mListView = new FloatingGroupExpandableListView(context, attrs);
        mListView.setGroupIndicator(null);
        mListView.setSelector(R.drawable.com_listview_sltor);
        mListView.setDivider(null);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        BasicNetView emptyView = BasicNetView$BasicNetViewFactory.getCommonEmptyNetView(context);
        mEmptyTv = emptyView.getTextView();
        mImageView = emptyView.getImageView();
        mEmptyView = emptyView;
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        BasicNetView errorView = BasicNetView$BasicNetViewFactory.getCommonErrorNetView(context);
        mRetryBtn = errorView.getButton();
        mErrorView = errorView;
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added last so it draws over the list while a request is on its way.
        mLoadingView = View.inflate(context, R.layout.com_normal_bar_tip, (ViewGroup) null);
        LayoutParams loadingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mLoadingView, loadingParams);

        showListView();
        hideLoading();
    }

    public FloatingGroupExpandableListView getListView() {
        return mListView;
    }

    public void setEmptyText(String text) {
        mEmptyTv.setText(text);
    }

    public void setEmptyDrawable(int resId) {
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setImageDrawable(ContextCompat.getDrawable(mContext, resId));
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mRetryBtn.setOnClickListener(listener);
    }

    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        showListView();
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Call after the adapter's data changes: with no rows the error view shows when isError is
     * true and the empty view otherwise; with rows both are hidden.
     */
    public void refresh(boolean isError) {
        ListAdapter adapter = mListView.getAdapter();
        int count = adapter == null ? 0
                : adapter.getCount() - mListView.getHeaderViewsCount() - mListView.getFooterViewsCount();
        if (count > 0) {
            showListView();
        } else {
            mEmptyView.setVisibility(isError ? View.INVISIBLE : View.VISIBLE);
            mErrorView.setVisibility(isError ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void showListView() {
        mEmptyView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.INVISIBLE);
    }
}
