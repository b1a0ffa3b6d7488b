/*
 * Declares the contract between the evaluation-history presenter and its view. The presenter is
 * handed the view through setViewContract and drives it with loading, error, title, tab and list
 * updates. The view forwards loads, refreshes, appeal-tab clicks and detail navigation back to the
 * presenter.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import android.content.Context;

import com.baidu.lbs.xinlingshou.model.AppealEvaluateListMo;
import com.baidu.lbs.xinlingshou.model.UserEvaluateListMo;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;

import java.util.List;

public interface UserEvaluateHistoryContract {

    interface ContractUserEvaluatePresenter {
        void setViewContract(UserEvaluateViewContract viewContract);

        void load();

        void refresh();

        void onAppealTitleClick(int pos);

        void goToAppealDetail(Context context, String lexId, long submitTimestamp, String rateId,
                              String cityInfo);

        void setShopId(String shopId);
    }

    interface UserEvaluateViewContract {
        void showLoading();

        void showSuperLoading();

        void refreshAppealTitle(List<PagerItemModel> itemModels);

        void hideViewLoading();

        void refreshRightView(boolean isEmpty);

        void showError();//异常

        void setTitle(String title);

        /**
         * One call carries both evaluation entries and appeal-history entries plus a clearList
         * flag, so a single view can render either list.
         */
        void loadList(List<UserEvaluateListMo.RateInfosBean> rateInfos,
                      List<AppealEvaluateListMo.RateAppealHistorysBean> appealHistorys,
                      boolean clearList);

    }

}
