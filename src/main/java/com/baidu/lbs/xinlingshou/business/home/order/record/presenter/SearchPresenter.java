/*
 * Drives the search screen for order records. init checks the search type and tells the view which
 * hint and list adapter to use. load runs the booking-order search over a seven-day window and
 * sends the wrapped results, an empty state or an error to the view. The packing actions send a
 * pack request and, on success, broadcast a refresh of the first order tab. All results go back
 * through the UI given at construction, and every network callback hides the loading spinner that
 * was shown before its request.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.order.record.adapter.OrderBookAdapter;
import com.baidu.lbs.xinlingshou.business.home.order.record.ui.SearchActivity;
import com.baidu.lbs.xinlingshou.model.OrderBookMo;
import com.baidu.lbs.xinlingshou.model.OrderListMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class SearchPresenter extends BasePresenter<SearchPresenter.UI> implements CustomItem.ItemAction {

    public SearchPresenter(@NonNull SearchPresenter.UI view) {
        super(view);
    }


    /**
     * Any type other than Order or BookingOrder, null included, gets a mismatch message and stops
     * here. For the two accepted types the value is always empty, the hint depends on the type,
     * and the adapter class is OrderBookAdapter for BookingOrder and null for Order.
     */
    public void init(SearchActivity.Type type, Object extra) {

        if (Utils.checkType(type)) {
            getView().showMessage("搜索类型不匹配");
            return;
        }
        String value = Utils.getSearchValue(type, extra);
        String hint = Utils.getSearchHint(type);
        Class<? extends BaseRvAdapter> adapterClass = Utils.getAdapterClass(type);
        getView().showView(value, hint, adapterClass);
    }

    /**
     * An empty or null key returns before the spinner is shown, so no hideLoading is ever owed for
     * it.
     */
    public void load1(SearchActivity.Type type, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Only a type that load sends a request for gets the spinner, since only that request's
        // callbacks hide it again.
        if (type == SearchActivity.Type.BookingOrder) {
            getView().showLoading();
        }
        load(type, key);
    }

    /**
     * Only BookingOrder sends a request. For Order the switch has no case, so nothing happens and
     * no view callback follows. The window runs from six days before now up to today, both as
     * year-month-day strings.
     */
    public void load(SearchActivity.Type type, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        switch (type) {
            case BookingOrder:
                String start = getBeforeSevenDay();
                String end = getTodayTime();
                MtopService.getBookingOrderSearchList(start, end, key, new MtopDataCallback<OrderListMo>() {
                    @Override
                    public void onRequestComplete(String apiName, String v, OrderListMo data) {
                        getView().hideLoading();

                        // A null or empty order list is reported as no match and shown as the
                        // empty view, not as an empty data list.
                        if (CollectionUtil.isEmpty(data.order_list)) {
                            getView().showMessage("未找到匹配的预订单");
                            getView().showEmptyView();
                            return;
                        }

                        // Each OrderInfo is wrapped one-to-one in its own OrderBookMo, keeping the
                        // order the server returned.
                        List<OrderBookMo> list = new ArrayList<>();
                        for (OrderInfo info : data.order_list) {
                            OrderBookMo mo = new OrderBookMo();
                            mo.setInfo(info);
                            list.add(mo);
                        }
                        getView().showDataView(list);
                    }

                    @Override
                    public void onCallError(int error, MtopResponse response, String apiName, Object mo) {
                        // The base error handling runs first; then the spinner is hidden and the
                        // server's return message is shown over the error view.
                        super.onCallError(error, response, apiName, mo);
                        getView().hideLoading();
                        getView().showMessage(response.getRetMsg());
                        getView().showErrorView();
                    }
                });
                break;
        }
    }

    /**
     * Builds the end of the search window by joining the year, month and day from TimeUtils with
     * hyphens.
     */
    public String getTodayTime() {
        long curr = System.currentTimeMillis();
        int year = TimeUtils.getMsTimeYear(curr);
        int month = TimeUtils.getMsTimeMonth(curr);
        int day = TimeUtils.getMsTimeDay(curr);
        String today = year + "-" + month + "-" + day;
        return today;
    }

    public String getBeforeSevenDay() {
        // Subtracts six days: 6 * 24 * 3600 * 1000L = 518,400,000 ms. With today as the end, the
        // window therefore spans seven calendar days, counting both ends.
        long curr = System.currentTimeMillis() - 6 * 24 * 3600 * 1000L;
        int year = TimeUtils.getMsTimeYear(curr);
        int month = TimeUtils.getMsTimeMonth(curr);
        int day = TimeUtils.getMsTimeDay(curr);
        // Month and day pass through TimeUtils.formatTime before they are joined.
        String sevenDay = year + "-" + TimeUtils.formatTime(month) + "-" + TimeUtils.formatTime(day);
        return sevenDay;
    }

    @Override
    public void onAction(Context context, Object item, Object... args) {
        // A null args array returns quietly. Otherwise args[0] must be a HashMap holding POSITION
        // as an int and ORDERID as a String, or the casts and the unboxing throw.
        if (args == null) {
            return;
        }
        HashMap<String, Object> map = (HashMap<String, Object>) args[0];
        int pos = (int) map.get("POSITION");
        String orderId = (String) map.get("ORDERID");
        getView().showLoading();
        // Sends the pack with an empty extra string. On success the only follow-up is the global
        // refresh; no row in this view is updated.
        MTopPizzaService.pack(orderId, "", new MtopDataCallback() {
            @Override
            public void onRequestComplete(String apiName, String v, Object data) {
                getView().hideLoading();
                getView().showMessage("拣货完成操作成功");
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }

            @Override
            public void onCallError(int error, MtopResponse response, String apiName, Object mo) {
                super.onCallError(error, response, apiName, mo);
                getView().hideLoading();
                getView().showMessage("操作失败");
            }
        });
    }

    /**
     * Makes no request. It passes the position, the order id and targetInfo to the view with
     * updateData false and leaves the next step to the view.
     */
    public void doPackage(int position, String orderId, String extraInfo, String targetInfo) {
        getView().updateDateView(false, position, orderId, targetInfo);
    }

    /**
     * Sends the pack with the caller's extraInfo. On success the view refreshes the row at
     * position (updateData true) before the global refresh goes out; on failure only a generic
     * message is shown.
     */
    public void doPackageNet(int position, String orderId, String extraInfo) {
        getView().showLoading();
        MTopPizzaService.pack(orderId, extraInfo, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String apiName, String v, Object data) {
                getView().hideLoading();
                getView().showMessage("拣货完成操作成功");
                getView().updateDateView(true, position);
                //下发全局刷新指令
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }

            @Override
            public void onCallError(int error, MtopResponse response, String apiName, Object mo) {
                super.onCallError(error, response, apiName, mo);
                getView().hideLoading();
                getView().showMessage("操作失败");
            }
        });
    }

    private static class Utils {

        /**
         * Returns true for an invalid type, so callers stop on true rather than on false.
         */
        private static boolean checkType(SearchActivity.Type type) {
            if (type == null
                    || (type != SearchActivity.Type.Order && type != SearchActivity.Type.BookingOrder)) {

                return true;
            }
            return false;
        }

        /**
         * Ignores both arguments and always returns the empty string.
         */
        private static String getSearchValue(SearchActivity.Type type, Object extra) {
            String value = "";
            return value;
        }

        /**
         * Only Order and BookingOrder have a hint; any other type gets the empty string, though
         * init has already rejected those types.
         */
        private static String getSearchHint(SearchActivity.Type type) {
            String hint = "";
            switch (type) {
                case Order:
                    hint = "序号/订单号/手机号";
                    break;
                case BookingOrder:
                    hint = "预订单序号/预订单编号/手机号/取货码";
                    break;
                default:
                    break;
            }
            return hint;
        }

        /**
         * Order maps to null, so the view gets no adapter class for plain order search.
         */
        private static Class<? extends BaseRvAdapter> getAdapterClass(SearchActivity.Type type) {
            Class<? extends BaseRvAdapter> clz = null;
            switch (type) {
                case Order:
                    break;
                case BookingOrder:
                    clz = OrderBookAdapter.class;
                    break;
                default:
                    break;
            }
            return clz;
        }

    }

    /**
     * The view contract the presenter drives. For updateDateView, doPackage passes orderId and
     * targetInfo as the extra args, while doPackageNet passes none.
     */
    public interface UI {
        void showLoading();

        void hideLoading();

        void showEmptyView();

        void showMessage(String msg);

        void showErrorView();

        void showDataView(List data);

        void showView(String value, String hint, Class<? extends BaseRvAdapter> adapterClass);

        void updateDateView(boolean updateData, int position, Object... args);
    }
}
