/*
 * Runs a set of device checks on a background thread for a view, shows their progress in that
 * view, logs a summary, and can copy a compressed, encoded result to the clipboard. startDiagnose
 * builds the check list from the view's diagnose type and gives it to the view. A worker thread
 * then wraps each check in a DiagnoseExecutor, submits it to a pool, and waits for the pool to
 * finish. After that it posts showCopyBtn to the main thread and logs the result. diagnoseItems,
 * executor and networkResult are shared by the caller's thread, the worker thread and the network
 * listener, and releaseRes can cut a run short from outside.
 */
package com.baidu.lbs.xinlingshou.business.common.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.AutoLaunchDiagnose;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.DiagnoseExecutor;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.MsgNoticeDiagnose;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.NetDiagnose;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.PrinterDiagnose;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.RemindPhoneDiagnose;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.RemindVolumeDiagnose;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.SystemTimeDiagnose;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.look.EBLook;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.netdiagnose.definition.DiagnoseListener;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.Base64Utils;
import com.valravel.ebai.util.GzipUtils;
import com.valravel.ebai.util.MD5Utils;
import com.ut.device.UTDevice;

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

public class QuickDiagnosePresenter extends BasePresenter<QuickDiagnosePresenter.UI> {

    /**
     * 是否做网络诊断，默认开启
     */
    public static Boolean diagnoseNetwork = null;

    /**
     * Filled by buildDiagnoseItems, handed as the same instance to the view, and iterated by the
     * worker thread, releaseRes, logDiagnoseResult and buildResultJson.
     */
    private List<BaseDiagnoseItem> diagnoseItems = new LinkedList<>();
    private Thread diagnoseThread;
    private ExecutorService executor;
    /**
     * Set only by the network check's finish callback; it stays null when the network check is off
     * or has not finished, and is then logged as null and left out of the copied JSON.
     */
    private JSONObject networkResult;

    public QuickDiagnosePresenter(QuickDiagnosePresenter.UI ui) {
        super(ui);
    }

    /**
     * The list must be built before the thread starts, because the worker thread iterates it.
     */
    public void startDiagnose() {
        buildDiagnoseItems();
        startDiagnoseThread();
    }

    private void buildDiagnoseItems() {
        QuickDiagnosePresenter.UI view = getView();
        // With no view the list is neither cleared nor rebuilt, so the thread later runs whatever
        // the list already held (nothing on a first call).
        if (view == null) {
            return;
        }
        // Type 1 gives six local checks plus the optional network check, and type 0 gives only the
        // system time check plus the optional network check. Any other value leaves the list
        // empty, and the view still receives that empty list.
        int diagnoseType = view.getDiagnoseType();
        diagnoseItems.clear();
        if (diagnoseNetwork == null) {
            diagnoseNetwork = SettingsManager.getInstance().getBoolean("settings_diagnose_network", true);
        }
        Context context = view.getContext();
        if (diagnoseType == 1) {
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
                addNetworkDiagnose(diagnoseType);
            }
        } else if (diagnoseType == 0) {
            SystemTimeDiagnose systemTimeDiagnose = new SystemTimeDiagnose(context);
            diagnoseItems.add(systemTimeDiagnose);
            if (diagnoseNetwork) {
                addNetworkDiagnose(diagnoseType);
            }
        }

        // The view holds this same mutable list, so status changes made while the checks run
        // become visible on each refreshView.
        view.setDiagnoseData(diagnoseItems);
    }

    private void addNetworkDiagnose(int diagnoseType) {
        QuickDiagnosePresenter.UI view = getView();
        if (view == null) {
            return;
        }

        // A HashSet drops duplicate entries and does not keep insertion order.
        Set<String> urls = new HashSet<>();
        if (diagnoseType == 1) {
            urls.add("https://gateway.example");
            urls.add("https://service.example");
            urls.add("https://config.example");
            urls.add("https://portal.example");
        } else if (diagnoseType == 0) {
            urls.add("https://client.example/entry");
            urls.add("https://gateway.example");
            urls.add("https://push.example");
            urls.add("https://static1.example");
            urls.add("https://static2.example");
            urls.add("https://static3.example");
            urls.add("https://static4.example");
        }

        NetDiagnose netDiagnose = new NetDiagnose(view.getContext(), urls, new DiagnoseListener() {
            @Override
            public void onDiagnoseResultUpdate(String s, BaseDiagnoseMo baseDiagnoseMo) {
            }

            @Override
            public void onDiagnoseFinished(JSONObject jsonObject, int i) {
                // Only the final JSON is kept; per-step updates are ignored.
                networkResult = jsonObject;
            }
        });
        diagnoseItems.add(netDiagnose);
    }

    /**
     * Shared by every DiagnoseExecutor. Both the start and done callbacks only redraw the view,
     * and the index is ignored.
     */
    private DiagnoseExecutor.ExecutorListener executorListener = new DiagnoseExecutor.ExecutorListener() {

        @Override
        public void onExecutStart(int index) {
            if (getView() != null) {
                getView().refreshView();
            }
        }

        @Override
        public void onExecutDone(int index) {
            if (getView() != null) {
                getView().refreshView();
            }
        }
    };

    private void startDiagnoseThread() {
        diagnoseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // With an unbounded queue a ThreadPoolExecutor never grows past its core size of
                // 1, so the checks run one at a time in list order.
                executor = new ThreadPoolExecutor(1, 3, 60, TimeUnit.SECONDS,
                        new LinkedBlockingDeque<Runnable>());
                // 提交任务
                for (BaseDiagnoseItem diagnoseItem : diagnoseItems) {
                    DiagnoseExecutor diagnoseExecutor = new DiagnoseExecutor(diagnoseItem, 0, executorListener);
                    executor.submit(diagnoseExecutor);
                }

                // Blocks this worker thread for up to 30 seconds while the submitted checks
                // finish. On timeout or interrupt it still continues, so the steps below may see
                // unfinished items.
                shutdownExecutor(false);

                // showCopyBtn goes through the main looper because this code runs on the worker
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            getView().showCopyBtn();
                        }
                    }
                });

                // Runs after the wait, so it records each item's status at that moment.
                logDiagnoseResult();
            }
        });
        diagnoseThread.start();
    }

    /**
     * Puts a JSON object with the device id, a result and its MD5 on the clipboard. The result is
     * buildResultJson(0), gzip-compressed to a string, Base64-encoded from that string's bytes,
     * then stripped of whitespace. Any exception, including a missing clipboard service, shows the
     * failure message instead.
     */
    public void copyResult() {
        if (getView() != null) {
            try {
                JSONObject resultObj = new JSONObject();
                resultObj.put("utdid", UTDevice.getUtdid(getView().getContext()));

                JSONObject resultJson = buildResultJson(0);
                String resultJsonStr = GzipUtils.compressStr(resultJson.toString());
                // getBytes() with no argument uses the platform default charset.
                String result = Base64Utils.encode(resultJsonStr.getBytes(), "utf-8");
                // The character class removes whitespace and any '*' character. The MD5 is then
                // computed on exactly the string stored under "result".
                result = result.replaceAll("[\\s*\t\n\r]", "");
                String md5 = MD5Utils.getMD5String(result);

                resultObj.put("md5", md5);
                resultObj.put("result", result);
                ClipboardManager clipboardManager = (ClipboardManager) getView().getContext().getSystemService
                        (Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("diagnoseResult", resultObj.toString());
                clipboardManager.setPrimaryClip(clipData);
                AlertMessage.show("复制成功");
            } catch (Exception e) {
                e.printStackTrace();
                AlertMessage.show("复制失败，请重试");
            }
        }
    }

    /**
     * With a view present, items still at status -1 or 0 are set to 1, every item is marked done,
     * and the view is redrawn. The pool and thread are stopped whether or not a view exists. The
     * interrupt ends the worker's awaitTermination wait, and the worker then still posts
     * showCopyBtn and logs.
     */
    public void releaseRes() {
        if (getView() != null) {
            for (BaseDiagnoseItem item : diagnoseItems) {
                if (item.getDiagnoseStatus() == -1 || item.getDiagnoseStatus() == 0) {
                    item.setDiagnoseStatus(1);
                }
                item.setDone(true);
            }
            getView().refreshView();
        }

        // shutdownNow interrupts the running check and drops the checks still queued.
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

    private void shutdownExecutor(boolean isNow) {
        // The field is read once, so the null check and the calls below use the same pool even if
        // another thread sets executor to null meanwhile.
        ExecutorService pool = executor;
        if (pool == null) {
            return;
        }

        if (isNow) {
            pool.shutdownNow();
        } else {
            pool.shutdown();
            try {
                pool.awaitTermination(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Clearing the field makes a second shutdown call return at once.
        executor = null;
    }

    /**
     * Maps each item's node name to 1 when its status is 1 and to 0 otherwise. Items with the same
     * node name overwrite each other. MsgNoticeDiagnose also adds tacoIsOnline.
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
        EBLookSt.logDiagnose("应用一键检测", params, LogLevel.Warn, "diagnosis", null);
    }

    /**
     * Only type 0 adds baseInfo. wholeResult is left out when the list is empty, and networkResult
     * is left out while it is null.
     */
    private JSONObject buildResultJson(int type) {
        JSONObject result = new JSONObject();
        if (type == 0) {
            try {
                result.put("baseInfo", EBLook.getBaseParams());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (diagnoseItems != null && diagnoseItems.size() > 0) {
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
            try {
                result.put("wholeResult", wholeResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (networkResult != null) {
            try {
                result.put("networkResult", networkResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Gives the presenter its context and diagnose type, and receives the list, redraw requests
     * and the request to show the copy button.
     */
    public interface UI {

        Context getContext();
        void setDiagnoseData(List<BaseDiagnoseItem> items);
        void showCopyBtn();
        void refreshView();
        int getDiagnoseType();
    }
}
