/*
 * Runs the same device checks without any view, for a Context passed to startDiagnose. It builds
 * six fixed checks, plus a lighter network check when the static flag allows it. A worker thread
 * submits them to a single-thread pool and waits up to 30 seconds. It then finalizes every item
 * through releaseRes and logs a summary. Any exception on the worker thread is reported through
 * logException. The item list, pool and network result are fields shared by the worker thread, the
 * listener and outside callers of releaseRes.
 */
package com.baidu.lbs.xinlingshou.business.common.tools;

import android.content.Context;

import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.AutoLaunchDiagnose;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.DiagnoseExecutor;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.MsgNoticeDiagnose;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.NetDiagnoseSimple;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.PrinterDiagnose;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.RemindPhoneDiagnose;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.RemindVolumeDiagnose;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.SystemTimeDiagnose;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.netdiagnose.definition.DiagnoseListener;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickDiagnoseTool {

    /**
     * 是否做网络诊断，默认开启
     */
    public static Boolean diagnoseNetwork = null;

    private Context context;
    private List<BaseDiagnoseItem> diagnoseItems = new LinkedList<>();
    private Thread diagnoseThread;
    private ExecutorService executor;
    private JSONObject networkResult;

    public void startDiagnose(Context context) {
        // Must be stored before buildDiagnoseItems, because every check is constructed with this
        // context.
        this.context = context;
        buildDiagnoseItems();
        startDiagnoseThread();
    }

    private void buildDiagnoseItems() {
        diagnoseItems.clear();
        if (diagnoseNetwork == null) {
            diagnoseNetwork = SettingsManager.getInstance().getBoolean("settings_diagnose_network", true);
        }
        SystemTimeDiagnose systemTimeDiagnose = new SystemTimeDiagnose(context);
        RemindPhoneDiagnose remindPhoneDiagnose = new RemindPhoneDiagnose(context);
        RemindVolumeDiagnose remindVolumeDiagnose = new RemindVolumeDiagnose(context);
        MsgNoticeDiagnose msgNoticeDiagnose = new MsgNoticeDiagnose(context);
        PrinterDiagnose printerDiagnose = new PrinterDiagnose(context);
        AutoLaunchDiagnose autoLaunchDiagnose = new AutoLaunchDiagnose(context);
        diagnoseItems.add(systemTimeDiagnose);
        diagnoseItems.add(remindPhoneDiagnose);
        diagnoseItems.add(remindVolumeDiagnose);
        diagnoseItems.add(msgNoticeDiagnose);
        diagnoseItems.add(printerDiagnose);
        diagnoseItems.add(autoLaunchDiagnose);
        if (diagnoseNetwork) {
            addNetworkDiagnose();
        }
    }

    private void addNetworkDiagnose() {
        Set<String> urls = new HashSet<>();
        urls.add("https://client.example/entry");
        urls.add("https://gateway.example");
        urls.add("https://service.example");

        // Only the finish callback is used, and it stores the network JSON for logDiagnoseResult.
        NetDiagnoseSimple netDiagnose = new NetDiagnoseSimple(context, urls, new DiagnoseListener() {
            @Override
            public void onDiagnoseResultUpdate(String s, BaseDiagnoseMo baseDiagnoseMo) {
            }

            @Override
            public void onDiagnoseFinished(JSONObject jsonObject, int i) {
                networkResult = jsonObject;
            }
        });
        diagnoseItems.add(netDiagnose);
    }

    private void startDiagnoseThread() {
        diagnoseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With an unbounded queue the pool stays at one thread, so the checks run one
                    // after another.
                    executor = new ThreadPoolExecutor(1, 3, 60, TimeUnit.SECONDS,
                            new LinkedBlockingDeque());
                    // 提交任务
                    for (BaseDiagnoseItem diagnoseItem : diagnoseItems) {
                        // A null listener means no progress callbacks for this run.
                        DiagnoseExecutor diagnoseExecutor = new DiagnoseExecutor(diagnoseItem, 0, null);
                        executor.submit(diagnoseExecutor);
                    }
                    // Waits up to 30 seconds for the checks and leaves executor null.
                    shutdownExecutor(false);
                    // Runs on the worker thread itself. Items still at status -1 or 0 become 1
                    // before logging, so they are logged as 1. The shutdownNow inside returns at
                    // once because executor is already null, and the interrupt targets this same
                    // thread.
                    releaseRes();

                    logDiagnoseResult();
                } catch (Exception e) {
                    logException(e);
                    e.printStackTrace();
                }
            }
        });
        diagnoseThread.start();
    }

    /**
     * When called from another thread during the wait, the interrupt ends the worker's
     * awaitTermination. The worker then calls this method again and logs.
     */
    public void releaseRes() {
        for (BaseDiagnoseItem item : diagnoseItems) {
            if (item.getDiagnoseStatus() == -1 || item.getDiagnoseStatus() == 0) {
                item.setDiagnoseStatus(1);
            }
            item.setDone(true);
        }

        shutdownExecutor(true);
        try {
            if (diagnoseThread != null) {
                diagnoseThread.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            diagnoseThread = null;
        }
    }

    private void logException(Exception e) {
        Map<String, Object> params = new HashMap<>();
        // The message may be null for exceptions created without one.
        params.put("executeDiagnose", e.getMessage());
        EBLookSt.logException("自诊断异常", params, "error", null);
    }

    private void shutdownExecutor(boolean isNow) {
        if (executor == null) {
            return;
        }

        if (isNow) {
            executor.shutdownNow();
        } else {
            executor.shutdown();
            try {
                executor.awaitTermination(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        executor = null;
    }

    /**
     * Builds the same node-name map as the presenter's logging, under a different event name.
     */
    private void logDiagnoseResult() {
        Map<String, Object> params = new HashMap<>();
        JSONObject wholeResult = new JSONObject();
        for (BaseDiagnoseItem item : diagnoseItems) {
            if (item != null) {
                try {
                    wholeResult.put(item.getNodeName(), item.getDiagnoseStatus() == 1 ? 1 : 0);

                    // 额外处理
                    if (item instanceof MsgNoticeDiagnose) {
                        wholeResult.put("tacoIsOnline", ((MsgNoticeDiagnose) item).getTacoIsOnline());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("wholeResult", wholeResult);
        params.put("networkResult", networkResult);
        EBLookSt.logDiagnose("应用启动检测", params, LogLevel.Warn, "diagnosis", null);
    }
}
