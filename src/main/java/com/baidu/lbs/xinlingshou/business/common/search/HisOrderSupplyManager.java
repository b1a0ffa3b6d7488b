/*
 * Loads historical orders one page at a time and keeps every page loaded so far in a single list.
 * Each result, success or failure, is pushed to the registered listeners. getHisOrder starts a
 * request and records the page number. The shared callback clears the list only for page 1 and
 * appends the other pages. It also decides whether more pages remain by comparing the list size
 * with the server's order count.
 */
package com.baidu.lbs.xinlingshou.business.common.search;

import com.baidu.lbs.xinlingshou.model.OrderRecordListMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.baselib.model.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class HisOrderSupplyManager {

    /**
     * Grows across pages and is cleared only when a page-1 response arrives; a failed request
     * leaves it unchanged.
     */
    private List<OrderInfo> mHisOrder = new ArrayList<>();

    private boolean mCanLoadMore = true;

    private int mPageNo = 1;

    private List<HisOrderListener> mListeners = new ArrayList<>();

    /**
     * offset is both sent as the page and stored as mPageNo. Calling with 1 starts a new search;
     * higher values append to earlier results. mCanLoadMore is reset to true before every request.
     */
    public void getHisOrder(String startTime, String endTime, int offset, String shopId, String matchSelect, String phone, String m_order_id, String order_keyword) {
        mCanLoadMore = true;
        mPageNo = offset;
        MtopService.getHisOrderList(startTime, endTime, offset, shopId, phone, order_keyword, mHisOrderListCallback);
    }

    public void addListener(HisOrderListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified at most once per
        // result.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(HisOrderListener listener) {
        if (listener != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }


    private MtopDataCallback<OrderRecordListMo> mHisOrderListCallback = new MtopDataCallback<OrderRecordListMo>() {
        @Override
        public void onRequestComplete(String code, String msg, OrderRecordListMo orderRecordInfoMo) {
            if (orderRecordInfoMo == null) {
                // An empty response reports total 0 and the parsed code, and resends the orders
                // already held.
                onHisOrderDone(0, "", Integer.parseInt(code), msg);
                return;
            }

            if (mPageNo == 1) {
                mHisOrder.clear();
            }

            if (orderRecordInfoMo.total_order_list != null) {
                for (int i = 0, n = orderRecordInfoMo.total_order_list.size(); i < n; i++) {
                    if (orderRecordInfoMo.total_order_list.get(i).order_list != null) {
                        mHisOrder.addAll(orderRecordInfoMo.total_order_list.get(i).order_list);
                    }
                }
            }

            // Paging stops once the accumulated count reaches order_count. For example, with
            // order_count 45 and pages of 20, 20 and 5, the third page brings the size to 45 and
            // canLoadMore becomes false.
            if (mHisOrder.size() >= orderRecordInfoMo.order_count) {
                mCanLoadMore = false;
            }

            onHisOrderDone(orderRecordInfoMo.order_count, orderRecordInfoMo.total_price, Integer.parseInt(code), msg);
        }


        @Override
        public void onCallError(int retType, MtopResponse response, String msg, Object extraData) {
            super.onCallError(retType, response, msg, extraData);
            // Transport errors are reported with errno -1 and an empty message; mCanLoadMore keeps
            // its value from before the request.
            onHisOrderDone(0, "", -1, "");
        }
    };


    private void onHisOrderDone(int total, String totalUpChargeFee, int errno, String msg) {
        // Listeners receive a new list holding the same OrderInfo objects, so changes they make to
        // the list do not affect mHisOrder.
        List<OrderInfo> orderInfoList = new ArrayList<>();
        orderInfoList.addAll(mHisOrder);

        for (int i = 0, n = mListeners.size(); i < n; i++) {
            HisOrderListener listener = mListeners.get(i);
            if (listener != null) {
                listener.onHisOrderDone(orderInfoList, total, totalUpChargeFee, errno, msg, mCanLoadMore);
            }
        }
    }

    public interface HisOrderListener {

        void onHisOrderDone(List<OrderInfo> orderInfoList, int total, String totalUpChargeFee, int errno, String msg, boolean canLoadMore);
    }
}
