/*
 * Pairs a presenter, given its view through init and torn down by destroy, that fetches frame
 * data, with a view that shows the tab menu, closes its refresh view and toggles loading.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.contract;

import android.content.Context;

import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;

public interface StoreOperateContract {

    interface StoreOperatePresenterContract {
        void init(StoreOperateViewContract viewContract);

        void getFrameData(boolean isInit);

        void destroy();
    }

    interface StoreOperateViewContract  {
        void showFrame(TabMenuMo result);

        void closeRefreshView();

        Context getContext();

        void showLoading();

        void hideLoading();
    }
}
