/*
 * Turns each camera scan into an order action chosen by the active tab: tab 2 verifies a pickup
 * code through the checkout service, tab 1 confirms picking through the scan-pick service, and tab
 * 3 routes links, saves debug headers or shows plain text in a web page. setScanReslut is the
 * single entry point; scanInProgress blocks new results until a request callback or branch clears
 * it, and every path ends by restarting the scanner. Success paths tell the React Native side to
 * refresh order cards and list counts. A button opens ScanInputDialog for typed codes, reusing the
 * same checkout handling, and a camera permission hint dialog appears when access is missing.
 */
package com.baidu.lbs.xinlingshou.business.common.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.services.lTracker.LtrackerUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.permission.PermissionCompat;
import com.valravel.ebai.reactnative.ReactNativeParams;
import com.valravel.ebai.scan.ToolsCaptureActivity;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.widget.commonui.dialog.LoadingPopWindow;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.taobao.update.datasource.UpdateDataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import mtopsdk.mtop.domain.MtopResponse;

public class ScanActivity extends ToolsCaptureActivity {
    protected Context mContext;
    private NiceDialog dialog;
    /**
     * Active tab as handled in setScanReslut: 1 confirms picking, 2 checks a pickup code, 3
     * handles general content; any other value leaves a non-empty scan unhandled with
     * scanInProgress still set. Updated by switchTabAc.
     */
    private int tabType = 1;
    /**
     * Counts checkout failures on the pickup-code tab; it is only incremented while below 2 and
     * never reset, so from the third failure onward each error shows the camera hint instead of a
     * toast.
     */
    private int retryCount = 0;
    /**
     * Order id passed in by the caller's intent, read in initCustomView; when non-empty, a
     * successful checkout returns to the caller instead of opening order details.
     */
    private String orderId = "";
    /**
     * Holds only the most recently created loading window, since each showLoading call replaces
     * it; hideLoading dismisses that one.
     */
    private LoadingPopWindow loadingWindow;
    /**
     * Set when a non-empty result starts processing and cleared on each completion or early exit,
     * so results arriving meanwhile are dropped.
     */
    private boolean scanInProgress;
    /**
     * Lets the first switch to home code 2 pass without vibration; after that, every switch
     * vibrates.
     */
    private boolean firstTabSwitch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // setStatusBar applies a translucent dark color and turns on light status bar mode, then
        // the next line cancels that mode so the icons stay suited to a dark bar.
        setStatusBar(Color.parseColor("#b3000000"));
        StatusBarCompat.cancelLightStatusBar(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the pause call below so page-view tracking brackets the visible time; the
        // input dialog also calls these around its lifetime.
        LtrackerUtil.activityOnPageResume(this, "Page_Scan_Order", "a2f0g.b71495601", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        LtrackerUtil.activityOnPagePause(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setStatusBar(int bgColor){
        StatusBarCompat.setStatusBarColor(this, bgColor);
        StatusBarCompat.changeToLightStatusBar(this);
    }

    @Override
    public void switchTabAc(int index, int homeCode) {
        super.switchTabAc(index, homeCode);
        // Example: first call with homeCode 2 clears the flag and skips vibration; a second call
        // with homeCode 2, or any call with another code, vibrates.
        if (homeCode == 2 && this.firstTabSwitch) {
            this.firstTabSwitch = false;
        } else {
            SoundPoolManager.getInstance().vibrate();
        }
        // Stored after the parent switches views so later scans and the input button use the new
        // tab.
        this.tabType = index;
        if (this.tabType == 1) {
            UTUtil.sendControlEventInPage("Page_Scan_Order", "Click_Pick_Order_Tab", "a2f0g.b71495601");
        } else {
            UTUtil.sendControlEventInPage("Page_Scan_Order", "PIck_By_Self_Tab", "a2f0g.b71495601");
        }
    }

    @Override
    public void setScanReslut(final String result) {
        // Drop results while a previous one is still being handled.
        if (scanInProgress) {
            return;
        }
        if (!TextUtils.isEmpty(result)) {
            scanInProgress = true;
            //取货码扫码
            if (tabType == 2) {
                // Pickup codes must contain this link prefix; otherwise the scanner restarts, the
                // guard clears and an error toast shows, with no request sent.
                if (!result.contains("elenr://self-pick-up/")) {
                    restartScan();
                    scanInProgress = false;
                    showToast("取货码错误，请提供正确的取货码");
                    return;
                }
                showLoading();
                // Sends the caller's order id (possibly empty) with the full scanned text as the
                // code; the order id to act on comes back in the response.
                MTopPizzaService.checkoutOrder(orderId, "", result, new MtopDataCallback<JSONObject>(){
                    @Override
                    public void onRequestComplete(String apiName, String api, JSONObject data) {
                        hideLoading();
                        restartScan();
                        // A status of 0 means the server rejected the code: its message is shown
                        // and its errno and message are reported, with no navigation.
                        if (data.getInteger("status") == 0) {
                            scanInProgress = false;
                            showToast(data.getString("errorMsg"));
                            HashMap map = new HashMap<>();
                            map.put("errorCode", data.getString("errno") + ' ' + data.getString("errorMsg"));
                            UTUtil.sendViewComPageProperties(getScanView(), "a2f0g.b71495601.c1668739331453", "a2f0g.b71495601.c1668739331453.d1668739331453", map);
                        } else {
                            showToast("已确认核销");
                            // Shadows the field: this is the order id returned by the server,
                            // which may differ from the one the activity was opened with.
                            String orderId = data.getString("orderId");
                            scanInProgress = false;
                            // Runs before the refresh events, so when an order id was passed in
                            // the activity finishes first and the events are still sent.
                            handleCheckoutOrder(orderId);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("orderId", orderId);
                            UTUtil.sendViewComPageProperties(getScanView(), "a2f0g.b71495601.c1668739311162", "a2f0g.b71495601.c1668739311162.d1668739311162", map);

                            // Three events: one refreshes the order card, and two update counts
                            // for the ongoing and waiting-for-delivery lists.
                            WritableMap writableMap = Arguments.createMap();
                            writableMap.putString("orderId", orderId);
                            RNEvent.sendEventToRnNew(mContext, "NA_TO_RN_OrderCardRefresh", writableMap);

                            WritableMap writableMap1 = Arguments.createMap();
                            writableMap1.putString("orderId", orderId);
                            writableMap1.putString("action", "扫码取货");
                            writableMap1.putString("orderListType", "OnGoing");
                            RNEvent.sendEventToRnNew(mContext, "NA_TO_RN_OrderListCountChange", writableMap1);

                            WritableMap writableMap2 = Arguments.createMap();
                            writableMap2.putString("orderId", orderId);
                            writableMap2.putString("action", "扫码取货");
                            writableMap2.putString("orderListType", "WaitDelivery");
                            RNEvent.sendEventToRnNew(mContext, "NA_TO_RN_OrderListCountChange", writableMap2);
                        }
                    }

                    @Override
                    public void onCallError(int errorCode, MtopResponse response, String errorMsg, Object data) {
                        super.onCallError(errorCode, response, errorMsg, data);
                        scanInProgress = false;
                        hideLoading();
                        restartScan();
                        // Reaching 2 means two earlier failures were counted; from then on the
                        // permission hint is shown rather than the failure toast and report.
                        if (retryCount == 2) {
                            showCameraPermissionHint();
                        } else {
                            retryCount++;
                            showToast("核销失败");
                            String errno = "";
                            String errmsg = "";
                            try {
                                // The error message is parsed as JSON and its data object supplies
                                // errno and errmsg; if parsing or lookup fails both stay empty, so
                                // the report carries just a single space.
                                Map jsonObject = JSONObject.parseObject(errorMsg, Map.class);
                                JSONObject object = new JSONObject(jsonObject);
                                JSONObject data1 = object.getJSONObject("data");
                                errno = data1.getString("errno");
                                errmsg = data1.getString("errmsg");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            HashMap map = new HashMap<>();
                            map.put("errorCode", errno + ' ' +errmsg);
                            UTUtil.sendViewComPageProperties(getScanView(), "a2f0g.b71495601.c1668739331453", "a2f0g.b71495601.c1668739331453.d1668739331453", map);
                        }
                    }
                });
            } else if (tabType == 1) { //扫码拣货
                showLoading();
                // The raw scanned text is used directly as the pick code and later as the reported
                // order id.
                MTopPizzaService.scanPick(result, new MtopDataCallback<JSONObject>(){
                    @Override
                    public void onRequestComplete(String apiName, String api, JSONObject data) {
                        // Success clears the guard, shows a confirmation, reports the code,
                        // refreshes the first order list tab and the React Native order card.
                        scanInProgress = false;
                        hideLoading();
                        restartScan();
                        showToast("已确认拣货");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("orderId", result);
                        UTUtil.sendViewComPageProperties(getScanView(), "a2f0g.b71495601.c1668738456311", "a2f0g.b71495601.c1668738456311.d1668738456311", map);
                        GlobalEvent.sendMsgRefreshFistTabOrderList();

                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putString("orderId", result);
                        RNEvent.sendEventToRnNew(mContext, "NA_TO_RN_OrderCardRefresh", writableMap);
                    }

                    @Override
                    public void onCallError(int errorCode, MtopResponse response, String errorMsg, Object data) {
                        super.onCallError(errorCode, response, errorMsg, data);
                        // Picking errors show no toast of their own beyond what the parent
                        // callback does; the error is reported, then loading hides and scanning
                        // restarts.
                        scanInProgress = false;
                        String errno = "";
                        String errmsg = "";
                        try {
                            Map jsonObject = JSONObject.parseObject(errorMsg, Map.class);
                            JSONObject object = new JSONObject(jsonObject);
                            JSONObject data1 = object.getJSONObject("data");
                            errno = data1.getString("errno");
                            errmsg = data1.getString("errmsg");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        HashMap map = new HashMap<>();
                        map.put("errorCode", errno + ' ' + errmsg);
                        UTUtil.sendViewComPageProperties(getScanView(), "a2f0g.b71495601.c1668738511355", "a2f0g.b71495601.c1668738511355.d1668738511355", map);
                        hideLoading();
                        restartScan();
                    }
                });
            } else if (tabType == 3) {
                // Tab 3 makes no request, so the guard clears at once.
                scanInProgress = false;
                // Every tab-3 result passes through this before any other handling.
                JumpByUrlManager.uploadUtdidIfNecessary(result);
                // A consumed deploy instruction returns early without restarting the scanner.
                if (handleDynamicDeploy(result)) {
                    return;
                }
                // Checked in order: bundle-update commands are ignored, http or https links open
                // in the web view route with the URL encoded, shopkeeper links route directly,
                // manifest headers are saved, and anything else is shown as text.
                if (result.startsWith("#react-bundle-update")) {
                    // bundle 更新指令不做处理
                } else if (result.startsWith("https://") || result.startsWith("http://")) {
                    //跳转webview
                    ERouter.route(mContext, "shopkeeper://native?pageName=webview&url=" + URLEncoder.encode(result));
                } else if (result.startsWith("shopkeeper://")) {
                    ERouter.route(mContext, result);
                } else if (result.startsWith("#react-bundle-manifest-header")) {
                    // Lines starting with '#' or lacking '=' are skipped; others split at the
                    // first '=' only, so "a=b=c" gives key "a" and value "b=c". Duplicate keys
                    // keep the last value.
                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                    String[] headers = result.split("\n");
                    for (String line : headers) {
                        if (!line.startsWith("#") && line.contains("=")) {
                            String[] headerKV = line.split("=", 2);
                            jsonObject.put(headerKV[0], headerKV[1]);
                        }
                    }
                    // The headers are both persisted in settings and applied at once to React
                    // Native requests.
                    SettingsManager.getInstance().putString("debug_manifest_header", jsonObject.toJSONString());
                    ReactNativeParams.setGrayHeader(jsonObject.toJSONString());
                    showToast("已保存react-bundle-manifest-header");
                } else {
                    // If the page could not be written the path is null and nothing opens, but the
                    // scanner still restarts below.
                    String mPath = writeScanHtml(result);
                    if (!TextUtils.isEmpty(mPath)) {
                        String html = "file:///" + mPath;
                        Intent intent = new Intent(mContext, NewWebContainerActivity.class);
                        intent.putExtra("key_url", html);
                        startActivity(intent);
                    }
                }
                restartScan();
            }
        } else {
            // Empty results are ignored, but the scanner must still be restarted.
            restartScan();
        }
    }

    /**
     * 判断是否为合法IP
     *
     * @return 是否合法
     */
    private boolean isIpAddress(String ipAddress) {
        if (Pattern.compile("^(\\d{1,3}\\.){3}\\d{1,3}$").matcher(ipAddress).matches()) {
            String[] ipSegment = ipAddress.split("\\.");
            for (String s : ipSegment) {
                int i = Integer.parseInt(s);
                if (i < 0 || i > 255) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private String writeScanHtml(String result) {
        FileOutputStream osw = null;

        // Fixed file name in the external cache directory, so each call overwrites the previous
        // page.
        File file = new File(AppUtils.getApplicationContext().getExternalCacheDir(), "/ScanPhoto.html");

        // 扫码内容按纯文本写入页面
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\"" +
                " content=\"width=device-width, "
                + "initial-scale=1\"></head><body>" + "<p><font size=\"14\">"
                + TextUtils.htmlEncode(result) + "</font></p>"
                + "</body></html>";
        try {
            osw = new FileOutputStream(file);
            osw.write(html.getBytes());
            osw.close();
            // The path is returned only after writing and closing succeed; any exception falls
            // through to return null.
            return file.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    public void showToast(final String msg) {
        // Posting to the UI thread lets network callbacks call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertMessage.show(msg);
            }
        });
    }

    /**
     * With no order id from the caller, opens the order detail screen for the given id; otherwise
     * returns RESULT_OK with an empty "result" extra, finishes, and asks React Native to refresh
     * the order detail.
     */
    private void handleCheckoutOrder(String orderId) {
        if (TextUtils.isEmpty(this.orderId)) {
            JumpByUrlManager.toRNDetailActivity(AppUtils.getApplicationContext(), orderId);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", "");
            setResult(RESULT_OK, intent);
            finish();
            //sendNA2RNReceiver
            WritableMap writableMap = Arguments.createMap();
            RNEvent.sendEventToRnNew(mContext, "na_to_rn_RefreshOrderDetail", writableMap);
        }
    }

    @Override
    public void initCustomView() {
        View iv = getPickOrderIcon();
        // Read here rather than in onCreate; getStringExtra returns null when absent, which
        // TextUtils.isEmpty in handleCheckoutOrder treats as empty.
        orderId = getIntent().getStringExtra("orderId");
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //输入取件码或拣货码
                if (tabType == 1) {
                    UTUtil.sendControlEventInPage("Page_Scan_Order", "Pick_Order_Btn_Click", "a2f0g.b71495601");
                } else {
                    UTUtil.sendControlEventInPage("Page_Scan_Order", "PIck_By_Self_Btn_Click", "a2f0g.b71495601");
                }
                String orderId = ScanActivity.this.orderId;
                // The dialog receives the tab as a flag: true for picking, false for the
                // pickup-code flow, including tab 3.
                boolean isPickTab = tabType == 1 ? true : false;
                // Bridges the dialog back to this activity for checkout completion, dismissal and
                // loading display.
                ScanInputDialog.ViewController viewController = new ScanInputDialog.ViewController(){

                    @Override
                    public void checkoutOrder(String orderId) {
                        // A typed code that checks out goes through the same handling and sends
                        // the same three refresh events as a scanned one.
                        handleCheckoutOrder(orderId);
                        //sendNA2RNReceiver
                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putString("orderId", orderId);
                        RNEvent.sendEventToRnNew(mContext, "NA_TO_RN_OrderCardRefresh", writableMap);

                        WritableMap writableMap1 = Arguments.createMap();
                        writableMap1.putString("orderId", orderId);
                        writableMap1.putString("action", "扫码取货");
                        writableMap1.putString("orderListType", "OnGoing");
                        RNEvent.sendEventToRnNew(mContext, "NA_TO_RN_OrderListCountChange", writableMap1);

                        WritableMap writableMap2 = Arguments.createMap();
                        writableMap2.putString("orderId", orderId);
                        writableMap2.putString("action", "扫码取货");
                        writableMap2.putString("orderListType", "WaitDelivery");
                        RNEvent.sendEventToRnNew(mContext, "NA_TO_RN_OrderListCountChange", writableMap2);
                    }

                    @Override
                    public void onDismiss() {
                        // Matches the onPause call after the dialog is shown, so tracking resumes
                        // when the dialog closes.
                        onResume();
                    }

                    @Override
                    public void showLoadingCallBack(View view) {
                        showLoading(view);
                    }

                    @Override
                    public void hindLoadingCallBack() {
                        hideLoading();
                    }
                };
                ScanInputDialog scanInputDialog = new ScanInputDialog(ScanActivity.this, orderId, isPickTab, viewController);
                scanInputDialog.show();
                // Called directly to record the page as paused while the dialog covers it.
                onPause();
            }
        });

        //未授权相机时展示权限说明
        if (!PermissionCompat.isGranted(AppUtils.getApplicationContext(), Manifest.permission.CAMERA)) {
            // Shown without requesting permission here; the dialog is dismissed later in
            // onRequestPermissionsResult.
            showCameraPermissionHint();
        }
    }

    private void showCameraPermissionHint() {
        // Inflated with the application context; only the title and body text are set on the
        // layout.
        View view = View.inflate(AppUtils.getApplicationContext(), R.layout.dialog_sweep_code_permission_hint, null);
        view.findViewById(R.id.linearlayout_main_container).setBackgroundResource(R.drawable.ol_fade_call_read_demo_phone_full_dialog_bg);

        ((TextView) view.findViewById(R.id.tv_permission_title)).setText("相机权限使用说明");
        ((TextView) view.findViewById(R.id.tv_content)).setText("实现您扫码、拍摄视频、信息完善等功能");
        ViewHolder holder = new ViewHolder(view);

        NiceDialogBuilder niceDialogBuilder = NiceDialog.newDialog(this);

        niceDialogBuilder.setContentHolder(holder)
                .setCancelable(true)
                .setContentBackgroundResource(R.color.transparent)
                .setPadding(0, 0, 0, 0)
                .setMargin(DisplayUtils.dip2px(52.0F), 0, DisplayUtils.dip2px(52.0F), 0)
                .setGravity(Gravity.TOP)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(NiceDialog dialog) {
                    }
                });
        // The dialog is built once and reused, so later calls re-show the same instance; a freshly
        // configured builder is discarded.
        if (dialog == null) {
            dialog = niceDialogBuilder.create();
        }
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a result for the inherited handler's request code closes the hint, whatever the
        // grant outcome.
        if (mPermissionRequestHandler != null &&
                mPermissionRequestHandler.requestCode() == requestCode) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
    }

    public void showLoading() {
        // Defaults the anchor to the activity's root window view.
        showLoading(getWindow().getDecorView());
    }

    public void showLoading(View view) {
        // A new window is created on every call and the field is overwritten, so only the latest
        // one can be dismissed by hideLoading.
        loadingWindow = new LoadingPopWindow(this, view.getRootView());
        try {
            // 投递到界面消息队列后再显示
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    loadingWindow.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading(){
        // Before any showLoading there is nothing to dismiss. Posting to the same queue as the
        // show means a dismiss requested right after a show runs after it.
        if (loadingWindow != null) {
            try {
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        loadingWindow.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only for JSON with a "dynamicdeploy" object holding a non-blank url, after
     * passing that url to the update source; the substring test skips parsing for other text, and
     * any parse failure returns false so normal handling continues.
     */
    private static boolean handleDynamicDeploy(String scanResult) {
        if (TextUtils.isEmpty(scanResult) || !scanResult.contains("dynamicdeploy")) {
            return false;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(scanResult);
            if (jsonObject.containsKey("dynamicdeploy")) {
                JSONObject data = jsonObject.getJSONObject("dynamicdeploy");
                String url = data.getString("url");
                if (StringUtil.isNotBlank(url)) {
                    UpdateDataSource.getInstance().addUpdateInfo(url);
                    return true;
                }
            }
        } catch (Exception e) {
            // 有异常就放行
        }
        return false;
    }
}
