/*
 * Keeps the config values for one app id as a JSON snapshot, filled first from a local cache file
 * and then replaced by an asynchronous HTTP fetch. The constructor starts empty, runs updateConfig
 * (read cache, then fetch) and registers a lifecycle callback that fetches again whenever the app
 * returns to the foreground. A fetched body goes through resetConfig: optional AES decryption,
 * parsing of the "configs" member, writing the raw data to the cache with a .bak fallback, then
 * notifying listeners. On network or HTTP failure the initializer's default config takes the same
 * path. Typed getters read the current snapshot and return the caller's default for absent keys.
 */
package me.ele.eriskconfig;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import me.ele.eriskconfig.utils.AesUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class Config {
    private static final String TAG = "__BINGGHOST__";

    /**
     * Notified after each successful resetConfig; every access goes through a method synchronized
     * on this Config.
     */
    private final ArrayList<ERiskConfig.OnConfigChangedListener> listeners = new ArrayList<>();

    private volatile Initializer initializer;
    /**
     * Only ever replaced as a whole object, never changed in place, so the getters copy the
     * reference once and read from that copy.
     */
    private volatile JSONObject configs;
    private volatile File cacheFile = null;

    /**
     * Passed to getUserAgent when a request is built; it is null until setDeviceId runs, so the
     * first fetch started from the constructor sends a user agent built from null.
     */
    private volatile String defaultDeviceId;

    public Config(Initializer initializer) {
        this.initializer = initializer;
        configs = new JSONObject();
        updateConfig();
        Log.debuggable = initializer.isDebug();
        // Precondition: getContext must return the Application itself, or this cast throws.
        // freshConfigCallback is already set here, because field initializers run before the
        // constructor body.
        Application application = (Application) initializer.getContext();
        // Unregistering first keeps this callback registered at most once.
        application.unregisterActivityLifecycleCallbacks(freshConfigCallback);
        application.registerActivityLifecycleCallbacks(freshConfigCallback);
    }

    public synchronized void setDeviceId(String deviceId) {
        defaultDeviceId = deviceId;
    }

    /**
     * Cached data is applied synchronously, so the getters have values before the network reply
     * arrives; the fetch then replaces them later on a background thread.
     */
    private synchronized void updateConfig() {
        ensureCacheFile();
        if (cacheFile.exists()) {
            parseConfigs(FileUtil.readContent(cacheFile));
        }
        fetchAppConfigs();
    }

    private synchronized void ensureCacheFile() {
        final String packageName = initializer.getPackageName();
        // Example: with an endpoint whose string form is TEST, the name is ".ele_config_test" when
        // the app id equals the package name, and ".ele_config_test_abc" for app id "abc".
        String ext = initializer.getEndPoint().toString().toLowerCase();
        if (!packageName.equals(initializer.getAppId())) {
            ext += "_" + initializer.getAppId();
        }
        String cacheFileName = ".ele_config_" + ext;
        cacheFile = new File(initializer.getCacheDir(), cacheFileName);
    }

    public synchronized void fetchAppConfigs() {
        ensureCacheFile();
        OkHttpClient client = initializer.getOkHttpClient();
        final Request request = buildRequest();
        // enqueue returns at once; both callbacks run later on an OkHttp thread, outside this
        // method's lock.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: " + request, e);
                setDefaultConfig();
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d(TAG, "onResponse: " + response);
                // Only a non-2xx status or an exception falls back to the default; a 2xx body that
                // fails to decrypt or parse is only logged, and the current configs and cache stay
                // as they were.
                if (response.isSuccessful()) {
                    try {
                        String body = response.body().string();
                        int rs = resetConfig(body);
                        if (rs == 1) {
                            Log.d(TAG, "onResponse: failed parsing response code 1");
                        } else if (rs == 2) {
                            Log.d(TAG, "onResponse: failed parsing response code 2");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: failed parsing response body", e);
                        setDefaultConfig();
                    }
                } else {
                    setDefaultConfig();
                }
            }
        });
    }

    /**
     * set default config if encounter error when fetching data
     */
    private void setDefaultConfig() {
        // The default goes through resetConfig, so it is decrypted when encryption is on and is
        // then written over the cache file.
        String content = initializer.getDefaultConfig();
        resetConfig(content);
    }

    // returns 0 on success, 1 if decryption failed, 2 if parsing failed
    private int resetConfig(String data) {
        //if encrypt status is true, decrypt the data by aes
        if (initializer.getEncryptStatus()) {
            String key = initializer.getKey();
            AesUtils aesUtils = new AesUtils();
            try {
                // A decryption exception becomes code 1 before anything is parsed or cached.
                data = aesUtils.aesDecrypt(key, data);
            } catch (Exception e) {
                return 1;
            }
        }
        // The cache is written only after parsing succeeds, so a bad payload never replaces it;
        // valid JSON without a "configs" member is still cached and notified, but leaves the
        // snapshot unchanged.
        if (!parseConfigs(data)) {
            return 2;
        }
        cacheConfigs(data);
        notifyConfigChanged();
        return 0;
    }

    private synchronized Request buildRequest() {
        String ua = initializer.getUserAgent(defaultDeviceId);
        String url = initializer.getEndPoint().getUrl(initializer.getAppId(), initializer.getAppVersion());
        if (initializer.isDebug()) {
            url = url.replace("https", "http");
        }
        Request.Builder builder = new Request.Builder()
                .addHeader("User-Agent", ua)
                .addHeader("Connection", "close")
                .url(url);
        // Every endpoint except TEST gets a plain GET; TEST posts the asset manifest as JSON, with
        // an empty body when the asset can't be opened.
        if (initializer.getEndPoint() != EndPoint.TEST) {
            return builder.get().build();
        }
        // testing
        String body = "";
        try {
            InputStream inputStream = initializer.getContext().getAssets().open("eleme_config_manifest.json");
            body = FileUtil.readContent(inputStream);
        } catch (IOException e) {
            Log.e(TAG, "buildRequest: failed to open asset file : eleme_config_manifest.json", e);
        }
        return builder.method("POST", RequestBody.create(MediaType.parse("application/json"), body)).build();
    }

    private synchronized boolean parseConfigs(String jsonData) {
        try {
            JSONObject object = new JSONObject(jsonData);
            JSONObject configs = object.optJSONObject("configs");
            // A missing "configs" member keeps the previous snapshot and still counts as success.
            if (configs != null) {
                this.configs = configs;
            }
            return true;
        } catch (JSONException e) {
            Log.e(TAG, "parseConfigs: " + jsonData, e);
        }
        return false;
    }

    private synchronized void cacheConfigs(String jsonData) {
        // Old cache is moved to "<path>.bak" before writing; a failed write moves it back, so the
        // previous cache survives.
        File backupFile = new File(cacheFile + ".bak");
        if (cacheFile.exists()) {
            cacheFile.renameTo(backupFile);
        }
        if (FileUtil.writeTo(jsonData, cacheFile)) {
            backupFile.delete();
        } else {
            backupFile.renameTo(cacheFile);
        }
    }

    public synchronized boolean registerOnConfigChangedListener(
            ERiskConfig.OnConfigChangedListener listener) {
        // False for null or for a listener already present (by equals); otherwise the add result.
        return listener != null && !listeners.contains(listener) && listeners.add(listener);
    }

    public synchronized boolean unregisterOnConfigChangedListener(
            ERiskConfig.OnConfigChangedListener listener) {
        return listeners.remove(listener);
    }

    public synchronized void notifyConfigChanged() {
        // Runs on the calling thread, an OkHttp thread after a fetch, while holding this Config's
        // lock; listeners may call the getters, since Java locks are reentrant.
        for (ERiskConfig.OnConfigChangedListener listener : listeners) {
            listener.onConfigChanged();
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public synchronized String getString(String key, String def) {
        JSONObject configs = this.configs;
        if (configs != null && configs.has(key)) {
            // has() decides presence; a present value of another type is coerced when org.json
            // can, else def: {"n":"7"} gives getInt("n",0) = 7, {"n":"x"} gives 0.
            return configs.optString(key, def);
        }
        return def;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public synchronized int getInt(String key, int def) {
        JSONObject configs = this.configs;
        if (configs != null && configs.has(key)) {
            return configs.optInt(key, def);
        }
        return def;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public synchronized boolean getBoolean(String key, boolean def) {
        JSONObject configs = this.configs;
        if (configs != null && configs.has(key)) {
            return configs.optBoolean(key, def);
        }
        return def;
    }

    public synchronized double getDouble(String key, double defValue) {
        JSONObject configs = this.configs;
        if (configs != null && configs.has(key)) {
            return configs.optDouble(key, defValue);
        }
        return defValue;
    }

    public double getDouble(String key) {
        return getDouble(key, 0.0D);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public synchronized long getLong(String key, long defValue) {
        JSONObject configs = this.configs;
        if (configs != null && configs.has(key)) {
            return configs.optLong(key, defValue);
        }
        return defValue;
    }

    /**
     * Each return to the foreground starts a new fetch.
     */
    private final AppLifeCycleCallback freshConfigCallback = new AppLifeCycleCallback() {
        @Override
        protected void onAppBroughtToForeground(Context context) {
            fetchAppConfigs();
        }
    };
}
