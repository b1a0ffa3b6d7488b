/*
 * Wraps a pull-to-refresh scroll view in a RelativeLayout with a full-size error label and a
 * centred loading label, then toggles which are visible. All three start invisible, so nothing
 * shows until the caller supplies content through setContentView and calls refresh(false), which
 * reveals the scroll view, or refresh(true), which swaps it for the error label. showLoading also
 * hides the error label but leaves the scroll view as it was.
 */
package com.valravel.ebai.widget.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class LoadingScrollViewPull extends RelativeLayout {
	private static transient IpChange $ipChange;
	private PullToRefreshScrollView mScrollView;
	private View mLoadingView;
	private View mErrorView;
	protected Context mContext;

	public LoadingScrollViewPull(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set before init(), which reads it to build the scroll view and the labels.
		mContext = context;
		init();
	}

	public LoadingScrollViewPull(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public void setContentView(View view) {
		IpChange ipChange = $ipChange;
		// When the static hook supports this method's key, the call goes to ipc$dispatch with its
		// arguments and the body is skipped; the other methods check the same way.
		if (AndroidInstantRuntime.support(ipChange, "-942966266")) {
			ipChange.ipc$dispatch("-942966266", new Object[]{this, view});
		} else {
			// Goes through the pull-to-refresh wrapper's addView, not this layout's, so the
			// content is placed in the wrapper rather than beside it.
			mScrollView.addView(view);
		}
	}

	public PullToRefreshScrollView getScrollView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "2022995947")) {
			return (PullToRefreshScrollView) ipChange.ipc$dispatch("2022995947", new Object[]{this});
		}
		return mScrollView;
	}

	public void showLoading() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "755303971")) {
			ipChange.ipc$dispatch("755303971", new Object[]{this});
		} else if (!mScrollView.isRefreshing()) {
			mLoadingView.setVisibility(View.VISIBLE);
			mErrorView.setVisibility(View.INVISIBLE);
		}
	}

	public void hideLoading() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1706445272")) {
			ipChange.ipc$dispatch("-1706445272", new Object[]{this});
			return;
		}
		mLoadingView.setVisibility(View.INVISIBLE);
	}

	public void refresh(boolean isError) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1691664365")) {
			ipChange.ipc$dispatch("1691664365", new Object[]{this, new Boolean(isError)});
		} else if (isError) {
			showErrorView();
		} else {
			showScrollView();
		}
	}

	/**
	 * Called from init() inside the constructor, so an override runs before a subclass's fields
	 * are initialized.
	 */
	public View createLoadingView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-433820225")) {
			return (View) ipChange.ipc$dispatch("-433820225", new Object[]{this});
		}
		TextView textView = createTextView();
		textView.setText("loading");
		return textView;
	}

	public View createErrorView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "603967667")) {
			return (View) ipChange.ipc$dispatch("603967667", new Object[]{this});
		}
		TextView textView = createTextView();
		textView.setText("error");
		return textView;
	}

	private void init() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1170549368")) {
			ipChange.ipc$dispatch("1170549368", new Object[]{this});
			return;
		}
		mScrollView = new PullToRefreshScrollView(mContext);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Child order is drawing order, so the error label covers the scroll view and the loading
		// label is drawn above both.
		addView(mScrollView, layoutParams);

		mErrorView = createErrorView();
		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(mErrorView, layoutParams);

		mLoadingView = createLoadingView();
		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_IN_PARENT);
		addView(mLoadingView, layoutParams);

		// Unlike the list variant, the content itself also starts hidden, until refresh(false).
		mScrollView.setVisibility(View.INVISIBLE);
		mErrorView.setVisibility(View.INVISIBLE);
		mLoadingView.setVisibility(View.INVISIBLE);
	}

	private TextView createTextView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1861323026")) {
			return (TextView) ipChange.ipc$dispatch("-1861323026", new Object[]{this});
		}
		TextView textView = new TextView(mContext);
		textView.setTextColor(0xFF999999);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}

	private void showScrollView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1665625465")) {
			ipChange.ipc$dispatch("1665625465", new Object[]{this});
			return;
		}
		mScrollView.setVisibility(View.VISIBLE);
		mErrorView.setVisibility(View.INVISIBLE);
	}

	private void showErrorView() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-658701710")) {
			ipChange.ipc$dispatch("-658701710", new Object[]{this});
			return;
		}
		mScrollView.setVisibility(View.INVISIBLE);
		mErrorView.setVisibility(View.VISIBLE);
	}
}
