/*
 * Extends the built-in Weex native API module so page scripts can open and close pages with
 * results, show toasts and loading indicators, and open a storefront. The factory publishes the
 * callable method names. onDispatchMethod handles showLoading, hideLoading and openCShop itself,
 * then passes every call on to the parent dispatcher. push routes to a URL tagged with a random
 * request code and registers a one-shot result callback on the hosting activity. When the opened
 * page calls pop, its params come back as the "result" extra, which that callback converts and
 * hands to the script. bundleToJsonObject turns Bundle results into JSON.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.taobao.windvane.util.ScreenUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.ActivityResultCallbackRegistry;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.MUSValue;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.bridge.MUSInvokable;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.module.ModuleFactory;
import com.taobao.android.weex_framework.module.builtin.MUSNativeApiModule;
import com.taobao.android.weex_framework.monitor.MUSExceptionMonitor;
import com.taobao.android.weex_framework.util.MUSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import me.ele.naivetoast.NaiveToast;
import me.ele.naivetoast.NotificationUtils;

public class NativeApiModule extends MUSNativeApiModule {

    public NativeApiModule(String moduleId, MUSDKInstance instance) {
        super(moduleId, instance);
    }

    /**
     * Builds one module per MUSDKInstance and supplies the method name lists; getMethodInvoker
     * returns null for every name.
     */
    public static final class Factory implements ModuleFactory<NativeApiModule> {

        @Override
        public NativeApiModule buildModule(String moduleId, MUSDKInstance instance) {
            return new NativeApiModule(moduleId, instance);
        }

        @Override
        public MUSInvokable<NativeApiModule> getMethodInvoker(String methodName) {
            return null;
        }

        @Override
        public String getMethods() {
            // JSON array of every name exposed to scripts; getSyncMethods and getAsyncMethods
            // split the same names into comma-separated lists.
            return "[\"openCShop\",\"showLoading\",\"hideLoading\",\"open\",\"close\",\"push\",\"pop\",\"postNotification\",\"setTimeout\",\"setInterval\",\"clearTimeout\",\"clearInterval\",\"toast\",\"confirm\",\"prompt\",\"alert\",\"addRule\",\"getBoundingClientRect\",\"vibrate\",\"replace\", \"importScript\"]";
        }

        @Override
        public String getSyncMethods() {
            return "openCShop,hideLoading,open,close,push,pop,postNotification,toast,confirm,prompt,alert,replace,importScript";
        }

        @Override
        public String getAsyncMethods() {
            return "setTimeout,setInterval,clearTimeout,clearInterval,addRule,getBoundingClientRect,";
        }
    }

    /**
     * Argument 0 is a JSON string carrying "url" and argument 1 is the script callback. A missing
     * or empty url does nothing. Any exception, such as a non-JSON string, is caught and printed.
     */
    @Override
    protected void push(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {

        try {
            final Context context = musModule.getInstance().getUIContext();
            String object = MUSUtils.parseArgument(getInstance(), invokeContext, String.class, getArgument(argValues, 0));
            final MUSCallback callback = MUSUtils.parseArgument(getInstance(), invokeContext, MUSCallback.class, getArgument(argValues, 1));
            JSONObject status = JSON.parseObject(object);
            String url = status.getString("url");
            if (!TextUtils.isEmpty(url)) {
                // Math.random() is below 1, so the truncated product falls in 0..65534; for
                // example, 0.5 gives 32767.
                final int code = (int) (Math.random() * 65535);
                ActivityResultCallbackRegistry.CallbackOnce callbackOnce = new ActivityResultCallbackRegistry.CallbackOnce() {
                    @Override
                    public boolean handleResult(int requestCode, int resultCode, Intent intent) {
                        // Returning false leaves results with other request codes to the other
                        // registered callbacks.
                        if (requestCode != code) return false;
                        // On cancel the script receives {"code":"ERROR","message":"user
                        // cancel","userInfo":{"reason":"cancel"}}.
                        if (resultCode == Activity.RESULT_CANCELED) {
                            JSONObject userInfo = new JSONObject();
                            JSONObject reason = new JSONObject();
                            reason.put("reason", "cancel");
                            userInfo.put("userInfo", reason);
                            userInfo.put("code", "ERROR");
                            userInfo.put("message", "user cancel");
                            callback.invoke(userInfo);
                        } else {
                            // The "error" extra must be a serialized JSONObject; here the callback
                            // gets two arguments, "ERROR" and the wrapper object.
                            if (intent != null && intent.hasExtra("error")) {
                                JSONObject ro = new JSONObject();
                                ro.put("code", "ERROR");
                                ro.put("message", "HAS_ERROR");
                                ro.put("userInfo", (JSONObject) intent.getSerializableExtra("error"));
                                callback.invoke("ERROR", ro);
                            } else if (intent != null) {
                                try {
                                    // A Bundle result is preferred, then a JSON string as written
                                    // by pop. If the extra exists but is neither, no callback is
                                    // made.
                                    if (intent.hasExtra("result")) {
                                        if (intent.getBundleExtra("result") != null) {
                                            callback.invoke(bundleToJsonObject(intent.getBundleExtra("result")));
                                        } else if (intent.getStringExtra("result") != null) {
                                            callback.invoke(JSONObject.parse(intent.getStringExtra("result")));
                                        }
                                    } else {
                                        // No "result" extra, as when pop was called without
                                        // params, gives the script an empty map.
                                        callback.invoke(new HashMap());
                                    }
                                } catch (Exception e) {
                                    // A malformed JSON string or a failed conversion also yields
                                    // an empty map rather than an error.
                                    callback.invoke(new HashMap());
                                }
                            }
                        }
                        // Any result with the matching code is consumed, including a non-cancel
                        // result with a null intent, which triggers no callback.
                        return true;
                    }
                };
                // When the context is not a registry, the page is still routed but its result
                // never reaches the callback.
                if (context instanceof ActivityResultCallbackRegistry) {
                    ((ActivityResultCallbackRegistry) context).register(callbackOnce);
                }
                // The request code travels as a query parameter, joined with '&' when url already
                // carries a query string and with '?' otherwise.
                ERouter.route(context, url + (url.contains("?") ? "&" : "?") + "requestCode=" + code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void open(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {
        // Same behaviour as push: route with a request code and await the result.
        push(musModule, argValues, invokeContext);
    }

    @Override
    protected void close(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {
        // Same behaviour as pop: finish the hosting activity with RESULT_OK.
        pop(musModule, argValues, invokeContext);
    }

    /**
     * Argument 0 is an optional JSON string. Its "params" object is serialized into the "result"
     * string extra, which push's callback parses back. A context that is not an Activity does
     * nothing.
     */
    @Override
    protected void pop(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {
        final Context context = musModule.getInstance().getUIContext();
        String object = MUSUtils.parseArgument(getInstance(), invokeContext, String.class, getArgument(argValues, 0));

        if (context instanceof Activity) {
            Intent result = new Intent();
            // An empty argument or a missing "params" leaves the intent without "result", so the
            // caller's callback receives an empty map.
            JSONObject params = TextUtils.isEmpty(object) ? null : JSON.parseObject(object).getJSONObject("params");
            if (params != null) {
                result.putExtra("result", params.toJSONString());
            }
            Activity activity = (Activity) context;
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }

    @Override
    protected void toast(final MUSModule musModule, final MUSValue[] argValues, final Object invokeContext) {
        // All work, including parsing, runs on the main thread because the toast is shown there.
        dispatchMethodToMain(new Runnable() {
            @Override
            public void run() {
                // Falls back to the application context when the instance has no UI context.
                Context context = getInstance().getUIContext();
                if (context == null) {
                    context = AppUtils.getApplicationContext();
                }
                if (context != null) {
                    String message = "";
                    int durationMills = 0;
                    JSONObject options = MUSUtils.parseArgument(JSONObject.class, getArgument(argValues, 0));
                    try {
                        if (options != null) {
                            // "style":"default" hands the whole call to the parent's toast, so
                            // none of the custom handling below applies.
                            if (options.containsKey("style") && options.getString("style").equals("default")) {
                                // 使用默认的
                                NativeApiModule.super.toast(musModule, argValues, invokeContext);
                                return;
                            }
                            message = options.getString("message");
                            if (options.containsKey("duration")) {
                                double duration = options.getDoubleValue("duration");
                                // Duration is in seconds. For example, 1.5 becomes 1500 ms, while
                                // 20 or more leaves durationMills at 0.
                                if (duration < 20) {
                                    durationMills = (int) (duration * 1000);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // A failure after message was read still lets that message be shown below.
                        MUSExceptionMonitor.getInstance().record("WeexPageUtilModule.toast", ex);
                    }
                    if (!TextUtils.isEmpty(message)) {
                        NaiveToast toast = NaiveToast.makeText(context, message, durationMills);
                        View view = toast.getView();
                        // With notifications enabled the duration is capped at 2500 ms; for
                        // example, 3 s becomes 3000 and then 2500. The toast is centred.
                        if (NotificationUtils.isNotificationEnabled(context)) {
                            toast.setDuration(Math.min(durationMills, 2500));
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        } else if (view != null) {
                            // Measuring with unspecified specs gives the view's natural height
                            // before it is shown. The y offset is then half the screen minus half
                            // the view; for example, a 2000 px screen and a 100 px view give 950.
                            view.measure(0, 0);
                            toast.setGravity(Gravity.CENTER, 0,
                                    ScreenUtil.getScreenHeight() / 2 - view.getMeasuredHeight() / 2);
                        } else {
                            toast.setGravity(Gravity.CENTER, 0,
                                    ScreenUtil.getScreenHeight() / 2);
                        }
                        toast.show();
                    }
                }
            }
        });
    }
    
    /**
     * Acts only when the hosting context is a BaseActivity; the cast is repeated inside the
     * Runnable, which runs on the main thread.
     */
    protected void showLoading(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {
        if (getInstance().getUIContext() instanceof BaseActivity) {
            dispatchMethodToMain(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity)getInstance().getUIContext()).showLoading();
                }
            });
        }
    }

    protected void hideLoading(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {
        if (getInstance().getUIContext() instanceof BaseActivity) {
            dispatchMethodToMain(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity)getInstance().getUIContext()).hideLoading();
                }
            });
        }
    }

    /**
     * If the app with the checked package is installed, its web deep link is opened with the
     * current shop id appended. Otherwise a fixed landing URL is handed to JumpByUrlManager.
     */
    protected void openCShop(MUSModule musModule, MUSValue[] argValues, Object invokeContext) {
        try {
            boolean hasInstalled = DeviceUtils.isInstalled("me.ele");
            if(hasInstalled){
                Intent intent = new Intent();
                intent.setData(Uri.parse("eleme://web?url=https%3A%2F%2Fh5.ele.me%2Fnewretail%2Fp%2Fshop%2F%3Fid%3D"
                        + LoginManager.getInstance().getShopId()));
                // A null UI context makes requireNonNull throw, and the outer catch prints the
                // exception.
                Objects.requireNonNull(getInstance().getUIContext()).startActivity(intent);
            }else {
                String url = "https://tb.ele.me/wow/alsc/mod/c1474c7db25accb9ab49ddf3?restoreId=1673906&targetUrl=eleme%3A%2F%2Fhome%3Faction%3Dali.open.nav" +
                        "%26module%3Dh5%26packageName%3Dme.ele%26fastmode%3D1%26bc_fl_src%3Delemelingshoushangjiaban"+"&isAutoCallapp=true";
                JumpByUrlManager.start3rdPartyApp(url);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object onDispatchMethod(final MUSModule musModule, final String methodName, final MUSValue[] argValues, final Object invokeContext) {

        // Only these three names are handled here, and none returns early.
        switch (methodName) {
            case "showLoading":
                showLoading(musModule, argValues, invokeContext);
                break;
            case "hideLoading":
                hideLoading(musModule, argValues, invokeContext);
                break;
            case "openCShop":
                openCShop(musModule, argValues, invokeContext);
                break;
            default:
                break;
        }
        // Every method name reaches the parent dispatcher, whose return value goes back to the
        // script.
        return super.onDispatchMethod(musModule, methodName, argValues, invokeContext);
    }

    /**
     * 将Bundle对象转换为JSONObject对象。
     *
     * @param bundle 要转换的Bundle对象。
     * @return 转换后的JSONObject对象。
     */

    public static JSONObject bundleToJsonObject(Bundle bundle) {
        // A null bundle gives null; this is also used recursively for nested Bundles.
        if (bundle == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        // For example, {a:1, f:1.5f, list:[Bundle{x:"y"}, 3, null]} becomes
        // {"a":1,"f":1.5,"list":[{"x":"y"},"3"]}.
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Object value = bundle.get(key);
            try {
                if (value instanceof String) {
                    json.put(key, (String) value);
                } else if (value instanceof Integer) {
                    json.put(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    json.put(key, (Boolean) value);
                } else if (value instanceof Double) {
                    json.put(key, (Double) value);
                } else if (value instanceof Float) {
                    // A Float is widened to Double, so JSON holds only one floating type.
                    json.put(key, Double.valueOf(((Float) value).doubleValue()));
                } else if (value instanceof Long) {
                    json.put(key, (Long) value);
                } else if (value instanceof Bundle) {
                    String serializable = key;
                    json.put(serializable, bundleToJsonObject((Bundle)value));
                }else if (value instanceof ArrayList){

                    JSONArray array = new JSONArray();
                    for (Object obj : ((ArrayList) value)) {
                        // Bundles in a list become nested objects, other items become strings, and
                        // null items are dropped.
                        if(obj instanceof Bundle){
                            array.add(bundleToJsonObject((Bundle) obj));
                        }else if(obj!=null){
                            array.add(obj.toString());
                        }
                    }
                    json.put(key,array);
                }else {
                    // Any other type is stored via toString. A null value throws here, so that key
                    // is skipped by the catch below.
                    json.put(key, value.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
