/*
 * Drives the marker state of one pager tab from two server queries and one click report.
 * queryTaskMenuInfo stores the returned TaskMenuCenterModel in the singleton's shared field
 * menuCenterModel and updates mItem4 and mPagerView. setTaskMenuInfoClick reads that stored model,
 * so it only reports after a query has completed with a text tag, and its callback clears the
 * model again. clearMenuInfo drops the model directly. queryDevelopMenuInfo does not touch that
 * state; it rewrites the tab's title and icons and then asks the pager to refresh its tab bar.
 */
package com.baidu.lbs.xinlingshou.business.home.task;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.pager.PagerView;
import com.baidu.lbs.xinlingshou.business.common.pager.TitleItemMo;
import com.baidu.lbs.xinlingshou.model.TaskMenuCenterModel;
import com.baidu.lbs.xinlingshou.model.TaskMenuInfoModel;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.util.AppUtils;

public class TaskRedPointManager {
    private static transient IpChange $ipChange;
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile TaskRedPointManager instance;
    /**
     * Last center-tag response. It is null before the first query, after clearMenuInfo and after a
     * completed click report. The query callback writes it and setTaskMenuInfoClick reads it.
     */
    private TaskMenuCenterModel menuCenterModel;

    private TaskRedPointManager() {
    }

    public static TaskRedPointManager getInstance() {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime reports support for this method key, the call is forwarded to
        // ipChange and the body below is skipped. The same guard opens every method in these
        // files.
        if (AndroidInstantRuntime.support(ipChange, "-2080618013")) {
            return (TaskRedPointManager) ipChange.ipc$dispatch("-2080618013", new Object[0]);
        }
        if (instance == null) {
            synchronized (TaskRedPointManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new TaskRedPointManager();
                }
            }
        }
        return instance;
    }

    public void queryTaskMenuInfo(PagerView mPagerView, TitleItemMo mItem4) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1082715321")) {
            ipChange.ipc$dispatch("1082715321", new Object[]{this, mPagerView, mItem4});
            return;
        }
        // Any response that is not a shown tag of type "1" or "2", including null data, falls
        // through to the reset at the end of the callback.
        MtopService.queryCenterTag(new MtopDataCallback<TaskMenuCenterModel>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String retCode, String retMsg, TaskMenuCenterModel data) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1245858020")) {
                    ipChange2.ipc$dispatch("-1245858020", new Object[]{this, retCode, retMsg, data});
                    return;
                }
                // Stored even when null, so an empty or failed response also disables the click
                // report in setTaskMenuInfoClick.
                TaskRedPointManager.this.menuCenterModel = data;
                if (data != null && data.getIsShowTag()) {
                    String tagType = data.getTagType();
                    // tag type "1" shows a red dot, "2" shows a text tag
                    if ("1".equals(tagType)) {
                        // Red-dot case: count becomes "-1" and the text tag is hidden, so only one
                        // marker shows.
                        mItem4.count = String.valueOf(-1);
                        mPagerView.showRedDot(2);
                        mPagerView.hideRedTagContent();
                        return;
                    } else if ("2".equals(tagType)) {
                        // Text-tag case: count becomes "0", the dot is hidden and getTagDesc
                        // supplies the shown text.
                        mItem4.count = String.valueOf(0);
                        mPagerView.hideReDot(2);
                        mPagerView.showRedTagContent(2, data.getTagDesc());
                        return;
                    }
                }
                // Reached when data is null, getIsShowTag is false, or the type is neither "1" nor
                // "2". Count is set to "0" and both markers are hidden.
                mItem4.count = String.valueOf(0);
                mPagerView.hideReDot(2);
                mPagerView.hideRedTagContent();
            }
        });
    }

    public void setTaskMenuInfoClick(PagerView mPagerView, TitleItemMo mItem4) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1729297095")) {
            ipChange.ipc$dispatch("-1729297095", new Object[]{this, mPagerView, mItem4});
        } else if (this.menuCenterModel != null && this.menuCenterModel.getIsShowTag() && "2".equals(this.menuCenterModel.getTagType())) {
            MtopService.taskTabClickCallBack(new MtopDataCallback<Void>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String retCode, String retMsg, Void result) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1209259304")) {
                        ipChange2.ipc$dispatch("-1209259304", new Object[]{this, retCode, retMsg, result});
                        return;
                    }
                    // Runs on completion whatever retCode says. It resets the tab to the no-marker
                    // state and drops the stored model, so a second click sends no further report.
                    mItem4.count = String.valueOf(0);
                    mPagerView.hideReDot(2);
                    mPagerView.hideRedTagContent();
                    TaskRedPointManager.this.menuCenterModel = null;
                }
            });
        }
    }

    public void clearMenuInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1697303390")) {
            ipChange.ipc$dispatch("1697303390", new Object[]{this});
        } else if (this.menuCenterModel != null) {
            this.menuCenterModel = null;
        }
    }

    public void queryDevelopMenuInfo(PagerView mPagerView, TitleItemMo mItem4, TitleItemMo[] mTitles) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1480913504")) {
            ipChange.ipc$dispatch("-1480913504", new Object[]{this, mPagerView, mItem4, mTitles});
            return;
        }
        MtopService.queryDevelopMenuInfo(new MtopDataCallback<TaskMenuInfoModel>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String retCode, String retMsg, TaskMenuInfoModel data) {
                TaskMenuInfoModel.ConfigDTO config;
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "540875699")) {
                    ipChange2.ipc$dispatch("540875699", new Object[]{this, retCode, retMsg, data});
                } else if (data != null && (config = data.getConfig()) != null) {
                    String title = config.getTabBarTitle();
                    // An empty title keeps the tab's existing title.
                    if (!TextUtils.isEmpty(title)) {
                        mItem4.title = title;
                    }
                    // Icon type 1 replaces both state URLs only when both are non-empty, so a
                    // half-filled config keeps the old pair. Type 2 passes only the selected URL
                    // to showTabBigIcon. Any other code changes no icon.
                    if (config.getIconTypeCode() == 1) {
                        if (!TextUtils.isEmpty(config.getTabBarUrlSelected()) && !TextUtils.isEmpty(config.getTabBarUrlUnselected())) {
                            mItem4.selectedUrl = config.getTabBarUrlSelected();
                            mItem4.normalUrl = config.getTabBarUrlUnselected();
                        }
                    } else if (config.getIconTypeCode() == 2) {
                        mPagerView.showTabBigIcon(AppUtils.getApplicationContext(), config.getTabBarUrlSelected());
                    }
                    // Called for every non-null config, so a new title is shown even when no icon
                    // changed.
                    mPagerView.refreshTabBar(mTitles, 2);
                }
            }
        });
    }
}
