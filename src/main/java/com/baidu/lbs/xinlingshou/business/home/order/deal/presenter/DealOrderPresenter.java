/*
 * Connects the order-count poller to the order screen. Once init registers it with the
 * OrderLooperManager singleton, each notice is split into eight tab counts for the view. onDestory
 * unregisters it before the base teardown. loadNotice asks the poller to run for the selected
 * page.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.presenter;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.mtop.model.order.QueryWaitOrderPointMo;

public class DealOrderPresenter extends BasePresenter<DealOrderPresenter.UI> implements OrderLooperManager.NoticeListener {
    public DealOrderPresenter(@NonNull UI ui) {
        super(ui);
    }

    /**
     * initView(0) makes the view build its pager and tabs, so the view has no adapter until this
     * has run.
     */
    public void init() {
        OrderLooperManager.getInstance().addListener(this);
        getView().initView(0);
    }

    public void loadNotice(int selectPager) {
        OrderLooperManager.getInstance().tabChangeLoopApi(true, selectPager);
    }

    public void clickOpenNavigate(boolean open) {
        if (getView() == null) {
            return;
        }
    }

    @Override
    public void onNotice(QueryWaitOrderPointMo map, QueryWaitOrderPointMo oriMap) {
        // A notice with no data, or one that arrives after the view is gone, is dropped.
        if (map == null || getView() == null) {
            return;
        }
        getView().updateRedCount(map.getOrderCount(), map.getInProcessCount(), map.getPendingRefundCount(), map.getCancelCount(), map.getExceptionOrderCount(), map.getRemindCount(), map.getArbitrateOrderCount(), map.getCompensationOrderCount());
    }

    @Override
    public void onDestory() {
        OrderLooperManager.getInstance().removeListener(this);
        super.onDestory();
    }


    public interface UI {
        void updateRedCount(int newCount, int goingCount, int refundCount, int cancelCount, int abnormalCount, int remindCount, int arbitrateCount, int claimCount);

        void initView(int intentIndex);

        void refreshList();
    }
}
