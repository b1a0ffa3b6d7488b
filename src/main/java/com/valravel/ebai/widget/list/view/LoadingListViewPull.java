/*
 * Stacks a pull-to-refresh list, full-size empty and error labels and a centred loading label
 * inside a RelativeLayout, then switches which are visible. The constructor builds everything
 * through init. Callers use showLoading while work runs and refresh(isError) when it ends, which
 * picks the list, the empty label or the error label from the list's real row count. This class
 * never hides the list; the states differ only in which overlay covers it.
 */
package com.valravel.ebai.widget.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LoadingListViewPull extends RelativeLayout {
	private static transient IpChange $ipChange;
	private PullToRefreshListView mListView;
	private View mLoadingView;
	private View mEmptyView;
	private View mErrorView;
	protected Context mContext;

	public LoadingListViewPull(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set before init(), because the list construction and createTextView read it.
		mContext = context;
		init();
	}

	public LoadingListViewPull(Context context) {
		super(context);
		mContext = context;
		init();
	}

	/**
	 * Called from init() inside the constructor, so an override runs before a subclass's own field
	 * initializers and must not rely on them.
	 */
	public View createLoadingView() {
		IpChange ipChange = $ipChange;
		// When the static hook supports this method's key, the call and its arguments go to
		// ipc$dispatch and the body is skipped; every non-constructor method here checks the same
		// way.
		if (AndroidInstantRuntime.support(ipChange, "-1534331184")) {
			return (View) ipChange.ipc$dispatch("-1534331184", new Object[]{this});
		}
		TextView textView = createTextView();
		textView.setText("loading");
		return textView;
	}

	public View createEmptyView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1165852255")) {
			return (View) ipChange.ipc$dispatch("1165852255", new Object[]{this});
		}
		TextView textView = createTextView();
		textView.setText("empty");
		return textView;
	}

	public View createErrorView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-903321084")) {
			return (View) ipChange.ipc$dispatch("-903321084", new Object[]{this});
		}
		TextView textView = createTextView();
		textView.setText("error");
		return textView;
	}

	public PullToRefreshListView getListView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "477904474")) {
			return (PullToRefreshListView) ipChange.ipc$dispatch("477904474", new Object[]{this});
		}
		return mListView;
	}

	public void showLoading() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "96170548")) {
			ipChange.ipc$dispatch("96170548", new Object[]{this});
		} else if (!mListView.isRefreshing()) {
			mLoadingView.setVisibility(View.VISIBLE);
			showListView();
		}
	}

	public void hideLoading() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1929388601")) {
			ipChange.ipc$dispatch("1929388601", new Object[]{this});
			return;
		}
		mLoadingView.setVisibility(View.INVISIBLE);
	}

	public void refresh(boolean isError) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-145803908")) {
			ipChange.ipc$dispatch("-145803908", new Object[]{this, new Boolean(isError)});
		} else if (getListItemCount() == 0) {
			if (isError) {
				showErrorView();
			} else {
				showEmptyView();
			}
		} else {
			showListView();
		}
	}

	private void init() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2009153657")) {
			ipChange.ipc$dispatch("-2009153657", new Object[]{this});
			return;
		}
		// Children are added list first and loading last, and a RelativeLayout draws in child
		// order, so the overlays cover the list.
		mListView = new PullToRefreshListView(mContext);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(mListView, layoutParams);

		mEmptyView = createEmptyView();
		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(mEmptyView, layoutParams);

		mErrorView = createErrorView();
		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(mErrorView, layoutParams);

		mLoadingView = createLoadingView();
		// Unlike the full-size overlays, the loading label wraps its text and is centred, leaving
		// the list visible around it.
		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_IN_PARENT);
		addView(mLoadingView, layoutParams);

		// Starts with only the list showing.
		showListView();
		hideLoading();
	}

	private int getListItemCount() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2138883970")) {
			return ((Integer) ipChange.ipc$dispatch("2138883970", new Object[]{this})).intValue();
		}
		// getRefreshableView() is the inner ListView, whose adapter counts header and footer rows
		// once any are added, so they are subtracted. With no adapter the count is 0, which
		// refresh treats as no data.
		ListAdapter listAdapter = mListView.getRefreshableView().getAdapter();
		if (listAdapter == null) {
			return 0;
		}
		return (listAdapter.getCount() - mListView.getRefreshableView().getHeaderViewsCount())
				- mListView.getRefreshableView().getFooterViewsCount();
	}

	private void showListView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-314189289")) {
			ipChange.ipc$dispatch("-314189289", new Object[]{this});
			return;
		}
		mEmptyView.setVisibility(View.INVISIBLE);
		mErrorView.setVisibility(View.INVISIBLE);
	}

	private void showEmptyView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1224520542")) {
			ipChange.ipc$dispatch("1224520542", new Object[]{this});
			return;
		}
		mEmptyView.setVisibility(View.VISIBLE);
		mErrorView.setVisibility(View.INVISIBLE);
	}

	private void showErrorView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1569238595")) {
			ipChange.ipc$dispatch("1569238595", new Object[]{this});
			return;
		}
		mEmptyView.setVisibility(View.INVISIBLE);
		mErrorView.setVisibility(View.VISIBLE);
	}

	private TextView createTextView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "597035069")) {
			return (TextView) ipChange.ipc$dispatch("597035069", new Object[]{this});
		}
		TextView textView = new TextView(mContext);
		// Opaque grey text at 54 raw pixels, not scaled by screen density, centred so it sits in
		// the middle of the full-size overlays.
		textView.setTextColor(0xFF999999);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}
}
