/*
 * Turns the marketing-list network reply into view updates by writing into the presenter's
 * package-private fields and calling its view. On success it stores the new list and reports
 * status 0 or 1, depending on whether the list is empty. On failure it reports status 2 with
 * whatever list the presenter still holds, and reports cookie expiry for error -409.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.createlist;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.MarketingListInfo;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MarketingCreateCallback extends NetCallback<MarketingListInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared state: the list is written here and the view is read from here, so both paths see the
     * same data.
     */
    final MarketingCreatePresenter presenter;

    MarketingCreateCallback(MarketingCreatePresenter marketingCreatePresenter) {
        this.presenter = marketingCreatePresenter;
    }

    @Override // com.baidu.lbs.net.http.NetCallback
    public void onRequestSuccess(int errno, String errmsg, MarketingListInfo marketingListInfo) {
        // When PatchProxy.isSupport returns true, the call goes to accessDispatch with the same
        // arguments under index 5008, and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(errno), errmsg, marketingListInfo}, this, changeQuickRedirect, false, 5008, new Class[]{Integer.TYPE, String.class, MarketingListInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errno), errmsg, marketingListInfo}, this, changeQuickRedirect, false, 5008, new Class[]{Integer.TYPE, String.class, MarketingListInfo.class}, Void.TYPE);
            return;
        }
        // The list is stored before the view is told, so a later failure can still hand over this
        // last successful list.
        this.presenter.mMarketingList = marketingListInfo.getMarketingWrapper();
        // 0: empty result, 1: result has entries
        if (Utils.isListEmpty(this.presenter.mMarketingList)) {
            this.presenter.mViewContract.onDataCome(0, this.presenter.mMarketingList);
        } else {
            this.presenter.mViewContract.onDataCome(1, this.presenter.mMarketingList);
        }
    }

    @Override // com.baidu.lbs.net.http.NetCallback
    public void onRequestFailure(int errno, String errmsg, MarketingListInfo marketingListInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errno), errmsg, marketingListInfo}, this, changeQuickRedirect, false, 5009, new Class[]{Integer.TYPE, String.class, MarketingListInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errno), errmsg, marketingListInfo}, this, changeQuickRedirect, false, 5009, new Class[]{Integer.TYPE, String.class, MarketingListInfo.class}, Void.TYPE);
            return;
        }
        // The base handling runs first. The view then gets status 2 with the previously stored
        // list, which is null if no request has succeeded yet.
        super.onRequestFailure(errno, errmsg, marketingListInfo);
        // 2: request failed
        this.presenter.mViewContract.onDataCome(2, this.presenter.mMarketingList);
        // Only -409 adds this second call, which comes after the failure status has already been
        // delivered.
        if (errno == -409) {
            this.presenter.mViewContract.onCookieExpired(errno);
        }
    }
}
