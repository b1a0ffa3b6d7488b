/*
 * Presenter side of the user-evaluation contract: the view reports the shop id, search start, tab
 * and title clicks, load and refresh requests, activity results, and reply and coupon submissions,
 * and hands over its view through setViewContract.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import android.content.Context;
import android.content.Intent;

public interface ContractUserEvaluate$PresenterContractUserEvaluate {
        void setShopId(String shopId);

        void startSearch(Context mContext);

        void onTabClick(int tabType);

        void onTitleClick(int titleType);

        void onUnEmptyCheck(boolean hasReplyFunction);

        void setViewContract(ContractUserEvaluate$ViewContractUserEvaluate mView);

        void load();

        void refresh();

        void handleResult(Intent data);

        void reply(String commentContent, String replyContent, String releaseId, int replayType, boolean isAnonymous);

        void sendCoupon(String couponAmount, String mCouponLimit, String mComment_Id, int mHasOrder);
    }
