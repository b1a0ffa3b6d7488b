/*
 * Keeps the tab, date, page and shop selection for a paged order list and asks the server for the
 * matching page. refresh, setTime, loadNextPage and onTitleClick each change one of these and call
 * getData, which sends nothing until a date, a tab and a shop ID are all known. Replies go to
 * PresenterHisOrder$1, which reads mCurPage and writes mOrderList, mOrderCount and mOrderPrice
 * directly. The PatchProxy check at the top of these methods dispatches to a registered
 * replacement when there is one and skips the rest of the body.
 */
package com.baidu.lbs.newretail.tab_second.presenter;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.model.CalendarInfo;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.newretail.tab_second.OrderRecordFragmentContract$IOrderRecordFragmentPresenter;
import com.baidu.lbs.newretail.tab_second.OrderRecordFragmentContract$IOrderRecordFragmentView;
import com.baidu.lbs.newretail.tab_second.model.OrderInfoList;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PresenterHisOrder implements
        OrderRecordFragmentContract$IOrderRecordFragmentPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once from the login session in init; a null ID makes checkParam block every request.
     */
    private String mShopId;
    private CalendarInfo mCalendarInfo;
    /**
     * Shop selector: 0 or 1 from init, any int from onTitleClick; getData sends 2 for 0 and 1 for
     * every other value.
     */
    private int mCurShop;
    OrderRecordFragmentContract$IOrderRecordFragmentView mViewContract;
    List<OrderInfo> mOrderList;
    /**
     * One-based page number sent with each request. refresh and setTime reset it to 1 and
     * loadNextPage increments it; the callback reads it when the reply arrives.
     */
    int mCurPage;
    String mOrderPrice;
    int mOrderCount;
    private String mOrderMd5;

    private PresenterHisOrder() {
    }

    public PresenterHisOrder(
            OrderRecordFragmentContract$IOrderRecordFragmentView viewContract) {
        mViewContract = viewContract;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4717, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4717, new Class[0], Void.TYPE);
            return;
        }
        LoginManager mLoginManager = LoginManager.getInstance();
        mLoginManager.isSupplier();
        mShopId = mLoginManager.getShopId();
        // Created once here and afterwards only cleared and refilled by the callback, so the view
        // always receives this same list instance.
        mOrderList = new ArrayList<>();

        // create_type 2 selects 0 and 3 selects 1; any other value, or a shop detail not loaded
        // yet (a screen restored after its process was killed), leaves mCurShop at its default 0.
        ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        int type = shopInfoDetail == null ? 0 : shopInfoDetail.shopTrade
                .historyOrderSection.create_type;

        if (type == 2) {
            mCurShop = 0;
        } else if (type == 3) {
            mCurShop = 1;
        }
    }

    private boolean checkParam() {
        // A request needs a date from setTime, a tab from refresh (mCurTab starts at -1) and a
        // shop ID from the login session.
        return mCalendarInfo != null && mCurTab != -1 && mShopId != null;
    }

    private int mCurTab = -1;

    private void getData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4718, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4718, new Class[0], Void.TYPE);
        } else if (checkParam()) {
            // The tab is sent one-based, so tab 0 goes out as 1. Both date arguments get the same
            // string from mCalendarInfo; mCurPage is sent as the page. The shop goes out as
            // shop_from: 0 (饿了么) as 2 and 1 (饿了么星选) as 1.
            NetInterface.getOldOrderList(mShopId, "", mCalendarInfo.buildRequestStr(), mCalendarInfo.buildRequestStr(), mCurShop == 0 ? 2 : 1, mCurTab + 1, mCurPage, mHisOrderCallback);
        }
    }

    /**
     * One callback serves every request, and it reads mCurPage when a reply arrives, not when the
     * request was made.
     */
    private NetCallback<OrderInfoList> mHisOrderCallback = new PresenterHisOrder$1(this);

    public void onTitleClick(int newState) {
        if (PatchProxy.isSupport(new Object[]{new Integer(newState)}, this, changeQuickRedirect, false, 4719, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(newState)}, this, changeQuickRedirect, false, 4719, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // mCurPage is left as it was, so the request repeats the last page number and the list is
        // cleared only if that number is 1.
        mCurShop = newState;
        getData();
    }

    @Override
    public void refresh(int curTab) {
        if (PatchProxy.isSupport(new Object[]{new Integer(curTab)}, this, changeQuickRedirect, false, 4720, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(curTab)}, this, changeQuickRedirect, false, 4720, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // 刷新 根据curpage来
        mCurTab = curTab;
        // Starting again at page 1 makes the callback clear the old list before adding results.
        mCurPage = 1;
        getData();
    }

    @Override
    public void loadNextPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4721, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4721, new Class[0], Void.TYPE);
            return;
        }
        //下一页
        mCurPage++;
        // No has-more check is made here; the view decides when to ask for the next page.
        getData();
    }

    @Override
    public void setTime(CalendarInfo ci) {
        if (PatchProxy.isSupport(new Object[]{ci}, this, changeQuickRedirect, false, 4722, new Class[]{CalendarInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ci}, this, changeQuickRedirect, false, 4722, new Class[]{CalendarInfo.class}, Void.TYPE);
            return;
        }
        mCalendarInfo = ci;
        // 刷新 根据curpage来
        mCurPage = 1;
        getData();
    }

    @Override
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4723, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4723, new Class[0], Void.TYPE);
            return;
        }
        mViewContract.onViewDestroy();
    }
}
