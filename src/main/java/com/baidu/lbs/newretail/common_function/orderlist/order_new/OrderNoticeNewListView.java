/*
 * An order list built on OrderNoticeListView typed to OrderList that loads pages through
 * NetInterface.getNewOrderList and switches between an empty-state notice and a footer notice
 * depending on whether the adapter has rows. After each successful response, changeData either
 * clears the empty notice and asks the footer to load, or clears the footer and reloads the empty
 * notice. Both notice views are created in createEmptyView, so that call must come before
 * changeData or refreshEmptyViewNotice reach them. The isEmptyVIewVisiable flag records which
 * branch ran last.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderList;
import com.baidu.lbs.newretail.common_function.orderlist.OrderNoticeListView;
import com.baidu.lbs.newretail.tab_first.notice_important.NoticeEmptyView;
import com.baidu.lbs.newretail.tab_first.notice_important.NoticeFootView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class OrderNoticeNewListView extends OrderNoticeListView<OrderList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NoticeEmptyView mEmptyView;
    NoticeFootView mFootView;
    /**
     * True only after the latest changeData found no rows; refreshEmptyViewNotice checks it before
     * requesting data.
     */
    private boolean isEmptyVIewVisiable = false;

    public OrderNoticeNewListView(Context context) {
        super(context);
    }

    public OrderNoticeNewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call builds fresh instances of both notice views and replaces the previous ones.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1842, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1842, new Class[0], Void.TYPE);
            return;
        }
        mEmptyView = new NoticeEmptyView(mContext);
        mFootView = new NoticeFootView(mContext);
    }


    @Override
    public String getEmptyText() {
        return "";
    }

    @Override
    public void onSendRequest(int pageIndex, JsonCallback listener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pageIndex), listener}, this, changeQuickRedirect, false, 1843, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageIndex), listener}, this, changeQuickRedirect, false, 1843, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
        } else {
            // The page index and callback go to the network layer unchanged; the response comes
            // back through the callback.
            NetInterface.getNewOrderList(pageIndex, listener);
        }
    }

    @Override
    public void refreshUISuccess(List data, boolean hasNext) {
        super.refreshUISuccess(data, hasNext);
        // changeData runs once the response's rows are in the adapter, so it sees those rows.
        changeData();
    }

    @Override
    public String getAdapterType() {
        return "1";
    }

    @Override
    public View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1844, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1844, new Class[0], View.class);
        }
        init();
        // This same instance is the one changeData later clears or reloads.
        return mEmptyView;
    }

    private void changeData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1845, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1845, new Class[0], Void.TYPE);
            return;
        }
        // A null adapter and an adapter with zero rows both take the empty branch.
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            isEmptyVIewVisiable = false;
            mEmptyView.clearNoticeView();
            // The footer is attached only inside the success callback, so it joins the list once
            // its data has loaded.
            mFootView.requestData(new NoticeFootView.onRequestSuccess() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onSuccess() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1841, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1841, new Class[0], Void.TYPE);
                    } else {
                        // The footer is added only when exactly one footer is present; after the
                        // first add the count is 2, so later successes skip the add instead of
                        // inserting mFootView twice.
                        if (getListView().getRefreshableView().getFooterViewsCount() == 1) {
                            getListView().getRefreshableView().addFooterView(mFootView);
                        }
                        // Redraws the rows so the newly loaded footer content shows.
                        getAdapter().notifyDataSetChanged();
                    }
                }
            });
        } else {
            // The flag must be set before the next call, because refreshEmptyViewNotice does
            // nothing while it is false.
            isEmptyVIewVisiable = true;
            refreshEmptyViewNotice();
            mFootView.clearNoticeView();
        }
    }

    /**
     * Can be called from outside to reload the empty-state notice; while the list has rows it does
     * nothing.
     */
    public void refreshEmptyViewNotice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1846, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1846, new Class[0], Void.TYPE);
        } else if (isEmptyVIewVisiable) {
            mEmptyView.requestData();
        }
    }
}
