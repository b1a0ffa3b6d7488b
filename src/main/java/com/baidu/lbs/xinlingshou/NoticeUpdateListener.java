/*
 * Updates the home screen whenever NoticeManager reports a new notice. The first tab's icon turns
 * red when any of five counters is non-zero and goes back to the plain icon otherwise.
 * mServerErrorView shows notify_message only when notify_no is 1, and becomes INVISIBLE, keeping
 * its space, otherwise. Any exception, including a null notice, is caught and printed.
 */
package com.baidu.lbs.xinlingshou;

import android.view.View;

import com.baidu.lbs.manager.NoticeManager;
import com.baidu.lbs.net.type.Notice;

class NoticeUpdateListener implements NoticeManager.NoticeListener{
    final HomeActivity homeActivity;

    NoticeUpdateListener(HomeActivity homeActivity) {
            this.homeActivity = homeActivity;
    }

    @Override
    public void onNotice(Notice noticeCurrent, Notice noticeLast) {
        try {
            if (noticeCurrent.order_count == 0 && noticeCurrent.remind_count == 0
                    && noticeCurrent.exception_order_count == 0
                    && noticeCurrent.overtime_cancel_count == 0
                    && noticeCurrent.reserve_remind_order_count == 0) {
                // The whole title array is passed back to the pager so the changed icon of mItem0,
                // which is mTitles[0], is drawn.
                homeActivity.mItem0.iconResid =  R.drawable.btn;
                homeActivity.mPagerView.setTitle(homeActivity.mTitles);
            } else {
                homeActivity.mItem0.iconResid = R.drawable.btn_red;
                homeActivity.mPagerView.setTitle(homeActivity.mTitles);
            }

            homeActivity.mServerErrorView.setText(noticeCurrent.notify_message);
            if (noticeCurrent.notify_no == 1) {
                homeActivity.mServerErrorView.setVisibility(View.VISIBLE);
            } else {
                homeActivity.mServerErrorView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
