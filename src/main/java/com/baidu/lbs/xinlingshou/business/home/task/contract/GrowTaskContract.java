/*
 * Defines how the growth-task screen and its presenter talk: the view asks for frame data and
 * reports tab clicks and page shows, and the presenter answers through loading, frame and refresh
 * calls.
 */
package com.baidu.lbs.xinlingshou.business.home.task.contract;

import android.content.Context;

import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;

public interface GrowTaskContract {
    interface GrowTaskPresenter {
        void init(GrowTaskView growTaskView);
        boolean isGetTabSucc();
        void getFrameData(boolean isRefresh);
        void sendTabClickEvent(int position);
        void sendPageShowEvent();
        void destroy();
    }

    interface GrowTaskView {
        void showLoading();
        void hideLoading();
        void showFrame(TabMenuMo data);
        Context getContext();
        void closeRefreshView();
    }
}
