/*
 * Loads a paged history of rating appeals for one shop, filtered by an appeal status type, and
 * gives the view both the accumulated list and tab titles with per-status counts. refresh resets
 * paging and fetches page 1, load fetches the next page, and onAppealTitleClick switches the type
 * and then refreshes. Every request shares one callback that appends results to historyList.
 * setViewContract must be called before refresh, load or any response, since all of them use the
 * view.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.presenter;

import android.content.Context;

import com.baidu.lbs.util.TypeUtil;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.AppealDetailActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateHistoryContract;
import com.baidu.lbs.xinlingshou.model.AppealEvaluateListMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class UserEvaluateHistoryPresenter implements UserEvaluateHistoryContract.ContractUserEvaluatePresenter {
    private String shopId;
    private UserEvaluateHistoryContract.UserEvaluateViewContract view;

    /**
     * Accumulates every page for the current type; it is cleared only when a page-1 response
     * arrives.
     */
    private List<AppealEvaluateListMo.RateAppealHistorysBean> historyList = new ArrayList<>();
    /**
     * Holds the number of the last page requested; each request pre-increments it, so the first
     * request asks for page 1.
     */
    private int pageNo;
    /**
     * Values 1, 2 and 3 pick the appealing, succeeded and failed count in the callback; any other
     * value leaves the count at 0.
     */
    private int appealType = 1;

    public UserEvaluateHistoryPresenter(String shopId) {
        this.shopId = shopId;
        init();
    }

    @Override
    public void setViewContract(UserEvaluateHistoryContract.UserEvaluateViewContract viewContract) {
        this.view = viewContract;
    }

    @Override
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    private void init() {

    }

    @Override
    public void refresh() {
        //刷新右侧布局
        view.refreshRightView(LoginManager.getInstance().isSupplier());
        view.showLoading();
        // Resetting to 0 before ++pageNo makes this request page 1, which the callback takes as
        // the signal to clear historyList.
        pageNo = 0;
        MtopService.getAppealHistory(AppUtils.getApplicationContext(), shopId, appealType, ++pageNo, 20L, callback);
    }

    @Override
    public void load() {
        // Page size is fixed at 20, the same as in refresh.
        MtopService.getAppealHistory(AppUtils.getApplicationContext(), shopId, appealType, ++pageNo, 20L, callback);
    }

    @Override
    public void onAppealTitleClick(int type) {
        this.appealType = type;
        refresh();
    }

    @Override
    public void goToAppealDetail(Context context, String title, long rateId, String shopId, String orderId) {
        AppealDetailActivity.startAppealDetailActivity(context, title, rateId, shopId, orderId);
    }


    private MtopDataCallback<AppealEvaluateListMo> callback = new MtopDataCallback<AppealEvaluateListMo>() {
        @Override
        public void onRequestComplete(String retCode, String retMsg, AppealEvaluateListMo result) {
            if (result != null) {
                // pageNo is read when the response arrives, so this tests the latest page
                // requested.
                if (pageNo == 1) {
                    historyList.clear();
                }
                historyList.addAll(result.getRateAppealHistorys());
                boolean hasMore = false;
                int countAll = 0;
                // If the count string cannot be parsed, the exception is printed and countAll
                // stays 0, so any non-empty list reports more pages.
                try {
                    if (appealType == 1) {
                        countAll = Integer.parseInt(result.getAppealingCount());
                    } else if (appealType == 2) {
                        countAll = Integer.parseInt(result.getAppealSuccessCount());
                    } else if (appealType == 3) {
                        countAll = Integer.parseInt(result.getAppealFailCount());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // hasMore is true whenever the loaded total differs from the server count: with a
                // count of 45, pages of 20, 20 and 5 give sizes 20, 40 and 45, so hasMore is true,
                // true, then false.
                if (countAll != historyList.size()) {
                    hasMore = true;
                }
                // Titles are rebuilt from all three counts on each response, whichever type was
                // requested.
                setAppealTItleData(result.getAppealingCount(), result.getAppealSuccessCount(), result.getAppealFailCount());
                view.loadList(null, historyList, hasMore);

            } else {
                // A null result is treated as a format error and ends in the error state.
                AlertMessage.show("数据格式错误，请到PC端或IOS端查看");
                view.hideViewLoading();
                view.showError();
            }
        }

        // s, s1 and s2 are the appealing, succeeded and failed counts. A zero count shows the bare
        // title, otherwise the count is added in full-width parentheses, such as 申诉中（3）.
        // A missing or non-numeric count shows the bare title.
        private void setAppealTItleData(String s, String s1, String s2) {
            PagerItemModel pagerItemModel1;
            PagerItemModel pagerItemModel2;
            PagerItemModel pagerItemModel3;
            if (TypeUtil.parseInt(s) == 0) {
                pagerItemModel1 = new PagerItemModel(null);
                pagerItemModel1.setTitle("申诉中");
                // The count is carried only in the title text; setCount is 0 in every branch.
                pagerItemModel1.setCount(0);
            } else {
                pagerItemModel1 = new PagerItemModel(null);
                pagerItemModel1.setTitle("申诉中（" + s + "）");
                pagerItemModel1.setCount(0);
            }
            if (TypeUtil.parseInt(s2) == 0) {
                pagerItemModel2 = new PagerItemModel(null);
                pagerItemModel2.setTitle("已驳回");
                pagerItemModel2.setCount(0);
            } else {
                pagerItemModel2 = new PagerItemModel(null);
                pagerItemModel2.setTitle("已驳回（" + s2 + "）");
                pagerItemModel2.setCount(0);
            }
            if (TypeUtil.parseInt(s1) == 0) {
                pagerItemModel3 = new PagerItemModel(null);
                pagerItemModel3.setTitle("已通过");
                pagerItemModel3.setCount(0);
            } else {
                pagerItemModel3 = new PagerItemModel(null);
                pagerItemModel3.setTitle("已通过（" + s1 + "）");
                pagerItemModel3.setCount(0);
            }
            // The list puts the passed tab built from s1 second and the rejected tab built from s2
            // third, following the appealType order 1, 2, 3.
            List<PagerItemModel> list = new ArrayList<>();
            list.add(pagerItemModel1);
            list.add(pagerItemModel3);
            list.add(pagerItemModel2);
            view.refreshAppealTitle(list);
        }

        @Override
        public void onCallError(int actionType, MtopResponse errMsg, String errCode, Object errData) {
            // After the base handling, an alert is shown, the loading view is hidden and the view
            // switches to its error state.
            super.onCallError(actionType, errMsg, errCode, errData);
            AlertMessage.show("请求异常，请稍后再试");
            view.hideViewLoading();
            view.showError();
        }
    };
}
