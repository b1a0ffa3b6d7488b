/*
 * Callbacks the presenter drives on the evaluation screen. They cover the loading, error and empty
 * states, the title, the list data, the header, the tab, title and filter selection, the appeal
 * dialog and the appeal title pager items. loadList takes one list per title source plus a flag
 * for search results. refreshHeader takes both header objects and an init flag.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import com.baidu.lbs.net.type.AppealListBean;
import com.baidu.lbs.net.type.AppealNoticeBean;
import com.baidu.lbs.net.type.EleCommentList;

import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;

import java.util.List;

public interface UserEvaluateContract$UserEvaluateViewContract {
    void setTitle(String name);

    void showLoading();

    void showSuperLoading();

    void showError();

    void showEmpty();

    void loadList(List<EleCommentList.CommentListBean> mEleList,
                  List<UserEvaluateDataListMo.CommentData> mStarList,
                  List<AppealListBean.CommentListBean> mAppealList,
                  boolean isSearch);

    void refreshHeader(EleCommentList mEleHeader,
                       UserEvaluateDataListMo headerStp,
                       boolean init);

    void refreshTab(int pos);

    void refreshTitle(int param);

    void refreshEleFilter(int starParam, int replyParam);


    void showAppealDialog(String phoneNo, AppealNoticeBean appeal_notice);

    void refreshAppealTitle(List<PagerItemModel> mData);
}
