/*
 * Screen side of the contract, driven by the presenter: it switches title and tab highlights,
 * takes a page of comments per source with a last-page flag, fills the header from both result
 * objects, and moves between loading, empty and error states.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import com.baidu.lbs.net.type.EleCommentList;

import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;

import java.util.List;

public interface ContractUserEvaluate$ViewContractUserEvaluate {
        void refreshTitle(int title);

        void refreshTab(int tab);

        void loadList(List<EleCommentList.CommentListBean> eleCommentList, List<UserEvaluateDataListMo.CommentData> baiduCommentList, boolean isLastPage);

        void refreshHeader(EleCommentList eleCommentList, UserEvaluateDataListMo userEvaluateDataList, boolean hasReplyFunction);

        void showLoading();

        void showEmpty();

        void showError();

        void setTitle(String banner);
    }
