/*
 * Bridges calls from React Native screens to native app features: phone calls, the alarm clock,
 * invoices, image preview, map coordinates, printer and sound status, reply-template popups, login
 * follow-up, bundle manifest listing and code scanning. Each method first asks
 * AndroidInstantRuntime whether the static $ipChange hook supports its string key; if so, the
 * arguments go to the hook and the native body is skipped. Results reach JavaScript through the
 * Promise argument, either at once or later from a callback registered on the current activity, a
 * UI block or a login listener. Several methods cast the current activity to
 * ActivityResultCallbackRegistry or BasePermissionActivity, so they rely on the foreground
 * activity implementing those types.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.imagepreview.ImagePreviewActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.NumberUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.popwindow.ChooseTemplatePopwindow;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.manager.SoundDiagnoseManager;
import com.baidu.lbs.xinlingshou.manager.StallLooperManager;
import com.baidu.lbs.xinlingshou.mtop.model.AutoReplyTemplates;
import com.baidu.lbs.xinlingshou.rn.event.ChangeGrowthCenterTabEvent;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.AutoNetDiagnoseUtils;
import com.baidu.lbs.xinlingshou.utils.BillManager;
import com.baidu.lbs.xinlingshou.utils.LocationUtils;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderPickingListMo;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.niceuilib.ActivityResultCallbackRegistry;
import com.valravel.ebai.niceuilib.BasePermissionActivity;
import com.valravel.ebai.reactnative.manager.DownloadBundleManager;
import com.valravel.ebai.reactnative.manager.PreloadBundleManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.reactnative.model.BundleResState;
import com.valravel.ebai.reactnative.model.SavedManifestsModel;
import com.valravel.ebai.scan.ToolsCaptureActivity;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.TimeUtils;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;
import com.google.gson.Gson;
import com.taobao.tao.log.TLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Extension extends ReactContextBaseJavaModule {
    /**
     * Passed to startActivityForResult in scanCode and compared again in its result callback, so
     * both uses read this one constant.
     */
    public static final int REQUEST_CODE_QRSCANNER = 129;
    /**
     * Read at the top of every method in this class; while AndroidInstantRuntime.support reports a
     * method's key, that call is dispatched to this object instead of the body below it.
     */
    private static transient IpChange $ipChange;

    public Extension(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        if (AndroidInstantRuntime.support($ipChange, "1679090212")) {
            return (String) $ipChange.ipc$dispatch("1679090212", new Object[]{this});
        }
        // JavaScript looks the module up by this exact string, so changing it breaks every caller
        // on the JS side.
        return "Extension";
    }

    @ReactMethod
    public void makePhoneCall(String phoneNumber) {
        if (AndroidInstantRuntime.support($ipChange, "2139945801")) {
            $ipChange.ipc$dispatch("2139945801", new Object[]{this, phoneNumber});
            return;
        }
        // The number is passed on as received; this module does no checking or formatting of it.
        GlobalEvent.sendMsgCallUpDialog(phoneNumber);
    }

    @ReactMethod
    public void callSystemClock() {
        if (AndroidInstantRuntime.support($ipChange, "1247900444")) {
            $ipChange.ipc$dispatch("1247900444", new Object[]{this});
            return;
        }
        // The analytics event is recorded before the attempt, so it is counted even when the alarm
        // screen cannot be opened.
        UTUtil.sendControlEventInPage("Page_ShopSetting", "RemindBusiness", "a2f0g.13067759");
        try {
            Intent mAlarmIntent = new Intent("android.intent.action.SHOW_ALARMS");
            // The start goes through the application context rather than an Activity, and Android
            // requires FLAG_ACTIVITY_NEW_TASK for that.
            mAlarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getReactApplicationContext().startActivity(mAlarmIntent);
        } catch (Exception e) {
            e.printStackTrace();
            AlertMessage.show("暂时无法跳转，请自行设置系统闹钟，感谢");
        }
    }

    @ReactMethod
    public void provideInvoice(String orderId, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "-281443594")) {
            $ipChange.ipc$dispatch("-281443594", new Object[]{this, orderId, promise});
            return;
        }
        // Appending "" turns a null orderId into the text "null" so the log call always gets a
        // string.
        Log.e("provideInvoice", orderId + "");
        // The promise is handed to BillManager and is not settled in this method, so the
        // JavaScript caller waits on whatever dialogInvoiceModify does with it.
        BillManager.getInstance().dialogInvoiceModify(getReactApplicationContext().getCurrentActivity(), orderId, promise);
    }

    @ReactMethod
    public void imagePreview(ReadableArray imageUrls, int selectPosition, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "1922000689")) {
            $ipChange.ipc$dispatch("1922000689", new Object[]{this, imageUrls, Integer.valueOf(selectPosition), promise});
            return;
        }
        Log.e("imageUrls", imageUrls.toString() + " " + selectPosition);
        ArrayList<String> imageUrlList = new ArrayList<>();
        // Non-string entries are skipped, so positions refer to the filtered list: for ["a", 5,
        // "b"] the item "b" moves from index 2 to index 1 while selectPosition stays as sent.
        Iterator<Object> iterator = imageUrls.toArrayList().iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof String) {
                imageUrlList.add(object.toString());
            }
        }
        // The promise is not used; the JavaScript call settles nothing here.
        ImagePreviewActivity.startImagePreviewActivity(getCurrentActivity(), imageUrlList, selectPosition);
    }

    @ReactMethod
    public void coordinatesMap(String open_longitude, String open_latitude, boolean isSearchModel, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "-420740371")) {
            $ipChange.ipc$dispatch("-420740371", new Object[]{this, open_longitude, open_latitude, Boolean.valueOf(isSearchModel), promise});
            return;
        }
        // The callback matches a result by request code: 100 in search mode, otherwise 3.
        final int requestCode = isSearchModel ? 100 : 3;
        // The current activity must implement ActivityResultCallbackRegistry; any other type makes
        // this cast throw ClassCastException.
        ActivityResultCallbackRegistry callbackRegistry = (ActivityResultCallbackRegistry) getCurrentActivity();
        // Nothing is started here, so this one-shot callback waits for a result with the chosen
        // code to arrive at that activity from elsewhere.
        callbackRegistry.register(new ActivityResultCallbackRegistry.CallbackOnce() {
            private static transient IpChange $ipChange;

            @Override // com.valravel.ebai.niceuilib.ActivityResultCallbackRegistry.CallbackOnce
            public boolean handleResult(int resultRequestCode, int resultCode, Intent data) {
                if (AndroidInstantRuntime.support($ipChange, "-498562564")) {
                    return ((Boolean) $ipChange.ipc$dispatch("-498562564", new Object[]{this, Integer.valueOf(resultRequestCode), Integer.valueOf(resultCode), data})).booleanValue();
                }
                // Only a RESULT_OK reply with data resolves the promise; missing lng or lat
                // are converted by NumberUtil and sent back as strings.
                if (requestCode == resultRequestCode && resultCode == Activity.RESULT_OK && data != null) {
                    String lng = data.getStringExtra("lng");
                    String lat = data.getStringExtra("lat");
                    // Values pass through String2Double and back through String.valueOf, so a lng
                    // of "116" comes back as "116.0".
                    double open_longitude = NumberUtil.String2Double(lng);
                    double open_latitude = NumberUtil.String2Double(lat);
                    WritableMap mapParams = Arguments.createMap();
                    mapParams.putString("longitude", String.valueOf(open_longitude));
                    mapParams.putString("latitude", String.valueOf(open_latitude));
                    promise.resolve(mapParams);
                }
                // A matching code is claimed even on cancel or missing data, leaving the promise
                // unsettled; any other code returns false so the result is treated as not handled
                // by this callback.
                if (requestCode == resultRequestCode) {
                    return true;
                }
                return false;
            }
        });
    }

    @ReactMethod
    public void getWarningSoundNums(Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "187943738")) {
            $ipChange.ipc$dispatch("187943738", new Object[]{this, promise});
            return;
        }
        // Resolves with the count SoundDiagnoseManager reports, unchanged.
        promise.resolve(SoundDiagnoseManager.getInstance().getNeedOptiNums());
    }

    @ReactMethod
    public void getPrinterStatus(Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "712765674")) {
            $ipChange.ipc$dispatch("712765674", new Object[]{this, promise});
            return;
        }
        boolean hasBlueConn = BlueToothManager.getInstance().getBlueConnecteStatus();
        // A stored PRINT_USED_KEY of NO_MORE_USE reports true whatever the Bluetooth state; with
        // no stored value the default "" falls through to the connection check.
        if (new SharedPrefManager(getReactApplicationContext()).getString("PRINT_USED_KEY", "").equals("NO_MORE_USE")) {
            hasBlueConn = true;
        }
        if (hasBlueConn) {
            promise.resolve(true);
        } else {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void openUserEvaluationTempDialog(final int tag, final int type, final ReadableArray list, final String userName, final Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "-2122395164")) {
            $ipChange.ipc$dispatch("-2122395164", new Object[]{this, Integer.valueOf(tag), Integer.valueOf(type), list, userName, promise});
            return;
        }
        // addUIBlock runs the block on the UI thread after pending view operations, so the view
        // behind tag can be resolved there.
        getReactApplicationContext().getNativeModule(UIManagerModule.class).addUIBlock(new UIBlock() {
            private static transient IpChange $ipChange;

            @Override // com.facebook.react.uimanager.UIBlock
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                if (AndroidInstantRuntime.support($ipChange, "1100947990")) {
                    $ipChange.ipc$dispatch("1100947990", new Object[]{this, nativeViewHierarchyManager});
                    return;
                }
                // The popup is shown only when tag resolves to a ReactRootView; for any other view
                // the promise is left unsettled.
                View view = nativeViewHierarchyManager.resolveView(tag);
                if (view instanceof ReactRootView) {
                    ArrayList<AutoReplyTemplates> data = new ArrayList<>();
                    // Each array item is copied field by field into an AutoReplyTemplates using
                    // the string keys the JavaScript side sends.
                    for (int i = 0; i < list.size(); i++) {
                        ReadableMap rm = list.getMap(i);
                        AutoReplyTemplates at = new AutoReplyTemplates();
                        at.setContent(rm.getString("content"));
                        at.setId(rm.getString("id"));
                        at.setIsUsed(rm.getString("isUsed"));
                        at.setShopId(rm.getString("shopId"));
                        at.setTemplateType(rm.getString("templateType"));
                        data.add(at);
                    }
                    // The resolved root view is the anchor the popup is shown against.
                    ChooseTemplatePopwindow chooseTemplatePopwindow = new ChooseTemplatePopwindow(Extension.this.getReactApplicationContext().getCurrentActivity(), view);
                    chooseTemplatePopwindow.setData(data);
                    chooseTemplatePopwindow.setType(type);
                    chooseTemplatePopwindow.show();
                    // The listener is attached after show(); a tap dismisses the popup and
                    // resolves the promise with the chosen template's content, while closing it
                    // any other way leaves the promise unsettled.
                    chooseTemplatePopwindow.setOnClickListener(new ChooseTemplatePopwindow.onClickListener() {
                        private static transient IpChange $ipChange;

                        @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.popwindow.ChooseTemplatePopwindow.onClickListener
                        public void OnClick(int position, String content) {
                            if (AndroidInstantRuntime.support($ipChange, "-1548862754")) {
                                $ipChange.ipc$dispatch("-1548862754", new Object[]{this, Integer.valueOf(position), content});
                                return;
                            }
                            chooseTemplatePopwindow.dismiss();
                            promise.resolve(content);
                        }
                    });
                }
            }
        });
    }

    @ReactMethod
    public void postNotificationName(String notificationName, ReadableMap userInfoMap, int type, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "1369575597")) {
            $ipChange.ipc$dispatch("1369575597", new Object[]{this, notificationName, userInfoMap, Integer.valueOf(type), promise});
        } else if ("MCRefreshOrderDetailMethodNotification".equals(notificationName)) {
            GlobalEvent.sendMsgRefreshOrderDetail();
        }
    }

    @ReactMethod
    public void orderDetailOpenIM(String orderId, ReadableMap params) {
        if (AndroidInstantRuntime.support($ipChange, "-779959914")) {
            $ipChange.ipc$dispatch("-779959914", new Object[]{this, orderId, params});
            return;
        }
        // Opens an IM session for the order from the current activity.
        EbaiIMManager.getInstance().createSession(getReactApplicationContext().getCurrentActivity(), orderId);
    }

    @ReactMethod
    public void getOrderDetailsIfShowGoodsPhoto(Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "1383361700")) {
            $ipChange.ipc$dispatch("1383361700", new Object[]{this, promise});
        } else if (SettingsManager.getInstance().getInt("show_goods_pic", 1) == 1) {
            promise.resolve(true);
        } else {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void printerStallTips(ReadableMap orderDetail, Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "1779750816")) {
            $ipChange.ipc$dispatch("1779750816", new Object[]{this, orderDetail, promise});
            return;
        }
        // A null orderDetail does nothing, and the promise is not settled on any path of this
        // method.
        if (orderDetail != null) {
            ReadableMap orderMap = orderDetail.getMap("pickingListModel");
            String fulfillType = orderMap.getString("fulfillType");
            String parentOrderId = orderMap.getString("parentOrderId");
            ReadableArray operationOrderDetailDTOS = orderMap.getArray("operationOrderDetailDTOS");
            // Without the operationOrderDetailDTOS array no picking list is built or sent.
            if (operationOrderDetailDTOS != null) {
                OrderPickingListMo orderPickingListMo = new OrderPickingListMo();
                ArrayList<OrderPickingListMo.OperationOrderDetailDTOSBean> detailDTOSBeans = new ArrayList<>();
                for (int k = 0; k < operationOrderDetailDTOS.size(); k++) {
                    OrderPickingListMo.OperationOrderDetailDTOSBean detailDTOSBean = new OrderPickingListMo.OperationOrderDetailDTOSBean();
                    ReadableMap orderDetailMap = operationOrderDetailDTOS.getMap(k);
                    // A null fulfillType is replaced by "" on the first pass, and that one value
                    // is set on every bean.
                    if (fulfillType == null) {
                        fulfillType = "";
                    }
                    detailDTOSBean.setFulfillType(fulfillType);
                    // Each string field falls back to "" when the map returns null, so none of
                    // these bean fields holds null.
                    detailDTOSBean.setSerialNo(orderDetailMap.getString("serialNo") != null ? orderDetailMap.getString("serialNo") : "");
                    detailDTOSBean.setJobNo(orderDetailMap.getString("jobNo") != null ? orderDetailMap.getString("jobNo") : "");
                    detailDTOSBean.setExpectTimeRange(orderDetailMap.getString("expectTimeRange") != null ? orderDetailMap.getString("expectTimeRange") : "");
                    detailDTOSBean.setAuctionTile(orderDetailMap.getString("auctionTile") != null ? orderDetailMap.getString("auctionTile") : "");
                    detailDTOSBean.setSpecialSolve(orderDetailMap.getString("specialSolve") != null ? orderDetailMap.getString("specialSolve") : "");
                    detailDTOSBean.setBuyAmountSale(orderDetailMap.getString("buyAmountSale") != null ? orderDetailMap.getString("buyAmountSale") : "");
                    detailDTOSBean.setStallCode(orderDetailMap.getString("stallCode") != null ? orderDetailMap.getString("stallCode") : "");
                    // The package time is the current time as each bean is built, not a value from
                    // the order map.
                    detailDTOSBean.setPackageTime(TimeUtils.getCurTimeString());
                    detailDTOSBean.setStallName(orderDetailMap.getString("stallName") != null ? orderDetailMap.getString("stallName") : "");
                    detailDTOSBean.setAlscOrderId(orderDetailMap.getString("alscOrderId") != null ? orderDetailMap.getString("alscOrderId") : "");
                    detailDTOSBean.setAuctionId(orderDetailMap.getString("auctionId") != null ? orderDetailMap.getString("auctionId") : "");
                    detailDTOSBeans.add(detailDTOSBean);
                }
                orderPickingListMo.setOperationOrderDetailDTOS(detailDTOSBeans);
                // parentOrderId is set as read and is not defaulted like the bean fields.
                orderPickingListMo.setParentOrderId(parentOrderId);
                // The assembled list goes to StallLooperManager with the flag false.
                StallLooperManager.getInstance().checkMultipleData(orderPickingListMo, false);
            }
        }
    }

    @ReactMethod
    public void getBluetoothPrinterStatus(Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "-1306622024")) {
            $ipChange.ipc$dispatch("-1306622024", new Object[]{this, promise});
        } else if (UtilsPrinter.isBlueToothConnected()) {
            promise.resolve("1");
        } else {
            promise.resolve("0");
        }
    }

    @ReactMethod
    public void setStatusBar(String statusColor) {
        if (AndroidInstantRuntime.support($ipChange, "1252684984")) {
            $ipChange.ipc$dispatch("1252684984", new Object[]{this, statusColor});
            return;
        }
        Calendar calendar = Calendar.getInstance();
        long timeStamp = calendar.getTimeInMillis();
        Activity activity = getReactApplicationContext().getCurrentActivity();
        // The instanceof test also rules out null; only a BaseEBaiActivity in front triggers the
        // refresh, with the colour string passed on unchanged.
        if (activity != null && (activity instanceof BaseEBaiActivity)) {
            GlobalEvent.rnToRefreshStatusBar(statusColor);
        }
    }

    @ReactMethod
    public void playSound(ReadableMap voice) {
        if (AndroidInstantRuntime.support($ipChange, "858000462")) {
            $ipChange.ipc$dispatch("858000462", new Object[]{this, voice});
            return;
        }
        if (voice != null) {
            // The voiceKey string selects the sound, and the other three arguments are fixed
            // literals passed on as written.
            String resId = voice.getString("voiceKey");
            SoundPoolManager.getInstance().playIMSound(resId, "0000000", "0000000", "local");
        }
    }

    @ReactMethod
    public void vibrate() {
        if (AndroidInstantRuntime.support($ipChange, "416807118")) {
            $ipChange.ipc$dispatch("416807118", new Object[]{this});
        } else {
            // Delegates straight to SoundPoolManager.
            SoundPoolManager.getInstance().vibrate();
        }
    }

    @ReactMethod
    public void changeGrowthCenterTab(ReadableMap data) {
        if (AndroidInstantRuntime.support($ipChange, "-1415410756")) {
            $ipChange.ipc$dispatch("-1415410756", new Object[]{this, data});
        } else if (data != null && data.hasKey("index")) {
            EventBus.getDefault().post(new ChangeGrowthCenterTabEvent(data.getString("index")));
        }
    }

    @ReactMethod
    public void clearOrderBarMissedCalls() {
        if (AndroidInstantRuntime.support($ipChange, "-1424255739")) {
            $ipChange.ipc$dispatch("-1424255739", new Object[]{this});
        } else {
            // Delegates straight to GlobalEvent.
            GlobalEvent.rnToClearYellowBar();
        }
    }

    @ReactMethod
    public void rnLoginCallBack(ReadableMap resp) {
        if (AndroidInstantRuntime.support($ipChange, "242512229")) {
            $ipChange.ipc$dispatch("242512229", new Object[]{this, resp});
            return;
        }
        // The activity current at call time is captured for the listener below, which runs later;
        // it may be null.
        final Context context = getReactApplicationContext().getCurrentActivity();
        ReadableMap successMap = resp.getMap("data");
        // Any status other than "success" skips token handling and goes straight to network
        // diagnosis at the end of the method.
        if ("success".equals(resp.getString("status"))) {
            if (successMap != null) {
                Log.e("LoginSucc", "login data received");
                String token = successMap.getString("token");
                String wmuss = successMap.getString("wmuss");
                // Both tokens are stored in PassManager before the listener is added and
                // checkLogin is called.
                PassManager.getInstance().setWMStoken("recrm", token);
                PassManager.getInstance().setWMUss(wmuss);
                final LoginManager.LoginListener loginListener = new LoginManager.LoginListener() {
                    private static transient IpChange $ipChange;

                    @Override // com.baidu.lbs.xinlingshou.business.common.login.LoginManager.LoginListener
                    public void onLoginSuccess(int error_no, String msg) {
                        if (AndroidInstantRuntime.support($ipChange, "-1197179320")) {
                            $ipChange.ipc$dispatch("-1197179320", new Object[]{this, Integer.valueOf(error_no), msg});
                            return;
                        }
                        // The listener removes itself first, so it reacts once; a new one is added
                        // on every rnLoginCallBack call.
                        LoginManager.getInstance().removeListener(this);
                        // Result code 1314 skips all of the follow-up below, including the log
                        // line.
                        if (error_no != 1314) {
                            // The location refresh runs before any navigation starts.
                            Extension.this.getLocationBy48Hour(context);
                            RoleSwitchManager.getInstance().setSwitchShopCookie("");
                            if (context != null) {
                                // Suppliers go to RoleSwitchActivity with strategy 0 and the
                                // business-status flag; other accounts go to HomeActivity.
                                // NEW_TASK with CLEAR_TASK replaces the existing task, so Back
                                // cannot return to the screens before it.
                                if (LoginManager.getInstance().isSupplier()) {
                                    Intent startIntent = new Intent(context, RoleSwitchActivity.class);
                                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startIntent.putExtra("switch_shop_strategy", 0);
                                    startIntent.putExtra("show_shop_business_status", true);
                                    startIntent.putExtra("from", "Login");
                                    context.startActivity(startIntent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.setClass(context, HomeActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                            TLog.logi("Login ", "checkLogin ", "onLoginSuccess msg: " + msg);
                        }
                    }

                    @Override // com.baidu.lbs.xinlingshou.business.common.login.LoginManager.LoginListener
                    public void onLoginFailed(int error_no, String error_msg) {
                        if (AndroidInstantRuntime.support($ipChange, "-1464159928")) {
                            $ipChange.ipc$dispatch("-1464159928", new Object[]{this, Integer.valueOf(error_no), error_msg});
                            return;
                        }
                        LoginManager.getInstance().removeListener(this);
                        // Both branches show the error text; only codes other than 5102 also run
                        // network diagnosis.
                        if (error_no == 5102) {
                            AlertMessage.show(error_msg);
                        } else {
                            AlertMessage.show(error_msg);
                            AutoNetDiagnoseUtils.onRequestFail(context, 0);
                        }
                        TLog.loge("Login ", "checkLogin ", "onLoginFailed msg: " + error_msg);
                    }
                };
                // The listener is registered before checkLogin so a result reported during that
                // call still reaches it.
                LoginManager.getInstance().addListener(loginListener);
                LoginManager.getInstance().checkLogin();
                return;
            }
            // A success status with no data map is only logged; the user is not taken anywhere.
            TLog.loge("Login ", "checkLogin ", "rnLoginCallBack data是null");
            return;
        }
        AutoNetDiagnoseUtils.onRequestFail(context, 0);
    }

    /**
     * Starts location updates at most once per 48 hours, keeping the last start time in
     * milliseconds under location_duration_time in SharedPrefManager.
     */
    private void getLocationBy48Hour(Context activity) {
        if (AndroidInstantRuntime.support($ipChange, "1699703477")) {
            $ipChange.ipc$dispatch("1699703477", new Object[]{this, activity});
            return;
        }
        try {
            // A context that is not a BasePermissionActivity throws ClassCastException and a null
            // one fails on isGranted; both are caught below and location is not started.
            BasePermissionActivity basePermissionActivity = (BasePermissionActivity) activity;
            // Without either location permission nothing runs and the stored time is left as it
            // was.
            if (basePermissionActivity.isGranted("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                String start_time = SharedPrefManager.getInstance().getString("location_duration_time", "");
                // With no stored time, as on the first login, the current time is recorded and
                // location starts at once.
                if (TextUtils.isEmpty(start_time)) {
                    SharedPrefManager.getInstance().putString("location_duration_time", String.valueOf(System.currentTimeMillis()));
                    LocationUtils.start();
                    return;
                }
                // A stored value that is not a number throws NumberFormatException, caught below,
                // and location is not started.
                long startTime_long = Long.parseLong(start_time);
                // Milliseconds become whole minutes and 2880 minutes is 48 hours: stored
                // 1,000,000,000 and now 1,172,800,000 gives 172,800,000 ms, 2880 minutes, not
                // above the limit, so one more minute is needed.
                long durationM = (System.currentTimeMillis() - startTime_long) / 1000 / 60;
                if (durationM > 2880) {
                    SharedPrefManager.getInstance().putString("location_duration_time", String.valueOf(System.currentTimeMillis()));
                    LocationUtils.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getManifestList(final Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "-992591673")) {
            $ipChange.ipc$dispatch("-992591673", new Object[]{this, promise});
            return;
        }
        // The result map is filled from three sources in turn; a later putMap with the same key
        // replaces the earlier entry.
        WritableMap error = Arguments.createMap();
        Map<String, BundleResState> bundleMap = DownloadBundleManager.getInstance().getBundleResMap();
        Iterator<Map.Entry<String, BundleResState>> it = bundleMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, BundleResState> bundleEntry = it.next();
            BundleManifestModel bundleResState = bundleEntry.getValue().getBundleManifestModel();
            // Bundles whose state has no manifest model are left out.
            if (bundleResState != null) {
                WritableMap item = Arguments.createMap();
                item.putString("version", bundleResState.version);
                item.putString("bundle", bundleResState.bundleName);
                item.putString("android", bundleResState.bundleUrl);
                item.putString("android-md5", bundleResState.bundleMd5);
                error.putMap(bundleEntry.getKey(), item);
            }
        }
        String orangeConfig = SettingsManager.getInstance().getString("rn_orange_configs");
        if (!TextUtils.isEmpty(orangeConfig)) {
            // The config JSON is parsed by Gson into a HashMap and copied entry by entry under the
            // key "main"; an empty or absent config adds no such key.
            Map<String, String> configMap = (Map) new Gson().fromJson(orangeConfig, new HashMap().getClass());
            WritableMap configParams = Arguments.createMap();
            for (Map.Entry<String, String> paramEntry : configMap.entrySet()) {
                configParams.putString(paramEntry.getKey(), paramEntry.getValue());
            }
            error.putMap("main", configParams);
        }
        SavedManifestsModel savedManifestsModel = PreloadBundleManager.getInstance().getSavedManifest();
        // A missing saved manifest or manifest map adds nothing.
        if (!(savedManifestsModel == null || savedManifestsModel.manifestsMap == null)) {
            for (SavedManifestsModel.ExtBundleManifestModel manifestModel : savedManifestsModel.manifestsMap.values()) {
                if (manifestModel != null) {
                    WritableMap item2 = Arguments.createMap();
                    item2.putString("version", manifestModel.version);
                    item2.putString("bundle", manifestModel.bundleName);
                    item2.putString("android", manifestModel.bundleUrl);
                    item2.putString("android-md5", manifestModel.bundleMd5);
                    // Saved manifests are keyed by their manifest URL, so one equal to an earlier
                    // key replaces that entry.
                    error.putMap(manifestModel.manifestUrl, item2);
                }
            }
        }
        // Every path that reaches here resolves, with an empty map if no source added anything.
        promise.resolve(error);
    }

    @ReactMethod
    public void scanCode(final Promise promise) {
        if (AndroidInstantRuntime.support($ipChange, "-1272887554")) {
            $ipChange.ipc$dispatch("-1272887554", new Object[]{this, promise});
            return;
        }
        Activity activity = getReactApplicationContext().getCurrentActivity();
        // A null activity casts to null and returns below without settling the promise; a non-null
        // activity of another type throws ClassCastException here.
        BasePermissionActivity permissionActivity = (BasePermissionActivity) activity;
        if (permissionActivity == null) {
            return;
        }
        // Without camera permission the request (code 66) and the explanation dialog are shown and
        // the promise stays unsettled, so JavaScript has to call again once permission is granted.
        if (!permissionActivity.isGranted("android.permission.CAMERA")) {
            permissionActivity.requestPermissions(66, new String[]{"android.permission.CAMERA"});
            permissionActivity.permissionDialog("P_CAMERA");
            return;
        }
        Intent intent1 = new Intent(activity, ToolsCaptureActivity.class);
        // The callback is registered before the scanner starts so its result cannot arrive
        // unhandled.
        ActivityResultCallbackRegistry callbackRegistry = (ActivityResultCallbackRegistry) activity;
        callbackRegistry.register(new ActivityResultCallbackRegistry.CallbackOnce() {
            private static transient IpChange $ipChange;

            @Override // com.valravel.ebai.niceuilib.ActivityResultCallbackRegistry.CallbackOnce
            public boolean handleResult(int requestCode, int resultCode, Intent data) {
                if (AndroidInstantRuntime.support($ipChange, "722322969")) {
                    return ((Boolean) $ipChange.ipc$dispatch("722322969", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data})).booleanValue();
                }
                // Must match the code passed to startActivityForResult below.
                if (REQUEST_CODE_QRSCANNER == requestCode && resultCode == Activity.RESULT_OK && data != null) {
                    String result = data.getStringExtra("result");
                    // A successful scan with no "result" extra rejects with code "ERROR".
                    if (result != null) {
                        promise.resolve(result);
                    } else {
                        promise.reject("ERROR", "scan code error");
                    }
                }
                // A matching code is claimed even on cancel, which leaves the promise unsettled.
                if (REQUEST_CODE_QRSCANNER == requestCode) {
                    return true;
                }
                return false;
            }
        });
        // Started from the same activity the callback was registered on, so the result comes back
        // through that registry.
        permissionActivity.startActivityForResult(intent1, REQUEST_CODE_QRSCANNER);
    }
}
