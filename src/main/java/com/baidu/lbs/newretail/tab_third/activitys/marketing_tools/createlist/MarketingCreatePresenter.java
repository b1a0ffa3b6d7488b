/*
 * Asks the network layer for the marketing list and leaves all result handling to a
 * MarketingCreateCallback bound to this presenter. That callback fills mMarketingList and calls
 * mViewContract, so requestData itself returns nothing.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.createlist;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.MarketingListInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MarketingCreatePresenter implements MarketingCreatelistContract.PresenterContract {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last list from a successful reply and stays null until one arrives.
     */
    List<Object> mMarketingList;
    MarketingCreatelistContract.ViewContract mViewContract;
    /**
     * Built once with this presenter and reused for every request.
     */
    private NetCallback<MarketingListInfo> callback = new MarketingCreateCallback(this);

    public MarketingCreatePresenter(MarketingCreatelistContract.ViewContract viewContract) {
        this.mViewContract = viewContract;
    }

    @Override
    public void requestData() {
        // Uses index 5010 for the same PatchProxy redirect check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5010, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5010, new Class[0], Void.TYPE);
        } else {
            NetInterface.getMarketingNewCreate(this.callback);
        }
    }
}
