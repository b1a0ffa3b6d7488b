/*
 * Loads the tab menu for the growth-task screen, hands it to the view, and sends analytics events
 * built from the loaded page config. getFrameData requests one menu. When that result is empty or
 * the call fails, its callback requests a second menu and shows whatever that call returns. init
 * must run before getFrameData, because every callback path uses the stored view.
 */
package com.baidu.lbs.xinlingshou.business.home.task.presenter;

import android.app.Activity;
import android.content.Context;

import com.baidu.lbs.xinlingshou.business.home.task.contract.GrowTaskContract;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;

import mtopsdk.mtop.domain.MtopResponse;

public class GrowTaskPresenter implements GrowTaskContract.GrowTaskPresenter {

    private Context context;
    private GrowTaskContract.GrowTaskView growTaskView;
    private String TAG = GrowTaskPresenter.class.getSimpleName();

    /**
     * Set only when a frame is shown; while null, isGetTabSucc is false and both event senders do
     * nothing.
     */
    private TabMenuMo tabData;

    public GrowTaskPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void init(GrowTaskContract.GrowTaskView growTaskView) {
        this.growTaskView = growTaskView;
    }

    @Override
    public boolean isGetTabSucc() {
        return tabData != null && tabData.pageConfig != null && tabData.list != null && tabData.list.size() > 0;
    }

    @Override
    public void getFrameData(boolean refresh) {
        // A refresh skips showLoading, but the callbacks still call hideLoading and
        // closeRefreshView.
        if (!refresh) {
            growTaskView.showLoading();
        }
        MtopService.getPrivilegeMenu(context, "GrowthNoviceVillageApp", new MtopDataCallbackImpl("GrowthCenterNativeApp"));
    }

    @Override
    public void sendTabClickEvent(int pos) {
        if (tabData != null && tabData.list != null && tabData.list.size() > 0) {
            // Out-of-range positions send nothing, and so does any click before data arrives.
            if (pos >= 0 && pos < tabData.list.size()) {
                if (tabData.pageConfig != null && tabData.pageConfig.spmPageName != null && tabData.list.get(pos).spmEvent != null && tabData.pageConfig.spm != null) {
                    UTUtil.sendControlEventInPage(tabData.pageConfig.spmPageName, tabData.list.get(pos).spmEvent, tabData.pageConfig.spm);
                }
            }
        }
    }

    @Override
    public void sendPageShowEvent() {
        if (tabData != null && tabData.pageConfig != null && tabData.pageConfig.spmPageName != null && tabData.pageConfig.spm != null) {
            // The context is cast to Activity, so the presenter must be built with an Activity
            // once menu data has loaded.
            UTUtil.sendFragmentComPageProperties((Activity) context, tabData.pageConfig.spmPageName, tabData.pageConfig.spm);
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Requests a tab menu; on empty data or error, falls back to the next tab once.
     */
    class MtopDataCallbackImpl extends MtopDataCallback<TabMenuMo> {
        /**
         * Menu key for the fallback request; null marks the final attempt, whose result is shown
         * whatever it is.
         */
        String nextTab;

        MtopDataCallbackImpl(String nextTab) {
            this.nextTab = nextTab;
        }

        @Override
        public void onRequestComplete(String s, String s1, TabMenuMo tabMenuMo) {
            // For example, a first response with three entries is shown at once; one with none
            // requests the nextTab menu, and that response, having null nextTab, is shown even if
            // null or empty.
            if ((tabMenuMo != null && tabMenuMo.list != null && tabMenuMo.list.size() > 0) || nextTab == null) {
                growTaskView.hideLoading();
                tabData = tabMenuMo;
                if (tabData != null) {
                    // Only a success on the first request still carries this name, so Village
                    // marks data from the first menu and Default marks data from the fallback.
                    tabData.type = ("GrowthCenterNativeApp".equals(nextTab) ? TabMenuMo.Type.Village : TabMenuMo.Type.Default);
                }
                growTaskView.showFrame(tabMenuMo);
                growTaskView.closeRefreshView();
            } else {
                MtopService.getPrivilegeMenu(context, nextTab, new MtopDataCallbackImpl(null));
            }
        }

        @Override
        public void onCallError(int errCode, MtopResponse mtopResponse, String retMsg, Object data) {
            super.onCallError(errCode, mtopResponse, retMsg, data);
            // On the final attempt the view gets a null frame; otherwise an error starts the
            // fallback request, the same as empty data does.
            if (nextTab == null) {
                growTaskView.hideLoading();
                growTaskView.showFrame(null);
                growTaskView.closeRefreshView();
            } else {
                MtopService.getPrivilegeMenu(context, nextTab, new MtopDataCallbackImpl(null));
            }
        }
    }
}
