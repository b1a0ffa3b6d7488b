package com.baidu.lbs.xinlingshou.business.home.shop.operate.presenter;

import android.content.Context;

import com.baidu.lbs.xinlingshou.business.home.shop.operate.contract.StoreOperateContract;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Presenter of the shop operation tab: asks the server for the tab's menu (its floors) and hands it
 * to the view; a failed request hands the view null. Every outcome ends the pull to refresh.
 */
public class StoreOperatePresenter implements StoreOperateContract.StoreOperatePresenterContract {

    /** The menu of the shop operation tab, as the role service names it. */
    static final String TAB_NAME = "StoreOperationNativeApp";

    private final Context context;
    private StoreOperateContract.StoreOperateViewContract view;

    public StoreOperatePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void init(StoreOperateContract.StoreOperateViewContract viewContract) {
        this.view = viewContract;
    }

    /** The first load shows the loading view; a refresh (isInit true) does not. */
    @Override
    public void getFrameData(boolean isInit) {
        if (view == null) {
            return;
        }
        if (!isInit) {
            view.showLoading();
        }
        MtopService.getPrivilegeMenu(context, TAB_NAME, new MtopDataCallback<TabMenuMo>() {
            @Override
            public void onRequestComplete(String code, String message, TabMenuMo data) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showFrame(data);
                view.closeRefreshView();
            }

            @Override
            public void onCallError(int errCode, MtopResponse mtopResponse, String retMsg, Object data) {
                super.onCallError(errCode, mtopResponse, retMsg, data);
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showFrame(null);
                view.closeRefreshView();
            }
        });
    }

    @Override
    public void destroy() {
        view = null;
    }
}
