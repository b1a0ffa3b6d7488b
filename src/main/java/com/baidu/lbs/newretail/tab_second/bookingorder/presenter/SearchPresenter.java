/*
 * Drives the order search screen through the SearchPresenter$UI view held by BasePresenter. init
 * validates the screen type and configures the view from SearchPresenter$Utils. load1 and load run
 * a keyword search whose reply SearchPresenter$1 turns into list rows. The pack-finish request
 * starts either from a list item action in onAction or from doPackageNet, each with its own
 * callback; both show loading before sending, and their callbacks hide it again. doPackage only
 * reports back to the view and sends no request.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.presenter;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.baidu.lbs.newretail.tab_second.bookingorder.ui.SearchActivity;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.BasePresenter;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem.ItemAction;
import com.baidu.lbs.newretail.tab_second.bookingorder.ui.SearchActivity.Type;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * 搜索Presenter
 */
public class SearchPresenter extends BasePresenter<SearchPresenter$UI> implements CustomItem.ItemAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchPresenter(SearchPresenter$UI view) {
        super(view);
    }

    /**
     * 初始化页面
     *
     * @param type   界面类型
     * @param params 传参
     */
    public void init(SearchActivity.Type type, Object params) {
        if (PatchProxy.isSupport(new Object[]{type, params}, this, changeQuickRedirect, false, 4596, new Class[]{SearchActivity.Type.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, params}, this, changeQuickRedirect, false, 4596, new Class[]{SearchActivity.Type.class, Object.class}, Void.TYPE);
            return;
        }
        // A rejected type only produces a message; showView is not called, so the view keeps
        // whatever state it had.
        if (SearchPresenter$Utils.checkType(type)) {
            getView().showMessage("搜索类型不匹配");
        } else {
            // The first argument is the initial search text, even though the matching parameter of
            // showView is named searchHistory.
            getView().showView(SearchPresenter$Utils.getSearchValue(type, params), SearchPresenter$Utils.getSearchHint(type), SearchPresenter$Utils.getAdapterClass(type));
        }
    }

    /**
     * 第一次加载数据,显示loading界面
     */
    public void load1(SearchActivity.Type type, String keyword) {
        if (PatchProxy.isSupport(new Object[]{type, keyword}, this, changeQuickRedirect, false, 4597, new Class[]{SearchActivity.Type.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, keyword}, this, changeQuickRedirect, false, 4597, new Class[]{SearchActivity.Type.class, String.class}, Void.TYPE);
            return;
        }
        // An empty or null keyword returns before loading is shown, so no loading view is left
        // without a callback to hide it.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Only the callbacks of the request started in load hide this loading view again, so it
        // is shown only for a type that load sends a request for.
        if (type == SearchActivity.Type.BookingOrder) {
            getView().showLoading();
        }
        load(type, keyword);
    }

    /**
     * 加载数据
     */
    public void load(SearchActivity.Type type, String keyword) {
        if (PatchProxy.isSupport(new Object[]{type, keyword}, this, changeQuickRedirect, false, 4598, new Class[]{SearchActivity.Type.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, keyword}, this, changeQuickRedirect, false, 4598, new Class[]{SearchActivity.Type.class, String.class}, Void.TYPE);
            return;
        }
        // The check is repeated because load is public and can be called without going through
        // load1.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Only BookingOrder sends a request; for Order and any other type the call does nothing,
        // so no callback runs.
        switch (type) {
            case BookingOrder:
                NetInterface.getBookingOrderSearchList(keyword, new SearchPresenter$1(this));
                break;
            default:
                break;
        }
    }


    @Override
    public void onAction(Context context, Object item, Object... params) {
        if (PatchProxy.isSupport(new Object[]{context, item, params}, this, changeQuickRedirect, false, 4599, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, item, params}, this, changeQuickRedirect, false, 4599, new Class[]{Context.class, Object.class, Object[].class}, Void.TYPE);
            return;
        }
        // A null varargs array ends the action quietly; otherwise params[0] must be a HashMap
        // holding an Integer under POSITION and a String under ORDERID, or the casts and unboxing
        // below throw.
        if (params == null) {
            return;
        }
        HashMap hashMap = (HashMap) params[0];
        int position = (int) hashMap.get("POSITION");
        String orderId = (String) hashMap.get("ORDERID");
        // SearchPresenter$2 hides this loading view both on success and on network failure.
        getView().showLoading();
        // The remark is left empty here, while doPackageNet sends the caller's remark.
        NetInterface.shoppackfinish(orderId, "", new SearchPresenter$2(this));
    }

    public void doPackage(int position, String orderId, String tips, String btnTitle) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), orderId, tips, btnTitle}, this, changeQuickRedirect, false, 4600, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), orderId, tips, btnTitle}, this, changeQuickRedirect, false, 4600, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // No request is sent: the view gets a false result for the row, with orderId and btnTitle
        // as extra arguments.
        getView().updateDateView(false, position, orderId, btnTitle);
    }

    public void doPackageNet(int position, String orderId, String remark) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), orderId, remark}, this, changeQuickRedirect, false, 4601, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), orderId, remark}, this, changeQuickRedirect, false, 4601, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }
        getView().showLoading();
        // SearchPresenter$3 keeps position so that on success the same row is updated with a true
        // result.
        NetInterface.shoppackfinish(orderId, remark, new SearchPresenter$3(this, position));
    }
}
