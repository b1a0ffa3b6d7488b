package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.header;

import android.content.Context;

import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate$PresenterContractUserEvaluate;
import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;

/**
 * Header of the Baidu evaluation list: the Ele header's score, tabs and filter, filled from the
 * Baidu list's average score and counts.
 */
public class ViewBaiduHeader extends ViewEleHeader {

    public ViewBaiduHeader(Context context) {
        super(context);
    }

    public void setData(UserEvaluateDataListMo data, ContractUserEvaluate$PresenterContractUserEvaluate presenter) {
        if (data != null) {
            this.mPresenter = presenter;
            if (data.average_score != null) {
                this.mShopScore.setText(String.valueOf(Float.parseFloat(data.average_score)));
                this.mEvaluateRatingBar.setRating(Float.parseFloat(data.average_score));
            }
            if (data.total != null) {
                this.mBtnAllComment.setText(String.format("全部(%s)", data.total));
            }
            if (data.unreply_total != null) {
                this.mBtnUnreplyComment.setText(String.format("未回复(%s)", data.unreply_total));
            }
        }
    }
}
