/*
 * Loads pages of historical orders from the server, keeps them in one growing list and reports
 * each outcome to registered listeners. getHisOrder records the requested page, resets the
 * load-more flag and sends the query together with the last known order hash. The request then
 * completes in mHisOrderListCallback. Each failure path and each success path in that callback
 * ends in onHisOrderDone, which hands every listener a copy of the list, the totals and whether
 * more pages remain. Page 1 replaces the stored orders and later pages append to them, unless the
 * server hash shows that nothing changed.
 */
package com.baidu.lbs.xinlingshou.ordermanage_menu;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderList;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HisOrderSupply {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the order_md5 from the last response and is sent with the next request. When a
     * response carries the same value, the stored orders are left untouched.
     */
    String mOrderMd5;
    /**
     * Orders gathered across pages. The list is cleared only when a changed response for page 1
     * arrives, so failures keep whatever was loaded before.
     */
    List<OrderInfo> mHisOrder = new ArrayList<>();
    /**
     * Set back to true by each getHisOrder call and set to false once the gathered orders reach
     * the server's order_count.
     */
    boolean mCanLoadMore = true;
    /**
     * Written before the request is sent, because the success callback reads it to decide whether
     * to clear the list.
     */
    int mPageNo = 1; // 页号计算

    private List<HisOrderListener> mListeners = new ArrayList<>();
    private NetCallback<OrderList> mHisOrderListCallback = new NetCallback<OrderList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCallFailure(Call call, IOException e) {
            // When PatchProxy reports a replacement for this method, the call is forwarded to it
            // and the rest of the body is skipped. The same guard opens every method below.
            if (PatchProxy.isSupport(new Object[]{call, e},
                    this, changeQuickRedirect, false, 7926,
                    new Class[]{Call.class, IOException.class},
                    void.class)) {
                PatchProxy.accessDispatch(new Object[]{call, e},
                        this, changeQuickRedirect, false, 7926,
                        new Class[]{Call.class, IOException.class},
                        void.class);
                return;
            }
            // A ConnectException shows no alert, while other I/O errors show their reason. Both
            // cases notify listeners with count 0, an empty price and what set to -1.
            if (!(e instanceof ConnectException)) {
                AlertMessage.show(Util
                        .netExceptionReason(e));
            }

            onHisOrderDone(0, "", -1, "");
        }

        @Override
        public void onRequestSuccess(int what, String message,
                                     OrderList response) {
            if (PatchProxy
                    .isSupport(new Object[]{what, message, response},
                            this, changeQuickRedirect, false,
                            7927, new Class[]{int.class,
                                    String.class, OrderList.class},
                            void.class)) {
                PatchProxy.accessDispatch(new Object[]{what,
                                message, response}, this,
                        changeQuickRedirect, false, 7927,
                        new Class[]{int.class, String.class,
                                OrderList.class}, void.class);
                return;
            }
            // With no response body, listeners still get the current list, but with count 0 and an
            // empty price.
            if (null == response) {
                onHisOrderDone(0, "", what, message);
                return;
            }

            // The list is updated only when no hash is known yet or the hash changed. For example,
            // a first page-1 request finds mOrderMd5 null, so the list is cleared and filled;
            // repeating it with the same hash leaves the list as it is, yet count and price are
            // still reported.
            if (mOrderMd5 == null || !mOrderMd5.equals(response.order_md5)) {
                if (mPageNo == 1) {
                    mHisOrder.clear();
                }
                // A null order_list adds nothing, so after a page-1 clear the list stays empty.
                if (response.order_list != null) {
                    for (int i = 0; i < response.order_list.length; i++) {
                        OrderInfo info = response.order_list[i];
                        mHisOrder.add(info);
                    }
                }
            }
            // This check runs even when the hash matched. With 20 orders held and order_count 45
            // the flag stays true; once the third page brings the total to 45 it turns false.
            if (mHisOrder.size() >= response.order_count) {
                mCanLoadMore = false;
            }
            // Stored after the comparison, so the next request carries the hash of this response.
            mOrderMd5 = response.order_md5;
            int count = response.order_count;
            String price = response.total_price;
            onHisOrderDone(count, price, what, message);
        };

        @Override
        public void onRequestFailure(int what, String message,
                                     OrderList response) {
            if (PatchProxy
                    .isSupport(new Object[]{what, message, response},
                            this, changeQuickRedirect, false,
                            7928, new Class[]{int.class,
                                    String.class, OrderList.class},
                            void.class)) {
                PatchProxy.accessDispatch(new Object[]{what,
                                message, response}, this,
                        changeQuickRedirect, false, 7928,
                        new Class[]{int.class, String.class,
                                OrderList.class}, void.class);
                return;
            }
            // The base handling runs first, and then listeners are notified with zero count and an
            // empty price, keeping the stored list.
            super.onRequestFailure(what, message, response);
            onHisOrderDone(0, "", what, message);
        };
    };

    /**
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param page 页号
     * @param queryType 搜索类型，包括user_real_name :收货人姓名；mobile :收货人手机号；login_name :用户登录用户名；short_id :短id；total_price1 :大于总价；
     * total_price2 :小于总价；address :地址；food_name :菜品名称；food_assoc_attr :菜品相关属性；order_status :订单状态；
     * invoice_title :发票抬头；shop_name :门店名称；delivery_type :配送方式
     * @param queryKey 搜索信息
     * @param orderStatus 指定状态 all:全部 tobeconfirmed:待接单 confirmed:制作中 delivery:配送中
     * @param orderExt 订单类型，1：已接单，0：未接单
     * @param sortby 排序方式，order_update_time_desc：按更新时间降序排列 order_update_time_asc：按更新时间升序排列
     */
    public void getHisOrder(String beginTime, String endTime, int page,
                            String queryType, String queryKey, String orderStatus,
                            String orderExt, String sortby) {
        if (PatchProxy
                .isSupport(new Object[]{beginTime, endTime, page,
                                queryType, queryKey, orderStatus, orderExt,
                                sortby}, this, changeQuickRedirect, false,
                        7929, new Class[]{String.class, String.class,
                                int.class, String.class, String.class,
                                String.class,String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{beginTime, endTime,
                            page, queryType, queryKey, orderStatus, orderExt,
                            sortby}, this, changeQuickRedirect, false, 7929,
                    new Class[]{String.class, String.class, int.class,
                            String.class, String.class, String.class,
                            String.class, String.class}, void.class);
            return;
        }

        // Each new request allows more loading again until a response proves otherwise.
        mCanLoadMore = true;
        mPageNo = page;
        NetInterface.getHisOrderList(beginTime, endTime, page, queryType, queryKey,
                orderStatus, orderExt, sortby, mOrderMd5, mHisOrderListCallback,
                "ManageOrderFragment", null, null);
    }

    public void addListener(HisOrderListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener},
                this, changeQuickRedirect, false, 7930,
                new Class[]{HisOrderListener.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener},
                    this, changeQuickRedirect, false, 7930,
                    new Class[]{HisOrderListener.class},
                    void.class);
            return;
        }
        // Null listeners and listeners already registered are ignored, so each listener is
        // notified at most once per result.
        if (null != listener && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(HisOrderListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener},
                this, changeQuickRedirect, false, 7931,
                new Class[]{HisOrderListener.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{listener},
                    this, changeQuickRedirect, false, 7931,
                    new Class[]{HisOrderListener.class},
                    void.class);
            return;
        }
        // Removing a listener that was never added does nothing.
        if (null != listener && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    final void onHisOrderDone(int count, String price, int what,
                              String message) {
        if (PatchProxy.isSupport(new Object[]{count, price,
                        what, message}, this, changeQuickRedirect, false,
                7932, new Class[]{int.class, String.class,
                        int.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{count, price, what,
                            message}, this, changeQuickRedirect, false,
                    7932, new Class[]{int.class, String.class,
                            int.class, String.class}, void.class);
            return;
        }
        // Listeners receive a new list, so later page loads that change mHisOrder do not alter
        // lists already handed out. The OrderInfo objects themselves are shared.
        List<OrderInfo> orders = new ArrayList<OrderInfo>();
        orders.addAll(mHisOrder);
        // Listeners are called in the order they were registered.
        for (int i = 0; i < mListeners.size(); i++) {
            HisOrderListener listener = mListeners.get(i);
            if (listener != null) {
                listener.onHisOrderDone(orders,
                        count, price, what, message, mCanLoadMore);
            }
        }
    }

    /**
     * 历史订单接口返回后的回调
     */
    public interface HisOrderListener {

        /**
         * On failure, count is 0 and price is empty. canLoadMore carries the current value of
         * mCanLoadMore.
         */
        void onHisOrderDone(List<OrderInfo> orders, int count, String price,
                            int what, String message, boolean canLoadMore);
    }
}
