/*
 * Exposes a single share call to React Native under the name Weixin. share reads each option from
 * the JS map through getOrDefault, then picks one WeixinShare method by which field is present.
 * The order is mini program path, webpage URL, image URL, then plain text. The promise is settled
 * from that method's callback.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.manager.WeixinShare;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class Weixin extends ReactContextBaseJavaModule {

    public Weixin(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Weixin";
    }

    /**
     * Returns the key's value boxed by its JS type (Boolean, String or Double), or defaultValue
     * when the key is absent; any other type throws IllegalStateException. config must not be
     * null. The unchecked cast means a type mismatch, such as a number under a key read as String,
     * surfaces as a ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    <T> T getOrDefault(ReadableMap config, String key, T defaultValue) {
        if (!config.hasKey(key)) {
            return defaultValue;
        }

        Dynamic dynamic = config.getDynamic(key);
        switch (dynamic.getType()) {
            case Boolean:
                return (T) Boolean.valueOf(dynamic.asBoolean());
            case String:
                return (T) dynamic.asString();
            case Number:
                return (T) Double.valueOf(dynamic.asDouble());
            default:
                throw new IllegalStateException("Only primitive types are supported!");
        }
    }

    @ReactMethod
    public void share(ReadableMap config, final Promise promise) {

        // appId falls back to the fixed string when JS gives none. The other text fields default
        // to null.
        String appId = getOrDefault(config, "appId", "YOUR_WEIXIN_APP_ID");
        String path = getOrDefault(config, "path", null);
        String userName = getOrDefault(config, "userName", null);
        String url = getOrDefault(config, "webpageUrl", null);
        String imageUrl = getOrDefault(config, "imageUrl", null);
        String hdImageUrl = getOrDefault(config, "hdImageUrl", null);
        String title = getOrDefault(config, "title", null);
        String description = getOrDefault(config, "description", null);
        String text = getOrDefault(config, "text", null);
        Boolean witShareTicket = getOrDefault(config, "withShareTicket", false);
        // numbers arrive from JS as Double
        int scene = getOrDefault(config, "scene", (Number) 0).intValue();
        int miniprogramType = getOrDefault(config, "miniprogramType", (Number) 0).intValue();

        // A non-empty path wins even when webpageUrl or imageUrl is also set. The link URL and
        // hdImageUrl are passed along to the mini program share, together with withShareTicket and
        // miniprogramType, but scene is not.
        if (!TextUtils.isEmpty(path)) {
            WeixinShare.shareMiniProgram(getReactApplicationContext(),
                    title, description, url, userName, path, hdImageUrl, witShareTicket, miniprogramType, appId,
                    new WeixinShare.Callback() {
                        @Override
                        public void onFinish(boolean success, String msg) {
                            // Each callback resolves with null on success, and rejects with code
                            // "weixin" and the message from WeixinShare on failure.
                            if (success) {
                                promise.resolve(null);
                            } else {
                                promise.reject("weixin", msg);
                            }
                        }
                    });
            return;
        }

        // Reached only without a path. imageUrl is passed along with the link here rather than
        // shared on its own.
        if (!TextUtils.isEmpty(url)) {
            WeixinShare.shareLink(getReactApplicationContext(), url, title, description, imageUrl, scene, appId,
                new WeixinShare.Callback() {
                    @Override
                    public void onFinish(boolean success, String msg) {
                        if (success) {
                            promise.resolve(null);
                        } else {
                            promise.reject("weixin", msg);
                        }
                    }
                });
            return;
        }

        // Reached only when both path and webpageUrl are empty.
        if (!TextUtils.isEmpty(imageUrl)) {
            WeixinShare.shareImage(getReactApplicationContext(), imageUrl, scene, appId,
                new WeixinShare.Callback() {
                    @Override
                    public void onFinish(boolean success, String msg) {
                        if (success) {
                            promise.resolve(null);
                        } else {
                            promise.reject("weixin", msg);
                        }
                    }
                });
            return;
        }

        // Fallback when path, webpageUrl and imageUrl are all empty. text is null if JS gave none.
        WeixinShare.shareText(getReactApplicationContext(), text, scene, appId,
            new WeixinShare.Callback() {
                @Override
                public void onFinish(boolean success, String msg) {
                    if (success) {
                        promise.resolve(null);
                    } else {
                        promise.reject("weixin", msg);
                    }
                }
            });
    }
}
