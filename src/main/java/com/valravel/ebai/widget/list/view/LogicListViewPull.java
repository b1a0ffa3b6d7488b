/*
 * Adds a pull-to-refresh list with empty, error and loading labels to the LogicNetView base it
 * extends, for subclasses that load rows and then report the outcome. The list and three text
 * views are stacked in a RelativeLayout during construction. showLoading and hideLoading toggle
 * the centred loading label, and refresh(isError) picks which overlay covers the list from the
 * number of data rows. This class never hides the list, and a subclass can replace the default
 * labels through the public create*View factories.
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
import com.valravel.ebai.widget.baseui.LogicNetView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class LogicListViewPull<T> extends LogicNetView<T> {
	private static transient IpChange $ipChange;
	private PullToRefreshListView mListView;
	private View mLoadingView;
	private View mEmptyView;
	private View mErrorView;
	protected Context mContext;

	public LogicListViewPull(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stored before init(), which reads it to create the list and the labels.
		mContext = context;
		init();
	}

	public LogicListViewPull(Context context) {
		super(context);
		mContext = context;
		init();
	}

	/**
	 * Invoked by init() from the constructor, so an override runs before a subclass's field
	 * initializers.
	 */
	public View createLoadingView() {
		IpChange ipChange = $ipChange;
		// When the static hook supports this method's key, the call and its arguments go to
		// ipc$dispatch and the body is skipped; every non-constructor method here does the same.
		if (AndroidInstantRuntime.support(ipChange, "769639986")) {
			return (View) ipChange.ipc$dispatch("769639986", new Object[]{this});
		}
		TextView textView = createTextView();
		textView.setText("loading");
		return textView;
	}

	public View createEmptyView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1763590591")) {
			return (View) ipChange.ipc$dispatch("-1763590591", new Object[]{this});
		}
		TextView textView = createTextView();
		textView.setText("empty");
		return textView;
	}

	public View createErrorView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "462203366")) {
			return (View) ipChange.ipc$dispatch("462203366", new Object[]{this});
		}
		TextView textView = createTextView();
		textView.setText("error");
		return textView;
	}

	public PullToRefreshListView getListView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1598513976")) {
			return (PullToRefreshListView) ipChange.ipc$dispatch("1598513976", new Object[]{this});
		}
		return mListView;
	}

	public void showLoading() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "704694166")) {
			ipChange.ipc$dispatch("704694166", new Object[]{this});
		} else if (!mListView.isRefreshing()) {
			mLoadingView.setVisibility(View.VISIBLE);
			showListView();
		}
	}

	public void hideLoading() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1757055077")) {
			ipChange.ipc$dispatch("-1757055077", new Object[]{this});
			return;
		}
		mLoadingView.setVisibility(View.INVISIBLE);
	}

	public void refresh(boolean isError) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-297882790")) {
			ipChange.ipc$dispatch("-297882790", new Object[]{this, new Boolean(isError)});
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

	/**
	 * LogicListView reads this after a failure or cancel to decide whether to disable pulling.
	 */
	public int getListItemCount() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-243302560")) {
			return ((Integer) ipChange.ipc$dispatch("-243302560", new Object[]{this})).intValue();
		}
		// The inner ListView's adapter includes header and footer rows once any are added, so they
		// are subtracted; no adapter counts as 0, which refresh treats as no data.
		ListAdapter listAdapter = mListView.getRefreshableView().getAdapter();
		if (listAdapter == null) {
			return 0;
		}
		return (listAdapter.getCount() - mListView.getRefreshableView().getHeaderViewsCount())
				- mListView.getRefreshableView().getFooterViewsCount();
	}

	private void init() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-241183643")) {
			ipChange.ipc$dispatch("-241183643", new Object[]{this});
			return;
		}
		// Child order is drawing order: the list first, the full-size empty and error labels over
		// it, then the loading label on top.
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
		// The loading label wraps its text and is centred instead of filling the layout like the
		// other overlays.
		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(mLoadingView, layoutParams);

		// Ends with only the list showing.
		showListView();
		hideLoading();
	}

	private void showListView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1370173685")) {
			ipChange.ipc$dispatch("1370173685", new Object[]{this});
			return;
		}
		mEmptyView.setVisibility(View.INVISIBLE);
		mErrorView.setVisibility(View.INVISIBLE);
	}

	private void showEmptyView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1900165184")) {
			ipChange.ipc$dispatch("1900165184", new Object[]{this});
			return;
		}
		mEmptyView.setVisibility(View.VISIBLE);
		mErrorView.setVisibility(View.INVISIBLE);
	}

	private void showErrorView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2050084059")) {
			ipChange.ipc$dispatch("-2050084059", new Object[]{this});
			return;
		}
		mEmptyView.setVisibility(View.INVISIBLE);
		mErrorView.setVisibility(View.VISIBLE);
	}

	private TextView createTextView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "329803163")) {
			return (TextView) ipChange.ipc$dispatch("329803163", new Object[]{this});
		}
		TextView textView = new TextView(mContext);
		// Opaque grey at 54 pixels regardless of screen density, centred so the full-size overlays
		// show their text in the middle.
		textView.setTextColor(0xFF999999);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}
}
