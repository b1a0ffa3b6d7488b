/*
 * Loads commodity search results page by page and hands them to registered listeners. getCommodity
 * sends a request through NetInterface with the shared callback. That callback appends the results
 * to mCommodities, updates mCanLoadMore and calls onCommodityListDone, which gives listeners a
 * copy of the accumulated list. Page 1 starts over by clearing earlier results, while later pages
 * append to them.
 */
package com.baidu.lbs.xinlingshou.adapter;

import android.app.Activity;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.Commodity;
import com.baidu.lbs.net.type.CommodityList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CommodityInfoSupply {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gathers items across pages. It is package-visible so the reply callback can append to it.
     */
    List<Commodity> mCommodities = new ArrayList<Commodity>();

    private List<CommodityInfoSupply$CommodityListListener> mCommoditiesListeners = new ArrayList<CommodityInfoSupply$CommodityListListener>();

    /**
     * Passed to LoginManager when a reply fails with status -409.
     */
    Activity mActivity;

    public CommodityInfoSupply(Activity activity) {
        mActivity = activity;
    }

    /**
     * Reset to true by each request. The callback sets it to false once the gathered list reaches
     * the reported total.
     */
    boolean mCanLoadMore = true;

    public void getCommodity(String query, String user_kw, int page) {
        if (PatchProxy.isSupport(new Object[]{query, user_kw, new Integer(page)}, this, changeQuickRedirect, false, 7507, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{query, user_kw, new Integer(page)}, this, changeQuickRedirect, false, 7507, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Reset on every request, so a reply without data leaves it true.
            mCanLoadMore = true;
            // Any other page number appends to what earlier replies left, so a new query has to
            // start at page 1.
            if (page == 1) {
                mCommodities.clear();
            }
            NetInterface.getGoodsDetailInfos(query, user_kw, page, mCommodityCallback);
        }
    }

    /**
     * Created as a field initializer, so it exists before any getCommodity call. It reads and
     * writes this object's mCommodities and mCanLoadMore.
     */
    NetCallback<CommodityList> mCommodityCallback = new CommodityInfoSupply$1(this);

    public void addCommodityListListener(CommodityInfoSupply$CommodityListListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 7508, new Class[]{CommodityInfoSupply$CommodityListListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 7508, new Class[]{CommodityInfoSupply$CommodityListListener.class}, Void.TYPE);
        } else if (listener != null && !mCommoditiesListeners.contains(listener)) {
            mCommoditiesListeners.add(listener);
        }
    }

    public void removeCommodityListListener(CommodityInfoSupply$CommodityListListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 7509, new Class[]{CommodityInfoSupply$CommodityListListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 7509, new Class[]{CommodityInfoSupply$CommodityListListener.class}, Void.TYPE);
        } else if (listener != null && mCommoditiesListeners.contains(listener)) {
            mCommoditiesListeners.remove(listener);
        }
    }

    final void onCommodityListDone(int status, String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status), message}, this, changeQuickRedirect, false, 7510, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), message}, this, changeQuickRedirect, false, 7510, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Listeners get a copy, so a page arriving later does not change a list they already hold.
        // All listeners of one call share that same copy.
        List<Commodity> list = new ArrayList<Commodity>();
        list.addAll(mCommodities);
        for (CommodityInfoSupply$CommodityListListener l : mCommoditiesListeners) {
            l.onCommodityListDone(list, mCanLoadMore, status, message);
        }
    }
}
