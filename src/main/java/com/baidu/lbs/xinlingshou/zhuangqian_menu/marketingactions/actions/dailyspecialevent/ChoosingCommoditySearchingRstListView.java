/*
 * Paged search-result list that sends the current search key to NetInterface.searchDishesOrSku and
 * marks up each page before it is shown. setParams must run before a load so that onSendRequest
 * has a key. The caller also supplies the previously chosen commodity, the commodities already
 * added, and the owning SpecialEventSearchActivity. extractResponseData flags each result as
 * chosen or already added, puts the list into the shared adapter and tells the activity that data
 * arrived. The activity reads that same adapter back through getmAdapter to merge later selection
 * results.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.dailyspecialevent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CommodityInfo;
import com.baidu.lbs.net.type.CommodityListInfo;
import com.baidu.lbs.widget.list.ComUnLoadingListView;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

public class ChoosingCommoditySearchingRstListView extends ComUnLoadingListView<CommodityListInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Commodity picked earlier; when it is set, it decides is_chosen on every result row.
     */
    private CommodityInfo mChoosenCommodityInfo;
    private ChoosingCommoditySearchingRstAdapter mAdapter;
    /**
     * Commodities already added; any result with a matching dish_id is shown disabled. When this
     * is null or empty, the check is skipped.
     */
    private List<CommodityInfo> mChosenCommodities;
    private SpecialEventSearchActivity mSpecialEventSearchActivity;
    private String searchKey;

    public ChoosingCommoditySearchingRstListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChoosingCommoditySearchingRstListView(Context context) {
        super(context);
    }

    public void setmChoosenCommodityInfo(CommodityInfo commodityInfo) {
        this.mChoosenCommodityInfo = commodityInfo;
    }

    public void setChosenCommodities(List<CommodityInfo> list) {
        this.mChosenCommodities = list;
    }

    public void setChoosingCommodityActivity(SpecialEventSearchActivity searchActivity) {
        this.mSpecialEventSearchActivity = searchActivity;
    }

    public ChoosingCommoditySearchingRstAdapter getmAdapter() {
        return mAdapter;
    }

    @Override
    public void onSendRequest(int pageNo, JsonCallback jsonCallback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pageNo), jsonCallback}, this, changeQuickRedirect, false, 9388, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageNo), jsonCallback}, this, changeQuickRedirect, false, 9388, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
        } else {
            // pageNo comes from the base list, and searchKey is whatever setParams stored last, so
            // a new search reloads this same view with a new key.
            NetInterface.searchDishesOrSku(this.searchKey, pageNo, jsonCallback);
        }
    }

    @Override
    public BaseGroupAdapter getAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9389, new Class[0], BaseGroupAdapter.class)) {
            return (BaseGroupAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9389, new Class[0], BaseGroupAdapter.class);
        }
        // Created once and kept, so repeated calls return the same adapter that
        // extractResponseData fills and getmAdapter returns. extractResponseData uses mAdapter
        // directly, so this must have run before the first response arrives.
        if (this.mAdapter == null) {
            this.mAdapter = new ChoosingCommoditySearchingRstAdapter(this.mContext);
        }
        return this.mAdapter;
    }

    @Override
    public List extractResponseData(CommodityListInfo commodityListInfo) {
        if (PatchProxy.isSupport(new Object[]{commodityListInfo}, this, changeQuickRedirect, false, 9390, new Class[]{CommodityListInfo.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{commodityListInfo}, this, changeQuickRedirect, false, 9390, new Class[]{CommodityListInfo.class}, List.class);
        } else if (commodityListInfo.list != null) {
            for (CommodityInfo commodityInfo : commodityListInfo.list) {
                // When a chosen commodity is set, only the results whose dish_id equals it get
                // is_chosen true and all others get false. Without one, the is_chosen value from
                // the server stays.
                if (this.mChoosenCommodityInfo != null) {
                    if (commodityInfo.dish_id.equals(this.mChoosenCommodityInfo.dish_id)) {
                        commodityInfo.is_chosen = true;
                    } else {
                        commodityInfo.is_chosen = false;
                    }
                }
                // Linear search of the added list that stops at the first match. is_disabled is
                // only ever set here, never cleared, so a result the server already disabled stays
                // disabled. A result can be both chosen and disabled when it is the chosen
                // commodity and is also in the added list.
                if (this.mChosenCommodities != null && this.mChosenCommodities.size() > 0) {
                    Iterator<CommodityInfo> it = this.mChosenCommodities.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (it.next().dish_id.equals(commodityInfo.dish_id)) {
                                commodityInfo.is_disabled = 1;
                                commodityInfo.disabled_reason = "已添加";
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            // The adapter's group is replaced with this page's list before the activity is
            // notified; dataGetNotify then hides the loading indicator.
            this.mAdapter.setGroup(commodityListInfo.list);
            this.mSpecialEventSearchActivity.dataGetNotify();
            return commodityListInfo.list;
        } else {
            // A null list returns null without touching the adapter or notifying the activity.
            return null;
        }
    }

    @Override
    public int extractResponseTotalCount(CommodityListInfo commodityListInfo) {
        // A null response counts as zero results.
        if (commodityListInfo != null) {
            return commodityListInfo.total;
        }
        return 0;
    }

    public void setParams(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9391, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9391, new Class[0], View.class);
        }
        return View.inflate(this.mContext, R.layout.zhuangqian_choosing_searching_empty_layout, null);
    }

    @Override
    public View createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9392, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9392, new Class[0], View.class);
        }
        // The error view is a blank View with no content.
        return new View(this.mContext);
    }
}
