/*
 * Binds a subclass-supplied adapter and a pull listener to the inherited pull-to-refresh list,
 * then turns load outcomes into screen state. Pulling down calls refreshData. Pulling up calls
 * getData, which also shows the loading label. refreshUISuccess hands the rows to the adapter and
 * picks the pull directions from allowPullFromStart and hasMore; refreshUIFail and refreshUICancel
 * show the error state instead.
 */
package com.valravel.ebai.widget.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.List;

public abstract class LogicListView<T> extends LogicListViewPull<T> {
    private static transient IpChange $ipChange;
    /**
     * Set in init from getAdapter(); changeAdapter reads it without a null check, so getAdapter
     * must not return null.
     */
    private BaseGroupAdapter mAdapter;

    public LogicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LogicListView(Context context) {
        super(context);
        init();
    }

    /**
     * Carries the rows over: the old adapter's group list is read, the new adapter is set on the
     * list view and then given that same list, so five rows shown before are still the five rows
     * after.
     */
    public void changeAdapter(BaseGroupAdapter newAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2066659003")) {
            ipChange.ipc$dispatch("-2066659003", new Object[]{this, newAdapter});
            return;
        }
        List list = mAdapter.getGroup();
        mAdapter = newAdapter;
        getListView().setAdapter(mAdapter);
        mAdapter.setGroup(list);
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "693981226")) {
            ipChange.ipc$dispatch("693981226", new Object[]{this});
            return;
        }
        getListView().setShowIndicator(false);
        // The listener field is initialized after the superclass constructor returns and before
        // this init runs, so it is already non-null here.
        getListView().setOnRefreshListener(mOnRefreshListener);
        // getAdapter() runs during construction, before a subclass's field initializers, so it can
        // only use state that already exists.
        mAdapter = getAdapter();
        getListView().setAdapter(mAdapter);
    }

    @Override
    public void refreshData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-760811317")) {
            ipChange.ipc$dispatch("-760811317", new Object[]{this});
        } else {
            super.refreshData();
        }
    }

    @Override
    public void getData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1944422768")) {
            ipChange.ipc$dispatch("1944422768", new Object[]{this});
        } else {
            super.getData();
            // Shown after the load starts; showLoading does nothing during a pull, so a pull-up
            // load keeps only the list's own indicator.
            showLoading();
        }
    }

    @Override
    public void refreshUISuccess(List list, boolean hasMore) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-804626467")) {
            ipChange.ipc$dispatch("-804626467", new Object[]{this, list, new Boolean(hasMore)});
            return;
        }
        hideLoading();
        getListView().onRefreshComplete();
        // setGroup comes before refresh(false), because refresh chooses between the list and the
        // empty label from the adapter's count.
        mAdapter.setGroup(list);
        refresh(false);
        // Allowed from start with more gives BOTH; allowed from start with no more gives
        // PULL_FROM_START; not allowed with more gives PULL_FROM_END; neither gives DISABLED, so
        // the list cannot be pulled at all.
        if (allowPullFromStart()) {
            if (hasMore) {
                getListView().setMode(Mode.BOTH);
            } else {
                getListView().setMode(Mode.PULL_FROM_START);
            }
        } else if (hasMore) {
            getListView().setMode(Mode.PULL_FROM_END);
        } else {
            getListView().setMode(Mode.DISABLED);
        }
    }

    @Override
    public void refreshUIFail(int errorCode, String message, Throwable throwable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1328832309")) {
            ipChange.ipc$dispatch("-1328832309", new Object[]{this, new Integer(errorCode), message, throwable});
            return;
        }
        hideLoading();
        getListView().onRefreshComplete();
        // With rows still listed, refresh(true) keeps the list visible; the error label appears
        // only when the list is empty.
        refresh(true);
        // Shown rows keep their current mode; with none, pulling is turned off, so a new load must
        // be started from code.
        if (getListItemCount() == 0) {
            getListView().setMode(Mode.DISABLED);
        }
    }

    @Override
    public void refreshUICancel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-956173337")) {
            ipChange.ipc$dispatch("-956173337", new Object[]{this});
            return;
        }
        hideLoading();
        getListView().onRefreshComplete();
        refresh(true);
        if (getListItemCount() == 0) {
            getListView().setMode(Mode.DISABLED);
        }
    }

    /**
     * Defaults to false; a subclass overrides it to return true to allow pulling down from the
     * top.
     */
    public boolean allowPullFromStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2085255948")) {
            return ((Boolean) ipChange.ipc$dispatch("-2085255948", new Object[]{this})).booleanValue();
        }
        return false;
    }

    public abstract BaseGroupAdapter getAdapter();

    private OnRefreshListener2<ListView> mOnRefreshListener = new OnRefreshListener2<ListView>() {
        private transient IpChange $ipChange;

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "444580819")) {
                ipChange.ipc$dispatch("444580819", new Object[]{this, refreshView});
            } else {
                refreshData();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "447250060")) {
                ipChange.ipc$dispatch("447250060", new Object[]{this, refreshView});
            } else {
                getData();
            }
        }
    };
}
