/*
 * Adds paging on top of the pull-to-refresh container. A subclass supplies the adapter and the
 * loading calls; a pull down calls refreshData and a pull up calls getData. Results come back
 * through one of the refreshUI methods. These end the refresh, store the rows in the adapter,
 * choose the empty, error or list state, and set which pull directions stay enabled.
 */
package com.baidu.lbs.xinlingshou.widget.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.List;

public abstract class LogicListViewV2 extends LogicListViewPullV2 {
    private BaseGroupAdapter mAdapter;

    public LogicListViewV2(Context context, AttributeSet attrs) {
        // The superclass constructor runs its own private init first, and this class's private
        // init runs after it. The listener field is already set by then, because field
        // initialisers run once super returns.
        super(context, attrs);
        init();
    }

    public LogicListViewV2(Context context) {
        super(context);
        init();
    }

    public abstract BaseGroupAdapter getAdapter();

    public abstract void refreshData();

    public abstract void doGetData();

    private OnRefreshListener2<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            refreshData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            getData();
        }

    };

    public void changeAdapter(BaseGroupAdapter adapter) {
        // Moves the current rows to the new adapter, so the adapter held from getAdapter must not
        // be null.
        List result = mAdapter.getGroup();
        mAdapter = adapter;
        getListView().setAdapter(mAdapter);
        mAdapter.setGroup(result);
    }

    private void init() {
        getListView().setShowIndicator(false);
        getListView().setOnRefreshListener(mOnRefreshListener);

        // getAdapter runs while the object is still being constructed, so an implementation cannot
        // rely on its own fields.
        mAdapter = getAdapter();
        getListView().setAdapter(mAdapter);
    }

    public void getData() {
        doGetData();
        // When reached from a pull-up the list is already refreshing, so showLoading leaves the
        // loading view hidden.
        showLoading();
    }

    public void refreshUISuccess(List result, boolean hasNext) {
        hideLoading();
        getListView().onRefreshComplete();
        mAdapter.setGroup(result);
        refresh(false);
        // With pull from start allowed, more pages gives BOTH and none gives PULL_FROM_START;
        // otherwise more pages gives PULL_FROM_END and none disables pulling.
        if (allowPullFromStart()) {
            if (hasNext) {
                getListView().setMode(Mode.BOTH);
            } else {
                getListView().setMode(Mode.PULL_FROM_START);
            }
        } else {
            if (hasNext) {
                getListView().setMode(Mode.PULL_FROM_END);
            } else {
                getListView().setMode(Mode.DISABLED);
            }
        }
    }

    public void refreshUIFail(int errno, String errmsg, Throwable error) {
        hideLoading();
        getListView().onRefreshComplete();
        refresh(true);
        // The error view shows only for an empty list; when rows remain they stay visible and the
        // previous pull mode is kept.
        if (getListItemCount() == 0) {
            getListView().setMode(Mode.DISABLED);
        }
    }

    public void refreshUICancel() {
        hideLoading();
        getListView().onRefreshComplete();
        refresh(true);
        if (getListItemCount() == 0) {
            getListView().setMode(Mode.DISABLED);
        }
    }

    public void refreshUINet() {
        hideLoading();
        getListView().onRefreshComplete();
        refresh(true);
        if (getListItemCount() == 0) {
            getListView().setMode(Mode.DISABLED);
        }
    }
    
    /**
     * Subclasses return true to enable pull-down refresh in refreshUISuccess.
     */
    public boolean allowPullFromStart() {
        return false;
    }
}
