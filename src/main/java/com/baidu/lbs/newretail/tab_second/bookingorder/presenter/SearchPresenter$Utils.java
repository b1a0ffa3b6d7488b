/*
 * Maps a SearchActivity.Type to what the search screen needs: whether the type is rejected, the
 * initial search text, the input hint and the list adapter class. SearchPresenter.init calls
 * checkType first and asks for the other three only when it passes, which keeps null out of the
 * switch statements.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.presenter;
import com.baidu.lbs.newretail.tab_second.bookingorder.ui.SearchActivity;

import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_second.bookingorder.adapter.BookingOrderAdapter;
import com.baidu.lbs.newretail.tab_second.bookingorder.ui.SearchActivity.Type;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Static lookups keyed by SearchActivity.Type and used by SearchPresenter.init; the class is not
 * instantiated.
 */
public class SearchPresenter$Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SearchPresenter$Utils() {
    }

    /**
     * 检测页面类型是否不受支持
     */
    static boolean checkType(SearchActivity.Type type) {
        // Example: null and any type other than Order or BookingOrder give true, meaning rejected;
        // Order and BookingOrder give false.
        return type == null || (type != SearchActivity.Type.Order && type != SearchActivity.Type.BookingOrder);
    }

    /**
     * 获取搜索框初始值
     */
    static String getSearchValue(SearchActivity.Type type, Object params) {
        // Both arguments are ignored, so every type gets the same value.
        return "";
    }

    /**
     * 获取输入框提示
     */
    static String getSearchHint(SearchActivity.Type type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, true, 4594, new Class[]{SearchActivity.Type.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, true, 4594, new Class[]{SearchActivity.Type.class}, String.class);
        }
        // Switching on a null enum throws NullPointerException, so callers must pass a non-null
        // type, as init does after checkType.
        switch (type) {
            case Order:
                return "序号/订单号/手机号";
            case BookingOrder:
                return "预约单序号/预约单编号/手机号";
            default:
                return "";
        }
    }

    /**
     * 获取Adapter类型
     */
    static Class<? extends BaseRvAdapter> getAdapterClass(SearchActivity.Type type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, true, 4595, new Class[]{SearchActivity.Type.class}, Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, true, 4595, new Class[]{SearchActivity.Type.class}, Class.class);
        }
        // Only BookingOrder maps to an adapter; Order, although checkType accepts it, gets null
        // here.
        switch (type) {
            case BookingOrder:
                return BookingOrderAdapter.class;
            default:
                return null;
        }
    }
}
