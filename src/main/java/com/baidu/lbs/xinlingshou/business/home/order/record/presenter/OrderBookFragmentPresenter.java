/*
 * Loads paged booking orders for one tab over a seven-day window, keeps four order counts, and
 * completes picking for a single order, reporting every result to a UI implementation. load wraps
 * each returned OrderInfo in an OrderBookMo tagged with the tab, sending a first page to showView
 * and later pages to showMoreView. pageNo is shared state: load-more advances it and rolls it back
 * on failure. The counts are replaced by each successful load and adjusted locally after
 * doPackageNet succeeds, so the totals change without a reload. Network callbacks return early
 * once getView() is null.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.presenter;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.NumberUtil;
import com.baidu.lbs.xinlingshou.model.OrderBookMo;
import com.baidu.lbs.xinlingshou.model.OrderListMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class OrderBookFragmentPresenter extends BasePresenter<OrderBookFragmentPresenter.UI> {

    private UI view;
    /**
     * count1 to count4 hold, in order, the reserve total, not-yet-sent, sixty-send and pass-send
     * counts, matching the showCountView parameters.
     */
    private int count1;
    private int count2;
    private int count3;
    private int count4;
    /**
     * 1-based page of the current list. A fresh load resets it and a load-more raises it.
     */
    private int pageNo;

    public OrderBookFragmentPresenter(@NonNull UI view) {
        super(view);
        this.view = view;
    }

    /**
     * Fresh load that also shows the loading indicator first. A tab of -1 is ignored both here and
     * in load.
     */
    public void load1(int tab) {
        if (getView() == null || tab == -1) {
            return;
        }
        getView().showLoading();
        load(false, tab);
    }

    public void load(boolean isLoadMore, int tab) {

        if(tab == -1) {
            return;
        }

        if (isLoadMore) {
            pageNo++;
        } else {
            pageNo = 1;
        }

        // The start date is six days back and the end date is today, both taken from the device
        // clock at call time.
        MtopService.getBookingOrderList(getBeforeSevenDay(), getTodayTime(), pageNo, tab, new MtopDataCallback<OrderListMo>() {
            @Override
            public void onRequestComplete(String retCode, String retMsg, OrderListMo out) {
                if (getView() == null) return;
                getView().hideLoading();
                if (out == null) {
                    getView().showMessage("预订单数据获取异常");
                    getView().showEmptyView();
                    return;
                }
                // Counts are zeroed before parsing, with 0 passed as String2Int's fallback. A
                // missing reserve_count block therefore shows zeros rather than the previous
                // load's numbers.
                count1 = 0;
                count2 = 0;
                count3 = 0;
                count4 = 0;
                if (out.reserve_count != null) {
                    count1 = NumberUtil.String2Int(out.reserve_count.reserve_total, 0);
                    count2 = NumberUtil.String2Int(out.reserve_count.not_yet_send, 0);
                    count3 = NumberUtil.String2Int(out.reserve_count.sixty_send, 0);
                    count4 = NumberUtil.String2Int(out.reserve_count.pass_send, 0);
                }

                getView().showCountView(count1, count2, count3, count4);

                // An empty page shows the empty view even during load-more, and pageNo is not
                // rolled back in that case.
                if (out.order_list == null || out.order_list.size() == 0) {
                    getView().showEmptyView();
                } else {
                    List<OrderBookMo> list = new ArrayList<>();
                    for (OrderInfo mo : out.order_list) {
                        OrderBookMo bookMo = new OrderBookMo();
                        bookMo.setIndex(tab);
                        bookMo.setInfo(mo);
                        list.add(bookMo);
                    }
                    if (isLoadMore)
                        getView().showMoreView(out.order_count, list);
                    else
                        getView().showView(out.order_count, list);
                }
            }

            @Override
            public void onCallError(int status, MtopResponse response, String type, Object out) {
                super.onCallError(status, response, type, out);
                if (getView() == null) return;
                getView().hideLoading();
                getView().showMessage(response.getRetMsg());
                // Rolling pageNo back makes the next load-more request the same page again. A
                // failed first page instead clears the counts and shows the error view.
                if (isLoadMore) {
                    pageNo--;
                } else {
                    count1 = 0;
                    count2 = 0;
                    count3 = 0;
                    count4 = 0;
                    getView().showCountView(count1, count2, count3, count4);
                    getView().showErrorView();
                }
            }
        });
    }

    /**
     * Builds a bare OrderInfo holding only the order id, because the global call-up event takes an
     * OrderBasic. OrderBasic is an inner class, which is why it is created with info.new.
     */
    public void loadPhone(String orderId) {
        OrderInfo info = new OrderInfo();
        info.order_basic = info.new OrderBasic();
        info.order_basic.order_id = orderId;
        GlobalEvent.sendMsgCallUpDialogByOrderId(info.order_basic);
    }

    /**
     * No request is made here. The view gets isUpdate false plus orderId, tab and freightedId as
     * varargs, in that order, which differs from this method's parameter order.
     */
    public void doPackage(int position, int tab, String orderId, String freightedId) {
        getView().updateViewByPackage(false, position, orderId, tab, freightedId);
    }

    public void doPackageNet(int position, int tab, String orderId, String freightedId) {
        if (getView() == null) return;
        getView().showLoading();
        MTopPizzaService.pack(orderId, freightedId, new MtopDataCallback<Object>() {
            @Override
            public void onRequestComplete(String retCode, String retMsg, Object out) {
                if (getView() == null) return;
                getView().hideLoading();
                getView().showMessage("拣货完成操作成功");
                boolean isPackage = false;
                getView().updateViewByPackage(true, position);
                // Local count update: tab 2 lowers the total and sixty-send counts, tab 3 lowers
                // the total and pass-send counts, and any other tab leaves all counts as they are.
                // count2 never changes here. For example, counts (10, 4, 3, 3) on tab 2 become (9,
                // 4, 2, 3).
                if (tab == 2) {
                    isPackage = true;
                }
                int mType3 = 0;
                if (tab == 3) {
                    mType3 = 1;
                }
                count1 = (isPackage || mType3 == 1) ? count1 - 1 : count1;
                count3 = isPackage ? count3 - 1 : count3;
                count4 = mType3 == 1 ? count4 - 1 : count4;
                getView().showCountView(count1, count2, count3, count4);
                // Sends the global refresh event for the first tab's order list after the counts
                // are updated.
                GlobalEvent.sendMsgRefreshFistTabOrderList();
            }

            @Override
            public void onCallError(int status, MtopResponse response, String type, Object out) {
                super.onCallError(status, response, type, out);
                if (getView() == null) return;
                getView().hideLoading();
                getView().showMessage("拣货完成操作失败");
            }
        });
    }

    /**
     * Month and day are joined as plain numbers here, without passing through TimeUtils.formatTime
     * as getBeforeSevenDay does.
     */
    public String getTodayTime() {
        long now = System.currentTimeMillis();
        int year = TimeUtils.getMsTimeYear(now);
        int month = TimeUtils.getMsTimeMonth(now);
        int day = TimeUtils.getMsTimeDay(now);
        return year + "-" + month + "-" + day;
    }

    public String getBeforeSevenDay() {
        // Six days in milliseconds is 518,400,000, which fits in an int. Today plus the six days
        // before it span seven calendar days.
        long now = System.currentTimeMillis() - 6 * 24 * 60 * 60 * 1000;
        int year = TimeUtils.getMsTimeYear(now);
        int month = TimeUtils.getMsTimeMonth(now);
        int day = TimeUtils.getMsTimeDay(now);
        return year + "-" + TimeUtils.formatTime(month) + "-" + TimeUtils.formatTime(day);
    }

    public interface UI {

        void showView(int count, List<OrderBookMo> list);

        void showMoreView(int count, List<OrderBookMo> list);

        void updateViewByPackage(boolean isUpdate, int position, Object... args);

        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showCountView(int reserveTotal, int notYetSend, int sixtySend, int passSend);

        void showEmptyView();

        void showErrorView();
    }
}
