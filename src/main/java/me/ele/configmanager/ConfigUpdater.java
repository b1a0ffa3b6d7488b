/*
 * Posts a JSON description of the app, the device and the registered SDK versions to the
 * environment's URL, then applies the server's reply. update sends the request asynchronously
 * through an OkHttp client. A reply whose code is 200 has its sdkData stored as the global SDK
 * config in the shared SdkConfigManager, and the listener is then given the app version with the
 * cloud config version and value. An AtomicBoolean lets only one request be in flight at a time.
 */
package me.ele.configmanager;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.common.Debuger;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.okhttp.OkHttpFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUpdater {
    private static final String TAG = "ConfigUpdater";
    /**
     * True while a request is outstanding; both callbacks clear it, so a failed or answered
     * request lets the next update through.
     */
    private AtomicBoolean lock = new AtomicBoolean(false);
    private OkHttpClient client = OkHttpFactory.newHttpsClient();
    private Gson gson = new Gson();
    private SdkConfigManager sdkConfigManager;
    private ConfigRequestedListener listener;

    public ConfigUpdater(SdkConfigManager sdkConfigManager) {
        this.sdkConfigManager = sdkConfigManager;
    }

    public void setConfigRequestedListener(ConfigRequestedListener l) {
        listener = l;
    }

    public void update(ConfigEnv env, String configVersion) {
        // If a request is already pending, this call returns without doing anything; the update is
        // dropped, not queued.
        if (lock.compareAndSet(false, true)) {
            client.newCall(createRequest(env, configVersion)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Cleared before logging so a later update can start even though this one
                    // failed.
                    lock.set(false);
                    Debuger.debug(TAG, "", e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Cleared before the body is read or parsed, so a malformed reply still frees
                    // the lock.
                    lock.set(false);
                    if (response != null && response.body() != null) {
                        try {

                            // Reads the whole body; an IOException here leaves the callback, since
                            // the catch below handles only JSON and runtime errors.
                            String json = response.body().string();
                            Debuger.debug(TAG, json);
                            JSONObject jsonObject = new JSONObject(json);
                            // A missing or non-integer code throws JSONException, which is logged;
                            // any code other than 200 is ignored without a log.
                            if (200 == jsonObject.getInt("code")) {
                                // A missing sdkData passes null, which newConfig turns into the
                                // empty config for the global slot, and null is still handed to
                                // the cache.
                                sdkConfigManager.newConfig(jsonObject.optString("sdkData", null), true);
                                String sdkParam = jsonObject.optString("sdkParam", null);
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (listener != null) {
                                    if (data != null) {
                                        // Missing configVersion or configValue fields inside data
                                        // arrive as null.
                                        listener.onConfigRequested(Application.getVersionName(), data.optString("configVersion", null), data.optString("configValue", null), sdkParam);
                                    } else {
                                        // Without a data object, sdkParam is not passed on even if
                                        // the reply carried it.
                                        listener.onConfigRequested(Application.getVersionName(), null, null, null);
                                    }
                                }
                            }
                        } catch (JSONException | RuntimeException e) {
                            Debuger.debug(TAG, "response error", e);
                        }
                    }
                }
            });
        }

    }

    private Request createRequest(ConfigEnv env, String configVersion) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", Application.getPackageName());
        params.put("platform", "Android");
        params.put("appVersion", Application.getVersionName());
        params.put("buildNo", Application.getVersionCode());
        params.put("deviceId", Device.getAppUUID());
        params.put("osVersion", Device.getOSVersion());
        params.put("sdkInfo", sdkConfigManager.getRegedit());
        try {
            // configVersion is sent as an integer only when it parses, so "12" becomes 12; a null
            // or non-numeric value throws and the key is left out.
            params.put("configVersion", Integer.parseInt(configVersion));
        } catch (RuntimeException ignored) {
        }
        // The map is serialized twice, once for the log and once for the body.
        Debuger.debug(TAG, gson.toJson(params));
        return new Request.Builder()
                .addHeader("User-Agent", OkHttpFactory.getUserAgent())
                .url(env.getUrl())
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(params)))
                .build();
    }

    /**
     * Receives the app version and the cloud values after each successful reply.
     */
    interface ConfigRequestedListener {

        void onConfigRequested(String appVersion, String cloudVersion, String cloudConfig, String sdkParam);
    }

}
