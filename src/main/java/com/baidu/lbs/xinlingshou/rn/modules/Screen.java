package com.baidu.lbs.xinlingshou.rn.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.router.EBRouterManager;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.ActivityResultCallbackRegistry;
import com.valravel.ebai.prefetch.Prefetch;
import com.valravel.ebai.util.DeviceUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import p.r.o.x.y.PrivacyApi;

public class Screen extends ReactContextBaseJavaModule {


    public Screen(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Screen";
    }

    @ReactMethod
    public void open(final String url, final ReadableMap arguments, final Promise promise) {
        // Math.random() is below 1, so the code falls in 0..65534 and fits 16 bits; for example,
        // 0.5 gives 32767.
        final int code = (int) (Math.random() * 0xFFFF);
        // pageName stays null when the url is null or has no pageName query parameter.
        final String pageName = url != null && Uri.parse(url) != null && Uri.parse(url).getQueryParameter("pageName") != null
                ? Uri.parse(url).getQueryParameter("pageName") : null;
        // Prefetching starts only when the switch is on, a pageName exists and
        // judgeGoWeexByPageName returns false for it.
        if (OrangeConfigManager.getInstance().isPrefetchEnable() && null != pageName && !JumpByUrlManager.judgeGoWeexByPageName(pageName)) {
            Prefetch.get().prefetch(url);
        }
        ActivityResultCallbackRegistry.CallbackOnce callback = new ActivityResultCallbackRegistry.CallbackOnce() {
            @Override
            public boolean handleResult(int requestCode, int resultCode, Intent data) {
                // Results for other request codes return false, so this callback leaves them
                // unhandled.
                if (requestCode != code) {
                    return false;
                }
                // user cancel
                if (resultCode == Activity.RESULT_CANCELED) {
                    WritableMap reason = Arguments.createMap();
                    reason.putString("reason", "cancel");
                    promise.reject("ERROR", "user cancel", reason);
                    return true;
                }
                // An "error" extra takes precedence over any result and is read as a Bundle.
                if (data != null && data.hasExtra("error")) {
                    promise.reject("ERROR", Arguments.fromBundle(data.getBundleExtra("error")));
                    return true;
                }
                if (data != null) {
                    WritableMap ret = Arguments.createMap();
                    // A Bundle result is converted directly, and a non-empty string result is
                    // parsed as JSON into a Map. Anything else resolves an empty map.
                    if (data.hasExtra("result")) {
                        // result passed as a Bundle
                        if (data.getBundleExtra("result") != null) {
                            promise.resolve(Arguments.fromBundle(data.getBundleExtra("result")));
                        } else if (!TextUtils.isEmpty(data.getExtras().getString("result", ""))) {
                            // result passed as a JSON string
                            Map results = JSONObject.parseObject(data.getExtras().getString("result", ""), Map.class);
                            promise.resolve(Convert.fromMap(results));
                        } else {
                            promise.resolve(ret);
                        }
                    } else {
                        promise.resolve(ret);
                    }
                    return true;
                }
                // A non-cancel result with no Intent still resolves, with an empty map.
                promise.resolve(Arguments.createMap());
                return true;
            }
        };
        // Dispatches by scheme. The request code is joined with '&' when the url already carries
        // a query, e.g. ...?pageName=x&requestCode=123, and with '?' otherwise.
        if (url.startsWith("shopkeeper://")) {
            // The promise is settled only through this callback, so when the context cannot
            // register it, the screen still opens but the promise stays pending.
            if (getContext() instanceof ActivityResultCallbackRegistry) {
                ((ActivityResultCallbackRegistry) this.getContext())
                        .register(callback);
            }
            EBRouterManager.route(getContext(), url + (url.contains("?") ? "&" : "?") + "requestCode=" + code, arguments);
        } else if (url.startsWith("route://")) {
            Postcard postcard = ERouter.getInstance().build(url.substring("route://".length()));
            // An integer android_flags argument becomes the Intent flags. The full argument map
            // also travels as a serializable HashMap under "rn_arguments".
            if (arguments.hasKey("android_flags")) {
                postcard.withFlags(arguments.getInt("android_flags"));
            }
            postcard.withSerializable("rn_arguments", arguments.toHashMap());
            Activity activity = getCurrentActivity();
            // Only a registering activity gets a navigation tracked with the request code.
            // Otherwise navigation starts without one and the callback is not registered.
            if (activity != null && activity instanceof ActivityResultCallbackRegistry) {
                ((ActivityResultCallbackRegistry) activity).register(callback);
                postcard.navigation(activity, code);
            } else {
                postcard.navigation(getReactApplicationContext().getCurrentActivity());
            }
        } else if (url.startsWith("screen://")) {
            String className = url.substring("screen://".length());
            try {
                String screenPackage = className.startsWith(".") ? "" : ".";
                Class<?> aClass = Class.forName(getReactApplicationContext().getPackageName() + screenPackage + className);
                Method[] methods = aClass.getDeclaredMethods();
                Intent intent = null;
                // The first declared method carrying IntentBuilder supplies the Intent, invoked
                // through PrivacyApi.invoke with the class, the context and the argument map. If
                // it returns null, the scan continues with the next method.
                for (Method method:methods) {
                    Annotation[] annotations = method.getDeclaredAnnotations();
                    for (Annotation annotation:annotations) {
                        if (annotation instanceof IntentBuilder) {
                            intent = (Intent) PrivacyApi.invoke(method, aClass, getContext(), arguments.toHashMap());
                            break;
                        }
                    }
                    if (intent != null) {
                        break;
                    }
                }
                // With no builder, or when every builder returns null, a plain explicit Intent for
                // the class is used.
                if (intent == null) {
                    intent = new Intent(getContext(), aClass);
                }
                // The registering context is cast to Activity so it can start the screen for a
                // result with the request code.
                if (getContext() instanceof ActivityResultCallbackRegistry) {
                    final Intent finalIntent = intent;
                    ((ActivityResultCallbackRegistry) getContext()).register(callback);
                    ((Activity) getContext()).startActivityForResult(finalIntent, code);
                } else {
                    getContext().startActivity(intent);
                }
            } catch (Exception e) {
                promise.reject("ERROR", e);
            }

        } else if (url.startsWith("flutter://")) {
            // flutter pages are not opened here
        } else {
            // Any other url opens in the React Native main bundle container with the arguments as
            // a HashMap. This path does not register the callback.
            HashMap<String, Object> params = new HashMap<>();
            Bundle bundle = new Bundle();
            params = arguments.toHashMap();
            ReactNativeMainBundleContainerUtil.startActivity(this.getContext(), url, false, params, bundle, 0);
        }
    }

    @ReactMethod
    public void openCShop(Promise promise) {
        // Failures, including a null current activity caught by requireNonNull, are caught,
        // printed and reject the promise.
        try {
            // When the consumer app package is installed, its web deep link opens with the current
            // shop id appended. Otherwise a promotional web link goes to start3rdPartyApp.
            if (DeviceUtils.isInstalled("me.ele")) {
                final Intent intent = new Intent();
                intent.setData(Uri.parse("consumerapp://web?url=https%3A%2F%2Fh5.shop.example%2Fnewretail%2Fp%2Fshop%2F%3Fid%3D" + LoginManager.getInstance().getShopId()));
                Objects.requireNonNull(getCurrentActivity()).startActivity(intent);
            } else {
                JumpByUrlManager.start3rdPartyApp("https://promo.shop.example/wow/alsc/mod/c1474c7db25accb9ab49ddf3?restoreId=1673906&targetUrl=consumerapp%3A%2F%2Fhome%3Faction%3Dali.open.nav%26module%3Dh5%26packageName%3Dme.ele%26fastmode%3D1%26bc_fl_src%3Dmerchantapp&isAutoCallapp=true");
            }
            // Resolves with null once the launch is handed off, not when the user comes back.
            promise.resolve(null);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject("ERROR", e);
        }
    }

    @ReactMethod
    public void openCustomerService(Promise promise){
        String url;
        // Suppliers and other accounts get the same help page with a different robotId.
        if (!LoginManager.getInstance().isSupplier()) {
            url = "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help.service.example/?robotId=100835";
        } else {
            url = "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help.service.example/?robotId=100050";
        }
        ERouter.route(this.getReactApplicationContext(), url);
        promise.resolve(null);
    }

    /**
     * Prefers the current activity, so the paths in open that need an Activity can use it. With no
     * activity, the application context is returned.
     */
    public Context getContext() {
        Activity activity = getCurrentActivity();
        return activity == null ? getReactApplicationContext() : activity;
    }
    /**
     * Runtime retention lets open find the annotation through getDeclaredAnnotations, and the
     * target limits it to methods.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface IntentBuilder{}
}
