/*
 * Binds the paged loader to a pull-to-refresh list: pulling down reloads from page one, and
 * pulling up fetches the next page. Each result callback hides the loading view, ends the pull
 * animation and hands the accumulated rows to the adapter. It then picks which pull directions
 * stay enabled. Subclasses supply the adapter through getAdapter, which is called once during
 * construction.
 */
package com.baidu.lbs.xinlingshou.widget.list.temp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public abstract class LogicListView<T> extends LogicListViewPull<T> {
	private BaseGroupAdapter mAdapter;
	/**
	 * A field initializer runs after the superclass constructors return but before init below, so
	 * the listener exists when init registers it.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			refreshData();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			getData();
		}
	};
	public LogicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LogicListView(Context context) {
		super(context);
		init();
	}
	
	/** 更换ListAdapter<br>
	 * @param adapter
	 * */
	public void changeAdapter(BaseGroupAdapter adapter){
		// The rows are read from the old adapter before the swap and given to the new one, so the
		// list keeps its contents.
		List list = mAdapter.getGroup();
		mAdapter = adapter;
		getListView().setAdapter(mAdapter);
		mAdapter.setGroup(list);
	}

	private void init() {
		getListView().setShowIndicator(false);
		getListView().setOnRefreshListener(mOnRefreshListener);
		mAdapter = getAdapter();
		getListView().setAdapter(mAdapter);
	}

	@Override
	public void refreshData() {
		super.refreshData();
	}

	@Override
	public void getData() {
		super.getData();
		// Runs after the request is sent; showLoading itself skips the centered view while a pull
		// gesture is already refreshing.
		showLoading();
	}

	@Override
	public void refreshUISuccess(List list, boolean canLoadMore) {
		hideLoading();
		getListView().onRefreshComplete();
		mAdapter.setGroup(list);
		refresh(false);
		// With the default allowPullFromStart of false, more data gives PULL_FROM_END and none
		// gives DISABLED; overriding it to true yields BOTH or PULL_FROM_START.
		if (allowPullFromStart()) {
			if (canLoadMore) {
				getListView().setMode(PullToRefreshBase.Mode.BOTH);
			} else {
				getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		} else {
			if (canLoadMore) {
				getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			} else {
				getListView().setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}
	}

	@Override
	public void refreshUIFail(int errno, String errmsg, Throwable e) {
		hideLoading();
		getListView().onRefreshComplete();
		refresh(true);
		if (getListItemCount() == 0) {
			getListView().setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	@Override
	public void refreshUICancel() {
		hideLoading();
		getListView().onRefreshComplete();
		refresh(true);
		if (getListItemCount() == 0) {
			getListView().setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	public boolean allowPullFromStart() {
		return false;
	}
	public abstract BaseGroupAdapter getAdapter();
}
