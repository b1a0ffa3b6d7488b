/*
 * Groups the integer codes and the two interfaces that join the rating screen's view to its
 * presenter. TITLE values double as top-tab positions: UserEvaluateAc compares tab positions with
 * ELE and APPEAL and puts those labels at slots 0 and 2. The view contract is what UserEvaluateAc
 * implements and passes through setViewContract, and the presenter contract lists the calls the
 * other way, such as refresh, load and tab or filter clicks.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import android.content.Context;
import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.header.EleEvaluateHeaderView;
import com.baidu.lbs.xinlingshou.model.AppealEvaluateListMo;
import com.baidu.lbs.xinlingshou.model.AppealInfoMo;
import com.baidu.lbs.xinlingshou.model.UserEvaluateListMo;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;

import java.util.List;

public interface UserEvaluateContract {

    /**
     * UserEvaluateAc.refreshTitle handles only ELE and APPEAL. ELE_STAR has no branch there.
     */
    interface TITLE
    {
        int ELE = 0;
        int ELE_STAR = 1;
        int APPEAL = 2;
    }

    /**
     * Values do not follow the listed order: ALL is 0, GOOD is 3 and BAD is 1.
     */
    interface FILTER_ELE_EVAL
    {
        int ALL = 0;
        int GOOD = 3;
        int MIDDLE = 2;
        int BAD = 1;
    }

    /**
     * No value uses 2; NONE is 3.
     */
    interface FILTER_ELE_CONTENT
    {
        int ALL = 0;
        int HAVE_CONTENT = 1;
        int NONE = 3;
    }

    interface FILTER_ELE_REPLY
    {
        int ALL = 0;
        int UNREPLY = 1;
        int REPLY = 2;
    }

    /**
     * 视图层代理
     */
    interface UserEvaluateViewContract {

        void refreshTitle(int title);
        void refreshTab(int tab);
        void refreshEleFilter(int evalFilter,int replyFilter);
        /**
         * UserEvaluateAc fills the rating list whenever eleList is non-null and reads appealList
         * only otherwise. isHasMore turns load-more on or off.
         */
        void loadList(List<UserEvaluateListMo.RateInfosBean> eleList,
                      List<AppealEvaluateListMo.RateAppealHistorysBean> appealList,
                      boolean isHasMore);
        void showLoading();
        void hideViewLoading();
        void showSuperLoading();
        void showEmpty();
        void showError();
        void setTitle(String title);
        void refreshHeader(UserEvaluateListMo data,boolean isSupplier);
        void refreshRightView(boolean multi_sug_name);
        void showAppealDialog(AppealInfoMo mo,String shopId,String rideId);
        void refreshAppealTitle(List<PagerItemModel> list);
    }
    /**
     * 代理层代理
     */
    interface ContractUserEvaluatePresenter {

        void refresh();
        void load();
        void onTitleClick(int title);
        void setViewContract(UserEvaluateViewContract viewContract);
        void setShopId(String shopId);
        void setEleAndStarHeaderView(EleEvaluateHeaderView headerView);
        void onEvalClick(int eval);
        void onContentClick(int content);
        void onReplyClick(int reply);
        void startSearch(Context context);
        void handleResult(Intent data);
        void reply(String reply,String comment,String id,String rideId,int position,boolean isSupplier);
        void goToAppealDetail(Context context,String shopId,long appealId,String id,String position);
        void CommentAppeal(String MerchantComment,String YWAppealId);
        void onAppealTitleClick(int title);
    }

}
