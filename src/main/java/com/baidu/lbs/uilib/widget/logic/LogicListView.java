/*
 * Wraps the pull-to-refresh list of LogicListViewPull in a paging list whose rows come from a
 * subclass-supplied BaseGroupAdapter. A pull down restarts loading from page one and a pull up
 * asks for the next page. The result callbacks from LogicNetView then hide the loading view and
 * end the pull animation. They also hand the accumulated list to the adapter, pick the empty,
 * error or list view, and set which pull directions stay enabled from whether more pages remain.
 */
package com.baidu.lbs.uilib.widget.logic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class LogicListView<T> extends LogicListViewPull<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The adapter set on the list; it is replaced by changeAdapter and receives the full
     * accumulated list on every successful load.
     */
    private BaseGroupAdapter mAdapter;

    /**
     * Field initializers run after the superclass constructors return but before init(), so this
     * listener already exists when init() registers it.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // If changeQuickRedirect handles this method id, PatchProxy dispatches the call there
            // and the body below is skipped; the same guard opens every method in these files.
            if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false, 402, new Class[]{PullToRefreshBase.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false, 402, new Class[]{PullToRefreshBase.class}, Void.TYPE);
            } else {
                // Pulling down resets the page number and clears the collected rows in
                // LogicNetView.refreshData before requesting page one again.
                refreshData();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false, 403, new Class[]{PullToRefreshBase.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false, 403, new Class[]{PullToRefreshBase.class}, Void.TYPE);
            } else {
                // Pulling up requests the page number that the last successful response left in
                // LogicNetView, which is the next unseen page.
                getData();
            }
        }

    };

    /**
     * Called from init() inside this class's constructor, so a subclass's own fields are not yet
     * assigned when it runs.
     */
    public abstract BaseGroupAdapter getAdapter();

    public LogicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LogicListView(Context context) {
        super(context);
        init();
    }

    public void changeAdapter(BaseGroupAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, 395, new Class[]{BaseGroupAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, 395, new Class[]{BaseGroupAdapter.class}, Void.TYPE);
            return;
        }
        // Reads the current rows before the swap so the new adapter starts with the same items;
        // mAdapter must already be set, which init() guarantees.
        List group = mAdapter.getGroup();
        mAdapter = adapter;
        getListView().setAdapter(mAdapter);
        mAdapter.setGroup(group);
    }

    public boolean allowPullFromStart() {
        return false;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 396, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 396, new Class[0], Void.TYPE);
            return;
        }
        // The pull gestures themselves come from the listener, and the list starts in whatever
        // mode the pull library defaults to until the first result sets one.
        getListView().setShowIndicator(false);
        getListView().setOnRefreshListener(mOnRefreshListener);
        mAdapter = getAdapter();
        getListView().setAdapter(mAdapter);
    }

    @Override
    public void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 397, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 397, new Class[0], Void.TYPE);
            return;
        }
        super.refreshData();
    }

    @Override
    public void getData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 398, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 398, new Class[0], Void.TYPE);
            return;
        }
        super.getData();
        // The request is sent before the centered loading view appears, and showLoading does
        // nothing while a pull gesture is in progress.
        showLoading();
    }

    @Override
    public void refreshUISuccess(List list, boolean canLoadMore) {
        if (PatchProxy.isSupport(new Object[]{list, new Byte(canLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 399, new Class[]{List.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, new Byte(canLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 399, new Class[]{List.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        hideLoading();
        getListView().onRefreshComplete();
        // mList is the same growing list each time, so the adapter always receives every row
        // loaded so far, not just the latest page.
        mAdapter.setGroup(list);
        refresh(false);

        // With the default allowPullFromStart of false, a response that still has pages left gives
        // PULL_FROM_END, and the last page gives DISABLED.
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
    public void refreshUIFail(int errno, String errmsg, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errno), errmsg, throwable}, this, changeQuickRedirect, false, 400, new Class[]{Integer.TYPE, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errno), errmsg, throwable}, this, changeQuickRedirect, false, 400, new Class[]{Integer.TYPE, String.class, Throwable.class}, Void.TYPE);
            return;
        }
        hideLoading();
        getListView().onRefreshComplete();
        refresh(true);
        // A failure that leaves rows on screen keeps the previous pull mode, so the user can
        // retry; with no rows, all pulling is turned off.
        if (getListItemCount() == 0) {
            getListView().setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void refreshUICancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 401, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 401, new Class[0], Void.TYPE);
            return;
        }
        hideLoading();
        getListView().onRefreshComplete();
        refresh(true);
        if (getListItemCount() == 0) {
            getListView().setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

}
