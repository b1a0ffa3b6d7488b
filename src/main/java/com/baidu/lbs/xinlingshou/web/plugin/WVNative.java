/*
 * Bridges web pages in a WindVane web view to native features: page navigation, title and navbar
 * styling, global device info, WeChat sharing, React Native dialogs, and message broadcasts.
 * initialize registers a non-exported receiver that relays "ReactNative.Messaging.Send" broadcasts
 * to the page as events, and onDestroy unregisters it through the context stored at that time, so
 * initialize must run before onDestroy. execute dispatches on the action name. Most branches
 * require the web view's context to implement WebBehavior, while openDialog requires
 * ActivityResultCallbackRegistry.
 */
package com.baidu.lbs.xinlingshou.web.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.manager.WeixinShare;
import com.baidu.lbs.xinlingshou.model.ChangeTitleMo;
import com.baidu.lbs.xinlingshou.model.NarBarConfig;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.web.WebBehavior;
import com.baidu.lbs.xinlingshou.web.utils.GsonUtils;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.ActivityResultCallbackRegistry;
import com.valravel.ebai.util.DisplayUtils;
import com.facebook.react.bridge.Arguments;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WVNative extends WVApiPlugin {

    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * The context the receiver was registered on; unregistering and sendMessage both use it.
     */
    Context mReceiverContext;
    BroadcastReceiver mMessagingReceiver;

    /**
     * Whenever this runs, it creates a new receiver and registers it before the plugin receives
     * any action.
     */
    @Override
    public void initialize(Context context, IWVWebView webView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1701868702")) {
            ipChange.ipc$dispatch("1701868702", new Object[]{this, context, webView});
            return;
        }
        super.initialize(context, webView);
        this.mMessagingReceiver = new BroadcastReceiver() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onReceive(Context context, Intent intent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1157462608")) {
                    ipChange.ipc$dispatch("-1157462608", new Object[]{this, context, intent});
                } else {
                    // Relays the broadcast's "topic" and "message" extras to the page as a web
                    // view event with that name and payload.
                    webView.fireEvent(intent.getStringExtra("topic"), intent.getStringExtra("message"));
                }
            }
        };
        this.mReceiverContext = context;
        // From Android 13 (TIRAMISU), dynamic receivers must declare whether they are exported;
        // RECEIVER_NOT_EXPORTED limits senders to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this.mMessagingReceiver, new IntentFilter("ReactNative.Messaging.Send"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older versions have no export flag, so only senders that hold this package-scoped
            // permission can reach the receiver.
            context.registerReceiver(this.mMessagingReceiver, new IntentFilter("ReactNative.Messaging.Send"), context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "880585137")) {
            ipChange.ipc$dispatch("880585137", new Object[]{this});
            return;
        }
        super.onDestroy();
        // Uses the context saved in initialize, so unregistering matches the registration.
        this.mReceiverContext.unregisterReceiver(this.mMessagingReceiver);
    }

    /**
     * Returns true when the action was handled, even if the callback got an error; returns false
     * for unknown actions, and also for the WebBehavior check failing in setNavbarConfig,
     * setNavbarLeftItemConfig and getGlobalInfo.
     */
    @Override
    protected boolean execute(String action, String args, WVCallBackContext callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1976683564")) {
            return ((Boolean) ipChange.ipc$dispatch("1976683564", new Object[]{this, action, args, callback})).booleanValue();
        } else if ("nativeBack".equals(action)) {
            if (this.mWebView.getContext() == null || !(this.mWebView.getContext() instanceof WebBehavior)) {
                callback.error();
                return true;
            }
            // back() returns false when the web view has no history to go back to; in that case
            // the whole page is closed.
            if (!this.mWebView.back()) {
                ((WebBehavior) this.mWebView.getContext()).closePage();
            }
            callback.success();
            return true;
        } else if ("closeWebView".equals(action)) {
            if (this.mWebView.getContext() == null || !(this.mWebView.getContext() instanceof WebBehavior)) {
                callback.error();
                return true;
            }
            ((WebBehavior) this.mWebView.getContext()).closePage();
            callback.success();
            return true;
        } else if ("openWindow".equals(action)) {
            if (this.mWebView.getContext() == null || !(this.mWebView.getContext() instanceof WebBehavior)) {
                callback.error();
                return true;
            }
            try {
                // Expects args such as {"url":"..."}; a missing key or invalid JSON throws
                // JSONException and the page gets an error reply.
                String url = (String) new JSONObject(args).get("url");
                ERouter.route(this.mContext, url);
                EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, url, WVNative.class.getSimpleName());
                callback.success();
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                callback.error();
                return true;
            }
        } else if ("setTitleColor".equals(action)) {
            if (this.mWebView.getContext() == null || !(this.mWebView.getContext() instanceof WebBehavior)) {
                callback.error();
                return true;
            }
            try {
                if (args != null) {
                    // The throwaway JSONObject only validates args, so malformed JSON goes to the
                    // catch block before Gson is used.
                    new JSONObject(args);
                    ChangeTitleMo changeTitleMo = GsonUtils.getInstance().getGson().fromJson(args, ChangeTitleMo.class);
                    ((WebBehavior) this.mWebView.getContext()).resetTitleBarColor(changeTitleMo.isReset(), changeTitleMo.getColor());
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                callback.error();
                return true;
            }
        } else if ("setNavbarConfig".equals(action)) {
            if (this.mWebView.getContext() == null || !(this.mWebView.getContext() instanceof WebBehavior)) {
                callback.error();
                return false;
            }
            if (args != null) {
                NarBarConfig narBarConfig = GsonUtils.getInstance().getGson().fromJson(args, NarBarConfig.class);
                ((WebBehavior) this.mWebView.getContext()).setNarBarConfig(narBarConfig);
            }
            return true;
        } else if ("setNavbarLeftItemConfig".equals(action)) {
            if (this.mWebView.getContext() == null || !(this.mWebView.getContext() instanceof WebBehavior)) {
                callback.error();
                return false;
            }
            if (args != null) {
                NarBarConfig narBarConfig = GsonUtils.getInstance().getGson().fromJson(args, NarBarConfig.class);
                ((WebBehavior) this.mWebView.getContext()).setNavbarLeftItemConfig(narBarConfig.leftButton1ImageBase64, narBarConfig.leftButton2ImageBase64);
            }
            return true;
        } else if ("getGlobalInfo".equals(action)) {
            if (this.mWebView.getContext() == null || !(this.mWebView.getContext() instanceof WebBehavior)) {
                callback.error();
                return false;
            }
            WVResult wvResult = new WVResult();
            if (args != null) {
                JSONObject data = new JSONObject();
                try {
                    data.put("isScreen", false);
                    // Fixed values except statusHeight, which converts the measured status bar
                    // height from pixels to dp.
                    data.put("navbarHeight", 44);
                    data.put("appVersion", "6.34.2");
                    data.put("platform", "Android");
                    data.put("statusHeight", DisplayUtils.px2dip(StatusBarCompat.getStatusBarHeight(this.mWebView.getContext())));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                wvResult.setData(data);
                // The reply is sent only when args is non-null; any JSONException while filling
                // data still sends whatever fields were added before it.
                callback.success(wvResult);
            }
            return true;
        } else if ("weixinShare".equals(action)) {
            Map map;
            final WVResult shareResult = new WVResult();
            try {
                map = JSON.parseObject(args, Map.class);
            } catch (Exception e) {
                // On a parse failure the callback gets an error at once, and map is set to null so
                // no share is attempted.
                shareResult.addData("ret", "HY_INVALID_PARAMETERS");
                shareResult.addData("error", e.getMessage());
                callback.error(shareResult);
                map = null;
            }
            if (map != null) {
                String appId = (String) map.get("appId");
                String webpageUrl = (String) map.get("webpageUrl");
                String description = (String) map.get("description");
                String title = (String) map.get("title");
                String imageUrl = (String) map.get("imageUrl");
                String text = (String) map.get("text");
                String userName = (String) map.get("userName");
                String path = (String) map.get("path");
                String hdImageUrl = (String) map.get("hdImageUrl");
                // defaultOf also treats an empty string as missing, so "" and absent both give
                // false or 0.
                Boolean withShareTicket = (Boolean) defaultOf(map.get("withShareTicket"), false);
                Integer miniProgramType = (Integer) defaultOf(map.get("miniprogramType"), 0);
                Integer scene = (Integer) map.get("scene");
                // Scene 0 is used when the page gives none; it is passed to the link, image and
                // text shares but not to the mini-program share.
                Integer sceneOrDefault = scene == null ? 0 : scene;
                WeixinShare.Callback shareCallback = new WeixinShare.Callback() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void onFinish(boolean success, String message) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1647727712")) {
                            ipChange.ipc$dispatch("1647727712", new Object[]{this, Boolean.valueOf(success), message});
                            return;
                        }
                        // The same result object carries "ret" and "message" for both outcomes;
                        // only the callback method differs.
                        shareResult.addData("ret", success ? "HY_SUCCESS" : "HY_FAILED");
                        shareResult.addData("message", message);
                        if (success) {
                            callback.success(shareResult);
                        } else {
                            callback.error(shareResult);
                        }
                    }
                };

                // Priority order: path means mini program (which also needs webpageUrl), then
                // webpageUrl means link, then imageUrl means image, then text means text; if none
                // is set, an error reply is sent.
                if (!TextUtils.isEmpty(path)) {
                    if (TextUtils.isEmpty(webpageUrl)) {
                        shareCallback.onFinish(false, "webpageUrl is empty");
                    } else {
                        WeixinShare.shareMiniProgram(this.mWebView.getContext(), title, description, webpageUrl, userName, path, hdImageUrl, withShareTicket.booleanValue(), miniProgramType.intValue(), appId, shareCallback);
                    }
                } else if (!TextUtils.isEmpty(webpageUrl)) {
                    WeixinShare.shareLink(this.mWebView.getContext(), webpageUrl, title, description, imageUrl, sceneOrDefault.intValue(), appId, shareCallback);
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    WeixinShare.shareImage(this.mWebView.getContext(), imageUrl, sceneOrDefault.intValue(), appId, shareCallback);
                } else if (!TextUtils.isEmpty(text)) {
                    WeixinShare.shareText(this.mWebView.getContext(), text, sceneOrDefault.intValue(), appId, shareCallback);
                } else {
                    shareCallback.onFinish(false, "one of text|webpageUrl|imageUrl fields should be specified.");
                }
            }
            return true;
        } else if ("weixinMiniProgram".equals(action)) {
            // Shares all of the weixinShare handling; a page that sends a path gets the
            // mini-program branch.
            execute("weixinShare", args, callback);
            return true;
        } else {
            if ("openDialog".equals(action)) {
                // Derives a request code from the action and the uptime clock. For a non-negative
                // hash it falls in 49152..65534; for example, hash 20000 gives 20000 % 16383 =
                // 3617, plus 49152, which is 52769.
                final int requestCode = (Math.abs((action + String.valueOf(SystemClock.uptimeMillis())).hashCode()) % 16383) + 49152;
                final WVResult dialogResult = new WVResult();
                // Dialog results arrive through activity results, so the host must let callbacks
                // register for them.
                if (!(this.mWebView.getContext() instanceof ActivityResultCallbackRegistry)) {
                    dialogResult.addData("error", this.mContext + " doesn't implement ActivityResultCallbackRegistry");
                    callback.error(dialogResult);
                } else {
                    ((ActivityResultCallbackRegistry) this.mWebView.getContext()).register(new ActivityResultCallbackRegistry.CallbackOnce() {
                        private static transient /* synthetic */ IpChange $ipChange;

                        @Override
                        public boolean handleResult(int sRequestCode, int resultCode, Intent data) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1404689205")) {
                                return ((Boolean) ipChange.ipc$dispatch("-1404689205", new Object[]{this, Integer.valueOf(sRequestCode), Integer.valueOf(resultCode), data})).booleanValue();
                            } else if (sRequestCode != requestCode) {
                                return false;
                            } else {
                                // A cancelled result becomes an error with code "CANCEL" and
                                // message "user cancel".
                                if (resultCode == Activity.RESULT_CANCELED) {
                                    dialogResult.addData("error", new JSONObject(new HashMap<String, String>() {
                                        {
                                            put("message", "user cancel");
                                            put("code", "CANCEL");
                                        }
                                    }));
                                    callback.error(dialogResult);
                                } else if (data.hasExtra("result")) {
                                    dialogResult.addData("result", new JSONObject(Arguments.fromBundle(data.getBundleExtra("result")).toHashMap()));
                                    callback.success(dialogResult);
                                } else {
                                    dialogResult.addData("error", new JSONObject(Arguments.fromBundle(data.getBundleExtra("error")).toHashMap()));
                                    callback.error(dialogResult);
                                }
                                return true;
                            }
                        }
                    });
                    // The callback is registered before args are parsed, so it exists before the
                    // activity that answers it is started.
                    Map params = JSON.parseObject(args, Map.class);
                    if (params == null) {
                        dialogResult.addData("error", "not a valid JSON object '" + args + "'");
                        callback.error(dialogResult);
                    } else {
                        String name = (String) params.get("name");
                        Map props = (Map) params.get("props");
                        if (props == null) {
                            props = new HashMap();
                        }
                        Bundle options = new Bundle();
                        // maskDismiss defaults to false when the key is absent, and props defaults
                        // to an empty map.
                        options.putBoolean("maskDismiss", params.containsKey("maskDismiss") ? ((Boolean) params.get("maskDismiss")).booleanValue() : false);
                        // Starts the named React Native screen for a result with the derived
                        // request code; the registered callback matches the reply by that code.
                        ReactNativeMainBundleContainerUtil.startActivity(this.mWebView.getContext(), name, true, props, options, 0, Integer.valueOf(requestCode));
                    }
                }
                return true;
            } else if (!"sendMessage".equals(action)) {
                return false;
            } else {
                // Needs a JSON object in args; if parsing yields null, only an error reply is
                // sent.
                Map params = JSON.parseObject(args, Map.class);
                if (params == null) {
                    callback.error();
                    return true;
                }
                // setPackage keeps the broadcast inside this app.
                Intent intent = new Intent("WindVane.Messaging.Send");
                intent.setPackage(this.mReceiverContext.getPackageName());
                // Missing fields become the string "null", because an absent value is concatenated
                // onto the empty string.
                intent.putExtra("topic", "" + params.get("topic"));
                intent.putExtra("message", "" + params.get("message"));
                this.mReceiverContext.sendBroadcast(intent);
                return true;
            }
        }
    }

    /**
     * Returns def when o is null or an empty String, and otherwise returns o cast to T; for
     * example, defaultOf("", false) gives false and defaultOf(true, false) gives true.
     */
    static <T> T defaultOf(Object o, T def) {
        IpChange ipChange = $ipChange;
        return (T) (AndroidInstantRuntime.support(ipChange, "2038986822") ? ipChange.ipc$dispatch("2038986822", new Object[]{o, def}) : (o == null || ((o instanceof String) && ((String) o).isEmpty())) ? def : o);
    }
}
