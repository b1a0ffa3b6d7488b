/*
 * Keeps app-wide remote configuration up to date. The interceptor hands each response's index
 * header to indexUpdateHandler, which compares the advertised UUID with the one stored in shared
 * preferences. When the remote UUID is newer, it fetches the given URL asynchronously, decrypts
 * the body, and parses it as a JSON object. Every key/value pair is cached in params, reported,
 * and pushed to the IndexObserver listeners, and the remote UUID is then stored so the same index
 * is not fetched again. init must run first because it fills the static appKey, appVersion and
 * sContext that the interceptor depends on.
 */
package me.ele.config.freya;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.wireless.security.sdk.SecurityGuardManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import me.ele.wp.apfanswers.APFAnswers;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class IndexConfig {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully constructed instance to other threads.
     */
    private static volatile IndexConfig indexConfig;
    private final static int GCRY_CIPHER_AES128 = 16;
    private final static String CRYSTAL_DECRYPT_KEY = "CRYSTAL_DECRYPT_KEY";
    private static final String TAG = "IndexConfig";
    /**
     * appKey, appVersion and sContext are static and package-visible so IndexConfigInterceptor can
     * read them directly; init sets all three together, and they stay null until then.
     */
    protected static String appKey;
    protected static String appVersion;
    protected static Context sContext;
    /**
     * Response header carrying the index string in the form uuid;url, which indexUpdateHandler
     * parses.
     */
    public static final String RESPONSE_HEADER_INDEX = "X-Freya-Index";
    public static final String REQUEST_HEADER_APP_KEY = "X-Sopush-Appkey";
    public static final String REQUEST_HEADER_APP_VERSION = "X-Sopush-Appversion";
    public static final String REQUEST_HEADER_APP_ENV = "X-Sopush-AppEnv";
    /**
     * SharedPreferences file name and key under which the last applied index UUID is stored.
     */
    private static final String FREYA_INDEX_UUID = "freya_index_uuid";
    private static final String UUID = "uuid";
    /**
     * Latest decrypted config values by key, filled by parseData on the network callback thread
     * and read by registerIndexHandler, so every access synchronizes on the map itself.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Built once on the first fetch by getOkHttpClient and reused for every later config request.
     */
    private volatile OkHttpClient okHttpClient;

    public static IndexConfig getInstance() {
        IpChange ipChange = $ipChange;
        // When the runtime reports a replacement for this method id, the call is forwarded to it
        // and the body below is skipped; the same guard opens every method in these files.
        if (AndroidInstantRuntime.support(ipChange, "-129987892")) {
            return (IndexConfig) ipChange.ipc$dispatch("-129987892", new Object[0]);
        }
        if (indexConfig == null) {
            synchronized (IndexConfig.class) {//双重锁
                if (indexConfig == null) {
                    indexConfig = new IndexConfig();
                }
            }
        }
        return indexConfig;
    }

    /**
     * 初始化, appKey或者appVersion为空时抛出异常。
     *
     * @param context 上下文
     * @param appKey appkey
     * @param appVersion 版本号
     */
    public void init(Context context, String appKey, String appVersion) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "919677257")) {
            ipChange.ipc$dispatch("919677257", new Object[]{this, context, appKey, appVersion});
            return;
        }
        // Both values are mandatory because the interceptor only adds its headers when both are
        // non-empty.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appVersion)) {
            throw new RuntimeException("appkey or appVersion is invalid");
        }
        // Keeping the application context means the static field never holds a shorter-lived
        // context such as an activity.
        sContext = context.getApplicationContext();
        // These assignments write the static fields through the instance reference, so a second
        // init overwrites the values used everywhere.
        this.appKey = appKey;
        this.appVersion = appVersion;
    }


    /**
     * 拿到index后更新index进行请求
     * @param context  context
     * @param indexString index替换字符串
     */
    public void indexUpdateHandler(Context context, String indexString) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1289493250")) {
            ipChange.ipc$dispatch("-1289493250", new Object[]{this, context, indexString});
            return;
        }
        // Null or empty input, including a response without the index header, is logged and
        // ignored; only strings containing a semicolon are parsed.
        if (TextUtils.isEmpty(indexString) || !indexString.contains(";")) {
            Log.e(TAG, "input string is invalid");
        } else  {
            // Only the first two semicolon-separated parts are used: for "cfg-200;someUrl" netUUID
            // is "cfg-200" and netUrl is "someUrl".
            String netUUID = indexString.split(";")[0];
            String netUrl = indexString.split(";")[1];

            // An empty string comes back when nothing has been stored yet or context is null, so a
            // non-empty remote UUID goes on to the timestamp check.
            String localUUID = getUUID(context);
            if (!netUUID.equals(localUUID)) {
                //时间戳比较
                boolean shouldRequest = needUpdateByCheckUUIDTimestamp(netUUID, localUUID);
                if (shouldRequest) {
                    netRequest(context, netUUID, netUrl);
                }
            } else {
                Log.d(TAG, "uuid equally");
            }
        }
    }

    /**
     * 注册更新信息观察者
     *
     * @param context 上下文
     * @param msgKey  消息key
     * @param l       监听器
     */
    public void registerIndexHandler(Context context, String msgKey, IndexObserver.ObserverListener l) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "291336032")) {
            ipChange.ipc$dispatch("291336032", new Object[]{this, context, msgKey, l});
            return;
        }
        try {
            String value = null;
            // A value fetched earlier for this key is delivered at once on the caller's thread,
            // directly rather than through IndexObserver, so no repeat timer starts for this
            // replay.
            if (!TextUtils.isEmpty(msgKey) && params != null) {
                synchronized (params) {
                    value = params.get(msgKey);
                }
            }
            if (!TextUtils.isEmpty(value)) {
                l.observerUpData(msgKey, value);
            }
        } catch (Exception ex) {
            // Exceptions thrown by the listener during the replay are logged so that the
            // registration below still happens.
            ex.printStackTrace();
            Log.e(TAG, ex.toString());
        }
        // Registration replaces any listener already held for msgKey, since IndexObserver keeps
        // one listener per key; an empty key is not registered.
        IndexObserver.getInstance().addObserver(msgKey, l);
    }

    /**
     * 移除key对应的监听器
     *
     * @param keyEvent msgKey
     */
    public void unregisterIndexHandler(String keyEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-859870439")) {
            ipChange.ipc$dispatch("-859870439", new Object[]{this, keyEvent});
            return;
        }
        // Null or empty keys are logged and never reach IndexObserver.
        if (TextUtils.isEmpty(keyEvent)) {
            Log.e(TAG, "unregisterIndexHandler keyEvent is null");
            return;
        }
        IndexObserver.getInstance().remove(keyEvent);
    }


    /**
     * 开启网络请求
     * @param context    context
     * @param netUUID    网络返回的uuid
     * @param appUrl     请求连接
     */
    private void netRequest(Context context, String netUUID, String appUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1478316821")) {
            ipChange.ipc$dispatch("-1478316821", new Object[]{this, context, netUUID, appUrl});
            return;
        }
        OkHttpClient client = getOkHttpClient(context);
        // The request goes through the shared client with its disk cache, and the Connection:
        // close header asks the server not to keep the connection open.
        final Request request = new Request.Builder()
                .addHeader("Connection", "close")
                .get()
                .url(appUrl)
                .build();
        // The call is enqueued, so this method returns at once and the result arrives on an OkHttp
        // worker thread; the interceptor's thread is not blocked by the fetch.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-771180646")) {
                    ipChange.ipc$dispatch("-771180646", new Object[]{this, call, e});
                    return;
                }
                // Nothing is stored on failure, so the next response carrying the same newer UUID
                // triggers another fetch.
                Log.e(TAG, "onFailure: " + request + ", exception : " + e.toString());
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1449441739")) {
                    ipChange.ipc$dispatch("-1449441739", new Object[]{this, call, response});
                    return;
                }

                if (response.isSuccessful()) {
                    try {
                        // Reading the whole body as a string also consumes it. Failures from
                        // reading or from decryption in parseData land in the catch below, while
                        // JSON errors are handled inside parseData.
                        final String responseString = response.body().string();
                        parseData(context, netUUID, responseString);
                    } catch (Exception ex) {
                        Log.e(TAG, "onResponse: failed parsing response body, " + ex.toString());
                    }
                } else {
                    Log.d(TAG, "response is failed");
                    // An unsuccessful body is never read, so it is closed here.
                    response.body().close();
                }
            }
        });
    }

    /**
     * 解析网络返回的结果
     *
     * @param context
     * @param responseString 网络返回的数据
     */
    private void parseData(Context context, String netUUID, String responseString) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1935944466")) {
            ipChange.ipc$dispatch("1935944466", new Object[]{this, context, netUUID, responseString});
            return;
        }
        // Decryption runs outside the try block, so its failures propagate to the catch in
        // onResponse; the decrypted text must be a JSON object.
        String Result = SecurityGuardManager.getInstance(context).getStaticDataEncryptComp()
                .staticSafeDecrypt(GCRY_CIPHER_AES128, CRYSTAL_DECRYPT_KEY, responseString);
        try {
            JSONObject json = new JSONObject(Result);
            Iterator<String> t = json.keys();
            while (t.hasNext()) {
                String key = t.next();
                // getString coerces non-string values, so numbers or nested objects are cached and
                // delivered as their text form.
                String value = json.getString(key);
                if (params != null) {
                    synchronized (params) {
                        params.put(key, value);
                    }
                }
                // Values shaped like "configId;..." are reported by their first segment; for
                // "42;rest" the id "42" is recorded.
                if (!TextUtils.isEmpty(value) && value.contains(";")) {
                    String configID = value.split(";")[0];
                    apfAnswersRecord(configID);
                }
                //存储UUID
                saveUUID(context, netUUID);
                // Delivery is posted rather than called directly because this runs on the network
                // callback thread, and IndexObserver moves it to the main thread.
                Log.i(TAG, "parse data notify observer");
                //通知数据更新
                IndexObserver.getInstance().postUIThreadnotifyObserver(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "parseData " + e.toString());
        }
    }


    private OkHttpClient getOkHttpClient(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "823778032")) {
            return (OkHttpClient) ipChange.ipc$dispatch("823778032", new Object[]{this, context});
        }
        // The check repeats inside the lock on the volatile field, so concurrent first fetches
        // build only one client and cache.
        if (okHttpClient == null) {
            synchronized (this) {
                if (okHttpClient == null) {
                    // The cache is 1024 * 1024 = 1,048,576 bytes, stored in a subfolder of the
                    // app's cache directory.
                    okHttpClient = new OkHttpClient.Builder()
                            .cache(new Cache(new File(context.getCacheDir(), "index_econfig_cache"), 1024 * 1024))
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    private void saveUUID(Context context, String uuid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1403118567")) {
            ipChange.ipc$dispatch("1403118567", new Object[]{this, context, uuid});
            return;
        }
        if (context == null) {
            Log.e(TAG, "saveUUID context is null");
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FREYA_INDEX_UUID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(UUID, uuid);
        // commit writes synchronously; its only caller here is parseData on the network callback
        // thread, not the main thread.
        editor.commit();
    }

    private String getUUID(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2012441266")) {
            return (String) ipChange.ipc$dispatch("-2012441266", new Object[]{this, context});
        }
        if (context == null) {
            Log.e(TAG, "getUUID context is null");
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(FREYA_INDEX_UUID, Context.MODE_PRIVATE);
        // Defaults to an empty string when no UUID has been saved yet.
        String uuid = sharedPreferences.getString(UUID, "");

        return uuid;
    }

    private void apfAnswersRecord(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "633807006")) {
            ipChange.ipc$dispatch("633807006", new Object[]{this, value});
            return;
        }
        // Records one count event with a fixed id and the config id as its value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", "freya_index_uuid_stats");
        map.put("value", value);
        APFAnswers.getDefaultInstance().record("count", map);
    }

    private boolean needUpdateByCheckUUIDTimestamp(String netUUID, String localUUID) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1779048850")) {
            return ((Boolean) ipChange.ipc$dispatch("1779048850", new Object[]{this, netUUID, localUUID})).booleanValue();
        }
        long netTimestamp;
        long localTimestamp;
        try {
            // The timestamp is the last dash-separated segment: for netUUID "a-b-1700" and
            // localUUID "a-b-1600", 1700 is compared with 1600 and the result is true.
            int netArrayLength = netUUID.split("-").length;
            int localArrayLength = localUUID.split("-").length;
            netTimestamp = Long.valueOf(netUUID.split("-")[netArrayLength - 1]);
            localTimestamp = Long.valueOf(localUUID.split("-")[localArrayLength - 1]);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "checkUUIDTimestamp exception:" + ex.toString());
            // Any parse failure means fetch. A never-stored local UUID "" splits into one empty
            // segment, Long.valueOf("") throws, and true is returned, so the first index after
            // install is fetched.
            return true;
        }
        // Equal or older remote timestamps skip the fetch.
        return netTimestamp > localTimestamp;
    }

}
