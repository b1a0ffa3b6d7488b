/*
 * Turns the stage timestamps of an APM procedure into six page-load phase durations and logs them
 * as one trace. reportAnswer schedules the parse on the main thread and reposts it every 200 ms
 * until reportPageLoad succeeds, which needs an "interactiveTime" stage. Each phase runs from one
 * stage mark to the next, with its start raised to at least loadStartTime and the result clamped
 * at zero; a missing mark makes that phase 0.
 */
package com.baidu.lbs.xinlingshou.init.apm;

import android.os.Handler;
import android.os.Looper;

import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.taobao.monitor.procedure.IProcedure;
import com.taobao.monitor.procedure.ProcedureImpl;
import com.taobao.monitor.procedure.ProcedureProxy;
import com.taobao.monitor.procedure.model.Stage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcedureReporterImpl implements IProcedureReporter {

    public static final String TAG =                 "ApmStrategy";

    /**
     * Bound to the main looper, so every attempt and retry runs on the UI thread, one after
     * another.
     */
    private final Handler      handler = new Handler(Looper.getMainLooper());

    @Override
    public void reportAnswer(final String apmPage, final IProcedure procedure) {
        // The same Runnable reposts itself, giving one pending retry per reportAnswer call with no
        // cap on attempts.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // retry until the interactive stage has been recorded
                if (!reportPageLoad(apmPage, procedure)) {
                    handler.postDelayed(this, 200);
                }
            }
        });
    }

    /**
     * Returns true only after the trace is logged; a procedure that is not a ProcedureProxy over a
     * ProcedureImpl, a missing interactive mark or a thrown exception all return false and trigger
     * another retry.
     */
    private boolean reportPageLoad(final String pageName, final IProcedure procedure) {
        try {
            if (procedure instanceof ProcedureProxy) {
                IProcedure baseProcedure = ((ProcedureProxy) procedure).base();
                if (baseProcedure instanceof ProcedureImpl) {
                    List<Stage> stages = ((ProcedureImpl) baseProcedure).value().stages();

                    // Keyed by stage name, so if two stages share a name the later one in the list
                    // wins.
                    Map<String, Long> timeMap = new HashMap<String, Long>();
                    for (Stage stage : stages) {
                        timeMap.put(stage.name(), stage.timestamp());
                    }

                    Long loadStartTime = timeMap.get("loadStartTime");
                    Long reactInitStartTime = timeMap.get("startReactApplication");
                    Long jsLoadEndTime = timeMap.get("runJSApplication");
                    Long reactRootViewOnLayoutTime = timeMap.get("reactRootViewOnLayout");
                    // Parse end prefers RN_Construct, then RN_IMConstruct, then falls back to the
                    // root view layout mark.
                    Long jsParseEndTime;
                    if (timeMap.containsKey("RN_Construct")) {
                        jsParseEndTime = timeMap.get("RN_Construct");
                    } else if (timeMap.containsKey("RN_IMConstruct")) {
                        jsParseEndTime = timeMap.get("RN_IMConstruct");
                    } else {
                        jsParseEndTime = timeMap.get("reactRootViewOnLayout");
                    }
                    Long dataFetchPreparedTime = timeMap.get("request_data_start");
                    Long dataFetchEndTime = timeMap.get("request_data_end");
                    Long pageRenderInteractiveTime = timeMap.get("interactiveTime");

                    // 一、Route到RN for Android容器初始化。
                    long routeContainerInitConsumed = reactInitStartTime != null && loadStartTime != null ? Math.max(reactInitStartTime - loadStartTime, 0) : 0;
                    // 二、RN容器初始化及JS加载。
                    long rnInitJsLoadConsumed = loadStartTime != null && reactInitStartTime != null && jsLoadEndTime != null ? Math.max(jsLoadEndTime - Math.max(reactInitStartTime, loadStartTime), 0) : 0;
                    // 三、JS解析构建页面骨架。
                    long jsParseConsumed = loadStartTime != null && jsParseEndTime != null && jsLoadEndTime != null ? Math.max(jsParseEndTime - Math.max(jsLoadEndTime, loadStartTime), 0) : 0;
                    // 四、数据请求准备时间。
                    long dataFetchPreparedConsumed = dataFetchPreparedTime != null && jsParseEndTime != null && loadStartTime != null ? Math.max(dataFetchPreparedTime - Math.max(jsParseEndTime, loadStartTime), 0) : 0;
                    // 五、数据请求耗时。
                    long dataFetchConsumed = dataFetchPreparedTime != null && dataFetchEndTime != null && loadStartTime != null ? Math.max(dataFetchEndTime - Math.max(dataFetchPreparedTime, loadStartTime), 0) : 0;
                    // 六、页面渲染，从数据请求结束到页面可交互。
                    long pageRenderInteractiveConsumed = pageRenderInteractiveTime != null && loadStartTime != null && dataFetchEndTime != null ? Math.max(pageRenderInteractiveTime - Math.max(dataFetchEndTime, loadStartTime), 0) : 0;

                    // Only the interactive mark ends the retries; other marks may still be absent
                    // and log as 0. Example: loadStartTime 1000, startReactApplication 1150,
                    // runJSApplication 1400 give routeContainerInitConsumed 150 and
                    // rnInitJsLoadConsumed 1400 - max(1150, 1000) = 250.
                    if (pageRenderInteractiveTime != null) {
                        Trackers.traceBuilder("pageLoadProcedure")
                                .field("routeContainerInitConsumed", routeContainerInitConsumed)
                                .field("rnInitJsLoadConsumed", rnInitJsLoadConsumed)
                                .field("jsParsePageSkeletonConsumed", jsParseConsumed)
                                .field("dataFetchPreparedConsumed", dataFetchPreparedConsumed)
                                .field("dataFetchConsumed", dataFetchConsumed)
                                .field("pageRenderInteractiveConsumed", pageRenderInteractiveConsumed)
                                .module(TAG)
                                .tag("pageName", pageName).log();
                        // Returning true stops the rescheduling in reportAnswer.
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed; the method returns false, so the attempt repeats
            // after 200 ms.
            e.printStackTrace();
        }
        return false;
    }


}
