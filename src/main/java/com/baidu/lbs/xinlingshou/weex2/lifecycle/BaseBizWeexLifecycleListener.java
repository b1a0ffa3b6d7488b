/*
 * Reports a Weex page's lifecycle to monitoring. It records a container start time and logs a
 * "WeexRenderFail" tracker event for each init, render, execute, script or engine failure, each
 * tagged with its failure kind. Render success logs "WeexRenderFinish". onCreate and onCreateView
 * must run before the other callbacks, because they set the fragment, URL, app name and the
 * monitor and availability helpers, which later callbacks use without null checks. The first time
 * the page goes invisible, it collects first-screen and APM stage timings from the rendered
 * instance and reports them once.
 */
package com.baidu.lbs.xinlingshou.weex2.lifecycle;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.weex2.config.apm.utils.ApmProcedureUtil;
import com.baidu.lbs.xinlingshou.weex2.config.apm.utils.RetailMonitorUtils;
import com.baidu.lbs.xinlingshou.weex2.core.ui.WeexContainerFragment;
import com.baidu.lbs.xinlingshou.weex2.utils.PageAvailabilityUtil;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.data.SettingsManager;
import com.taobao.android.weex.WeexErrorType;
import com.taobao.android.weex.WeexInstance;
import com.taobao.android.weex.instance.WeexDOMInstance;
import com.taobao.android.weex_framework.util.MUSLog;
import com.taobao.monitor.procedure.ProcedureImpl;
import com.taobao.monitor.procedure.ProcedureProxy;
import com.taobao.monitor.procedure.Value;
import com.taobao.monitor.procedure.model.Stage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务通用Weex页面生命周期
 **/
public class BaseBizWeexLifecycleListener extends WeexPageLifecycleListener {

    /**
     * Set only in onRenderSuccess, so a page that never rendered reports no monitor data.
     */
    private WeexInstance mWeexInstance;
    private WeexContainerFragment mFragment;
    private long mContainerStart;
    /**
     * Never reset, so only the first onInVisible can trigger the monitor upload.
     */
    private boolean isUploadUnicornApm = false;
    private String mAppName;
    private String wlmUrl;
    private boolean isRenderSuccess;
    private RetailMonitorUtils mMonitorUtils;
    private PageAvailabilityUtil mPageAvailabilityUtil;

    @Override
    public void onCreate(WeexContainerFragment fragment) {
        super.onCreate(fragment);
        // Must be assigned before initContainerTime, which returns early while mFragment is null.
        mFragment = fragment;
        initContainerTime();
    }

    @Override
    public void onCreateView(WeexContainerFragment fragment) {
        super.onCreateView(fragment);
        mAppName = fragment.getAppName();
        // Overwrites the value set in initContainerTime with the wall-clock time at view
        // creation, which is what "container_create" reports.
        mContainerStart = System.currentTimeMillis();
        wlmUrl = fragment.getWlmUrl();
        mMonitorUtils = new RetailMonitorUtils(mAppName);
        // Availability tracking starts here for this app name and URL; onInVisible ends it through
        // pageDisappear.
        mPageAvailabilityUtil= new PageAvailabilityUtil();
        mPageAvailabilityUtil.pageAppear(mAppName,wlmUrl);
    }

    @Override
    public void onInitSuccess(WeexInstance weexInstance, boolean isDowngraded) {
        super.onInitSuccess(weexInstance, isDowngraded);
        // Relies on the helper created in onCreateView; if that callback has not run, this throws
        // NullPointerException.
        mPageAvailabilityUtil.initWeexInstance(weexInstance);
        updateApmConfig(weexInstance);
    }

    @Override
    public void onInitFailed(WeexInstance weexInstance, boolean isDowngraded, WeexErrorType errorType, String errorMsg) {
        super.onInitFailed(weexInstance, isDowngraded, errorType, errorMsg);
        // errorType must be non-null because its name() is taken; the other failure callbacks send
        // the same tags and differ only in renderFailType.
        Trackers
                .timingBuilder("WeexRenderFail", 1)
                .tag("renderFailType", "onInitFailed")
                .tag("errorCode", errorType.name())
                .tag("errorMessage", errorMsg)
                .tag("weexUrl", wlmUrl)
                .tag("appName",mAppName)
                .log();
    }

    @Override
    public void onRenderSuccess(WeexInstance weexInstance, boolean isDowngraded) {
        super.onRenderSuccess(weexInstance, isDowngraded);
        mWeexInstance = weexInstance;
        isRenderSuccess = true;
        // prepare_success gets the current wall-clock time. container_renderUrl is set only when
        // the instance carries a Long under ele_init_url_timestamp; any other tag value is
        // skipped.
        mMonitorUtils.setStageTimeStamp("prepare_success", System.currentTimeMillis());
        mMonitorUtils.setStageTimeStamp("container_create", mContainerStart);
        Object url = mWeexInstance.getTag("ele_init_url_timestamp");
        if (url instanceof Long) {
            mMonitorUtils.setStageTimeStamp("container_renderUrl", (Long) url);
        }
        Trackers.timingBuilder("WeexRenderFinish", 1)
                .tag("weexUrl", wlmUrl)
                .tag("appName",mAppName)
                .log();
    }

    @Override
    public void onRenderFailed(WeexInstance weexInstance, boolean isDowngraded, WeexErrorType errorType, String errorMsg) {
        super.onRenderFailed(weexInstance, isDowngraded, errorType, errorMsg);
        Trackers
                .timingBuilder("WeexRenderFail", 1)
                .tag("renderFailType", "onRenderFailed")
                .tag("errorCode", errorType.name())
                .tag("errorMessage", errorMsg)
                .tag("weexUrl", wlmUrl)
                .tag("appName",mAppName)
                .log();
    }

    @Override
    public void onExecuteSuccess(WeexInstance weexInstance) {
        super.onExecuteSuccess(weexInstance);
    }

    @Override
    public void onExecuteFailed(WeexInstance weexInstance, WeexErrorType errorType, String errorMsg) {
        super.onExecuteFailed(weexInstance, errorType, errorMsg);
        Trackers
                .timingBuilder("WeexRenderFail", 1)
                .tag("renderFailType", "onExecuteFailed")
                .tag("errorCode", errorType.name())
                .tag("errorMessage", errorMsg)
                .tag("weexUrl", wlmUrl)
                .tag("appName",mAppName)
                .log();
    }

    @Override
    public void onScriptException(WeexInstance weexInstance, WeexErrorType errorType, String errorMsg) {
        super.onScriptException(weexInstance, errorType, errorMsg);
        Trackers
                .timingBuilder("WeexRenderFail", 1)
                .tag("renderFailType", "onScriptException")
                .tag("errorCode", errorType.name())
                .tag("errorMessage", errorMsg)
                .tag("weexUrl", wlmUrl)
                .tag("appName",mAppName)
                .log();
    }

    @Override
    public void onEngineException(WeexInstance weexInstance, WeexErrorType errorType, String errorMsg) {
        super.onEngineException(weexInstance, errorType, errorMsg);
        Trackers
                .timingBuilder("WeexRenderFail", 1)
                .tag("renderFailType", "onEngineException")
                .tag("errorCode", errorType.name())
                .tag("errorMessage", errorMsg)
                .tag("weexUrl", wlmUrl)
                .tag("appName",mAppName)
                .log();
    }

    @Override
    public void onDestroy(WeexContainerFragment fragment) {
        super.onDestroy(fragment);
    }

    @Override
    public void onVisible(WeexContainerFragment fragment) {
        super.onVisible(fragment);
    }

    @Override
    public void onInVisible(WeexContainerFragment fragment) {
        super.onInVisible(fragment);
        mPageAvailabilityUtil.pageDisappear(fragment);
        // A missing setting reads as "0", so reporting is on by default. The flag is set even when
        // fillMonitorUnicornParams returns early, so a later hide never retries.
        if (SettingsManager.getInstance().getString("weex_monitor_report_degrade", "0").equals("0") && !isUploadUnicornApm) {
            // 未降级且尚未上报时，上报一次监控数据
            fillMonitorUnicornParams();
            isUploadUnicornApm = true;
        }
    }

    /**
     * 采集性能信息
     *
     */
    private void fillMonitorUnicornParams() {
        // Both are needed: the monitor comes from onCreateView and the instance from
        // onRenderSuccess.
        if (mMonitorUtils == null || mWeexInstance == null) {
            return;
        }
        HashMap<String, String> firstScreenInfo = ApmProcedureUtil.getFirstScreenInfo(mWeexInstance);
        long endTimeLong = 0;
        if (firstScreenInfo != null && !TextUtils.isEmpty(firstScreenInfo.get("end_time_stamp_8060"))) {
            try {
                long endTimeStamp = Long.valueOf(firstScreenInfo.get("end_time_stamp_8060"));
                // Converts the end time from wall clock to the uptime base. For example, wall
                // clock 50,000 and uptime 10,000 give an offset of 40,000, so an end stamp of
                // 45,000 becomes 5,000.
                endTimeLong = endTimeStamp - (System.currentTimeMillis() - SystemClock.uptimeMillis());
                mMonitorUtils.setStageTimeStamp("APM_INTERACTIVE_REPORT", endTimeStamp);
            } catch (NumberFormatException e) {
            }
        }
        // Nothing is reported when the first-screen end time is missing or not a number, because
        // parsing failures leave it at 0. Returning here also skips reportMonitorData.
        if (endTimeLong == 0) {
            return;
        }

        ProcedureProxy proxy = ApmProcedureUtil.findProcedure(mWeexInstance);
        if (proxy != null && proxy.base() instanceof ProcedureImpl) {
            ProcedureImpl procedure = (ProcedureImpl) proxy.base();
            if (procedure != null) {
                Value value = procedure.value();
                if (value != null) {
                    List<Stage> stages = value.stages();
                    if (stages != null) {
                        long startTimeLong = 0;
                        long channelStartTime = 0;
                        long channelEndTime = 0;
                        long collectionStartTime = 0;
                        long collectionEndTime = 0;
                        long startDownLoadBundleTime = 0;
                        long endDownLoadBundleTime = 0;
                        try {
                            // Each recognised name overwrites its variable, so a repeated stage
                            // keeps its last timestamp. Unknown names and null stages are ignored.
                            for (int i = 0; i < stages.size(); i++) {
                                Stage stage = stages.get(i);
                                if (stage == null) {
                                    continue;
                                }
                                switch (stage.name()) {
                                    case "ContainerStart":
                                        startTimeLong = stage.timestamp();
                                        // ContainerStart is shifted by the same
                                        // wall-clock-to-uptime offset as the end time, so the two
                                        // can be subtracted. The other stages are kept as stored
                                        // and shifted the other way below.
                                        startTimeLong = startTimeLong - (System.currentTimeMillis() - SystemClock.uptimeMillis());
                                        break;
                                    case "wxStartDownLoadBundle":
                                        startDownLoadBundleTime = stage.timestamp();
                                        break;
                                    case "wxEndDownLoadBundle":
                                        endDownLoadBundleTime = stage.timestamp();
                                        break;
                                    case "Weex_jsV1RequestStart":
                                        channelStartTime = stage.timestamp();
                                        break;
                                    case "Weex_jsV1RequestEnd":
                                        channelEndTime = stage.timestamp();
                                        break;
                                    case "Weex_jsCollectionRequestStart":
                                        collectionStartTime = stage.timestamp();
                                        break;
                                    case "Weex_jsCollectionRequestEnd":
                                        collectionEndTime = stage.timestamp();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Needs a positive start earlier than the end. For example, start 2,000
                        // and end 5,000 report 3,000 ms; a missing stage (0) reports nothing.
                        if (endTimeLong > startTimeLong && startTimeLong > 0) {
                            mMonitorUtils.setApmInteractiveDuring(endTimeLong - startTimeLong);
                        }
                        // The download duration follows the same rule: both stamps are taken as
                        // stored, and an absent start stage leaves it unset.
                        if (endDownLoadBundleTime > startDownLoadBundleTime && startDownLoadBundleTime > 0) {
                            mMonitorUtils.setTemplateDownloadDuring(endDownLoadBundleTime - startDownLoadBundleTime);
                        }

                        Map<String, Object> params = new HashMap<>();
                        // The offset is recomputed at this moment and added to turn the stage
                        // stamps into wall-clock values. A zero stamp means the stage was absent,
                        // so its key is left out; setNetworkApiData is still called even when the
                        // map is empty.
                        long offset = System.currentTimeMillis() - SystemClock.uptimeMillis();
                        if (channelStartTime > 0) {
                            params.put("channel_start", channelStartTime + offset);
                        }
                        if (channelEndTime > 0) {
                            params.put("channel_end", channelEndTime + offset);
                        }
                        if (collectionStartTime > 0) {
                            params.put("collection_start", collectionStartTime + offset);
                        }
                        if (collectionEndTime > 0) {
                            params.put("collection_end", collectionEndTime + offset);
                        }
                        mMonitorUtils.setNetworkApiData(params);
                    }
                    // Properties are read even when the stage list is null; only a non-null
                    // errorCode is copied into the report.
                    Map<String, Object> properties = value.properties();
                    if (properties != null) {
                        Object object = properties.get("errorCode");
                        if (object != null) {
                            mMonitorUtils.addProperties("errorCode", object);
                        }
                    }
                }
            }
        }
        // Reached whenever a valid end time exists, even if no procedure was found. In that case
        // the report carries only the first-screen stamp set above.
        mMonitorUtils.reportMonitorData(mWeexInstance);
    }

    /**
     * 更新Apm相关配置
     *
     * @param weexInstance
     */
    private void updateApmConfig(WeexInstance weexInstance) {
        // This applies only to DOM instances: the ContainerStart argument written by
        // initContainerTime becomes an APM stage, and the page name is set to the app name. A
        // non-String argument, an unparseable number or any other Throwable is logged and
        // otherwise ignored.
        try {
            if (mFragment == null) {
                return;
            }
            Bundle args = mFragment.getArguments();
            if (weexInstance instanceof WeexDOMInstance && args != null) {
                if (args.get("ContainerStart") != null) {
                    String startTime = (String) args.get("ContainerStart");
                    if (!TextUtils.isEmpty(startTime)) {
                        long containerStartTime = Long.parseLong(startTime);
                        if (containerStartTime > 0) {
                            ((WeexDOMInstance) weexInstance).getAdapterMUSInstance()
                                    .getWeexInstanceApm()
                                    .addStageNew("ContainerStart", containerStartTime);
                            ((WeexDOMInstance) weexInstance).getAdapterMUSInstance().getWeexInstanceApm().setPageName(mAppName);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            MUSLog.e(e);
        }
    }

    /**
     * fragment初始化时记录容器启动时间
     */
    private void initContainerTime() {
        // Without a fragment there is neither a start time nor an arguments bundle to fill.
        if (mFragment == null) {
            return;
        }
        // Wall-clock time at this moment; later converted to the uptime base when reported.
        mContainerStart = System.currentTimeMillis();
        Bundle args = mFragment.getArguments();
        if (args == null) {
            return;
        }
        // An existing ContainerStart argument is kept, so a start time already placed in the
        // arguments takes precedence over this one.
        if (!args.containsKey("ContainerStart")) {
            args.putString("ContainerStart", String.valueOf(mContainerStart));
        }
    }
}
