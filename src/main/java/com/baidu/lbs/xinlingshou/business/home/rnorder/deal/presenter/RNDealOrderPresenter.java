/*
 * Sends the order looper's counts to a UI as tab badge numbers. addOrderLoopListener registers
 * this presenter with the shared looper, loadNotice asks the looper to poll for a page, and
 * onNotice forwards each result to the view. onDestory unregisters it again.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder.deal.presenter;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.mtop.model.order.QueryWaitOrderPointMo;

public class RNDealOrderPresenter extends BasePresenter<RNDealOrderPresenter.UI> implements OrderLooperManager.NoticeListener {

    public interface UI {
        void updateRedCount(int allCount, int sureCount, int deliveryCount,
                            int pendingRefundCount, int cancelOrderCount, int pendingDealCount,
                            int urgeCount, int arbitrateCount, int payForUs, int afterSaleCount,
                            int reserveSureCount, int appealCount);
    }

    public RNDealOrderPresenter(UI ui) {
        super(ui);
    }

    /**
     * Without this call onNotice is never invoked.
     */
    public void addOrderLoopListener() {
        OrderLooperManager.getInstance().addListener(this);
    }

    public void loadNotice(int page) {
        //默认走tab轮询小红点
        OrderLooperManager.getInstance().rnTabChangeLoopApi(page);
    }

    @Override
    public void onNotice(QueryWaitOrderPointMo result, QueryWaitOrderPointMo orderPointMo) {
        // Skips null results and a detached view; only the first argument is read.
        if (result != null && getView() != null) {
            // The values are passed by position, so their order must match the parameter order of
            // updateRedCount.
            getView().updateRedCount(result.getOrderCount(), result.getInProcessCount(), result.getWaitDeliveryOrderCount(),
                    result.getPendingRefundCount(), result.getCancelCount(), result.getExceptionOrderCount(), result.getRemindCount(),
                    result.getArbitrateOrderCount(), result.getCompensationOrderCount(), result.getInSixtyMinutesBookingOrderCount(),
                    result.getPickOrderCount(), result.getAppealOrderCount());
        }
    }

    @Override
    public void onDestory() {
        // Unregisters before the base teardown so the shared looper stops calling this presenter.
        OrderLooperManager.getInstance().removeListener(this);
        super.onDestory();
    }
}
