/*
 * Actions the user evaluation screen calls on its presenter: title and tab selection, load and
 * refresh, replying, appealing, coupon sending, and navigation to search or appeal details.
 * setViewContract supplies the view the presenter reports back to, and setShopId supplies the shop
 * it works for. The interface itself fixes no order between these calls.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import android.content.Context;
import android.content.Intent;

public interface UserEvaluateContract$ContractUserEvaluatePresenter {
    void handleResult(Intent intent);

    /**
     * Besides the reply content, this takes the list position of the comment and a flag that marks
     * the reply as an appeal.
     */
    void reply(String commentId,
               String message,
               String picJson,
               String phoneNo,
               int position,
               boolean isAppeal);

    void CommentAppeal(String appealContent);

    void setShopId(String shopId);

    void load();

    void refresh();

    void onTabClick(int title_pos);

    void onTitleClick(int title_pos);

    void onEvalClick(int position);

    void onAppealTitleClick(int position);

    void onReplyClick(int position);

    void startSearch(Context xsousuo);

    void goToAppealDetail(Context xshensu, int id);

    void onUnEmptyCheck(boolean isChecked);

    void sendCoupon(String phoneNo, String orderId, String coupon_code, int user_type, String shopIdTemp);

    void setViewContract(UserEvaluateContract$UserEvaluateViewContract viewContract);
}
