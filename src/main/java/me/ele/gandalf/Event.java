/*
 * Builds analytics log events as a mutable parameter map plus delivery settings, and hands them to
 * the sender through IEvent. Most factory methods start from ofType, which seeds the map from
 * getBasicParams with device details, ids and timestamps, and then chain put calls for fields
 * specific to the type. ofParams instead takes a caller's map as is. serialize wraps the map under
 * "log" beside the host package name and turns it into JSON with one shared Gson instance. body
 * builds the request body through an optional RequestBodyFactory.
 */
package me.ele.gandalf;

import android.content.Context;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.ele.common.BaseValueProvider;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.framework.FrameworkTracker;

import okhttp3.Headers;
import okhttp3.RequestBody;

import p.r.o.x.y.PrivacyDevice;

public final class Event implements IEvent {
    private static final String PARAMS = "params";
    private static final Gson GSON;
    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_MIDDLE = 5;
    //immediate posting
    public static final int PRIORITY_HIGH = 10;
    /**
     * Read once when the class loads, so every event that carries start_id in this process gets
     * the same value.
     */
    static final String START_ID = BaseValueProvider.startId();
    /**
     * Holds the Android ID only after a lookup succeeds, so a failed lookup is tried again on the
     * next call.
     */
    private static String androidID;

    static {
        GSON = new Gson();
    }

    /**
     * Can be null when ofParams was given null; put and putAll create a HashMap on first use.
     */
    private Map<String, Object> params;
    private boolean isRealTime;
    private boolean isTesting;
    private int priority;
    private String serverUrl;
    private RequestBodyFactory<Event> factory;
    private Headers headers;
    private EventType type;

    private Event(Map<String, Object> params) {
        this.params = params;
        isRealTime = false;
        isTesting = false;
        priority = PRIORITY_MIDDLE;
        type = EventType.UNKNOWN;
    }

    /**
     * Keeps the given map itself rather than a copy, so later put calls write into the caller's
     * map. The type stays UNKNOWN.
     */
    public static Event ofParams(Map<String, Object> params) {
        return new Event(params);
    }

    public static Event ofType(EventType eventType) {
        return new Event(getBasicParams(eventType)).setType(eventType);
    }

    private Event setType(EventType eventType) {
        this.type = eventType;
        return this;
    }

    /**
     * An event built through ofParams keeps type UNKNOWN, so it passes only if the remote primary
     * set contains UNKNOWN.
     */
    public boolean permitted() {
        return RemoteControl.primaryTypes().contains(type);
    }

    public Event putAll(Map<String, Object> params) {
        // A null or empty input returns early, so no map is created just to add nothing.
        if (params == null || params.size() <= 0) {
            return this;
        }
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.putAll(params);
        return this;
    }

    public Event put(String key, Object values) {
        if (this.params == null)
            this.params = new HashMap<>();
        params.put(key, values);
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isRealTime() {
        return isRealTime;
    }

    /**
     * Uses an OR-assign, so the flag is sticky: once true, a later setRealTime(false) leaves it
     * true.
     */
    public Event setRealTime(boolean realTime) {
        isRealTime |= realTime;
        return this;
    }

    public boolean isTesting() {
        return isTesting;
    }

    public Event setTesting(boolean testing) {
        isTesting = testing;
        return this;
    }

    public Event setServerUrl(String address) {
        this.serverUrl = address;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Only the exact value PRIORITY_HIGH (10) makes immediate() true; 9 or 11 are stored but do
     * not.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Copies entries one at a time and stops at the first key already present, which it reports
     * through FrameworkTracker before returning false. Keys copied before that point stay. For
     * example, with existing {a} and input {b, a} iterated in that order, b is added and then a
     * fails. A null input counts as success.
     */
    public boolean combine(Map<String, Object> params) {
        if (params == null) {
            return true;
        }

        for (String key : params.keySet()) {
            if (this.params.containsKey(key)) {
                FrameworkTracker.exception(FrameworkApp.TRACKER, "duplicated key for log + [" + key + "]");
                return false;
            }
            this.params.put(key, params.get(key));
        }
        return true;
    }

    public Event extraHeaders(Headers headers) {
        this.headers = headers;
        return this;
    }

    public Event withFactory(RequestBodyFactory<Event> factory) {
        this.factory = factory;
        return this;
    }

    @Override
    public String serverUrl() {
        return serverUrl;
    }

    @Override
    public boolean immediate() {
        return isRealTime() || isTesting() || getPriority() == PRIORITY_HIGH;
    }

    @Override
    public RequestBody body() {
        // With no factory set, the body is null.
        return factory == null ? null : factory.createBody(this);
    }

    @Override
    public Headers headers() {
        return headers;
    }

    @Override
    public String serialize() {
        // For params {x=1} this yields JSON with "app_name" set to the host package name and "log"
        // holding {"x":1}.
        return GSON.toJson(wrapLog(params));
    }

    @Override
    public PostPolicy policy() {
        return PostPolicy.EVENT;
    }

    /**
     * Builds a new outer map on each call and stores the given map by reference, without copying
     * it.
     */
    public static Map<String, Object> wrapLog(Map object) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_name", Gandalf.getApplication().getPackageName());
        map.put("log", object);
        return map;
    }

    /**
     * Collects the fields that both getBasicParams and the sender's events rely on to identify the
     * device and this process run.
     */
    static Map<String, Object> getBasicDeviceInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_id", Device.getAppUUID());
        map.put("foundation_device_id", Device.getFoundationDeviceId());
        map.put("start_id", START_ID);
        map.put("os_version", Device.getOSVersion());
        map.put("brand", Device.getBrand());
        map.put("model", Device.getModel());
        map.put("android_id_1", getAndroidId());
        map.put("permissions", ExtraUtil.getPermissions(Application.getApplicationContext()));
        return map;
    }

    /**
     * Returns "" when there is no application context or when the lookup throws. That result is
     * not cached, so the lookup runs again next time.
     */
    private static String getAndroidId() {
        if (androidID != null) {
            return androidID;
        }
        Context context = Application.getApplicationContext();
        if (context != null) {
            try {
                androidID = PrivacyDevice.getSecureString(context.getContentResolver(), "android_id");
                return androidID;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * timestamp is in seconds and timestamp_ms in milliseconds, taken from two separate clock
     * reads, so they can straddle a second boundary. caller here is the host package name.
     */
    public static Map<String, Object> getBasicParams(EventType eventType) {
        Map<String, Object> map;
        map = getBasicDeviceInfo();

        map.put("id", BaseValueProvider.nextId());
        map.put("uuid", UUID.randomUUID().toString());
        map.put("timestamp", currentTime());
        map.put("timestamp_ms", System.currentTimeMillis());
        map.put("type", eventType.getType());
        map.put("network_type", Device.getNetworkTypeAsString());
        map.put("caller", Gandalf.getApplication().getPackageName());
        return map;
    }

    /**
     * Starts from the map Device.getDeviceInfo returns and adds fields to it. Unlike
     * getBasicParams, caller comes from the tracker app name.
     */
    private static Map<String, Object> getFullDeviceParams() {
        Map<String, Object> params = Device.getDeviceInfo();
        params.put("id", BaseValueProvider.nextId());
        params.put("client_version", Application.getVersionName());
        params.put("type", EventType.DEVICE_INFO.getType());
        params.put("timestamp", currentTime());
        params.put("timestamp_ms", System.currentTimeMillis());
        params.put("caller", FrameworkApp.TRACKER.getAppName());
        params.put("start_id", START_ID);
        return params;
    }

    public static long currentTime() {
        // Integer division truncates, so 12999 ms gives 12.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The caller put here replaces the package name that getBasicParams stored under the same key.
     */
    public static Event typeDebug(String caller, String name, Object data) {
        return ofType(EventType.DEBUG)
                .put("caller", caller)
                .put("debugName", name)
                .put(PARAMS, data);
    }

    public static Event typeFullDeviceInfo() {
        // Goes through ofParams and then sets the type, so the event carries the full device map
        // instead of the basic params.
        return ofParams(getFullDeviceParams()).setType(EventType.DEVICE_INFO);
    }

    public static Event typeResponse(String url, Gandalf.HttpMethod method, int statusCode, int timeSpent, long responseLength,
                                     String respondBody, Map<String, Object> params) {
        // encode rewrites the caller's params map in place before it is stored under "params".
        return ofType(EventType.RESPONSE)
                .put("url", url)
                .put("method", method.toString())
                .put("http_code", statusCode)
                .put("time_spent", timeSpent)
                .put("response_length", responseLength)
                .put("response_string", respondBody)
                .put(PARAMS, encode(params));
    }

    public static Event typeHttp(String url, Gandalf.HttpMethod method, int statusCode, int timeSpent, long responseLength,
                                 Map<String, Object> params) {
        return ofType(EventType.REQUEST)
                .put("url", url)
                .put("method", method.toString())
                .put("http_code", statusCode)
                .put("time_spent", timeSpent)
                .put("response_length", responseLength)
                .put(PARAMS, encode(params));
    }

    /**
     * Custom parameters are URL-encoded in place, the same as in typeEvent.
     */
    public static Event typePage(String name, Map<String, Object> customParameters) {
        return ofType(EventType.PAGE)
                .put("page_name", name)
                .put("client_version", Application.getVersionName())
                .put("platform", Device.getPlatform())
                .put(PARAMS, encode(customParameters));
    }

    public static Event typeEvent(String eventName, String pageName, Map<String, Object> customParameters) {
        return ofType(EventType.EVENT)
                .put("event_id", eventName)
                .put("page_name", pageName)
                .put("client_version", Application.getVersionName())
                .put("platform", Device.getPlatform())
                .put(PARAMS, encode(customParameters));
    }

    /**
     * Unlike page and event types, the error map is stored without URL-encoding.
     */
    public static Event typeError(String name, Map<String, Object> error) {
        return ofType(EventType.ERROR)
                .put("name", name)
                .put(PARAMS, error);
    }

    public static Event typeWebUrl(String url, int timeSpentMills) {
        return ofType(EventType.WEB_URL)
                .put("url", url)
                .put("time_spent_mills", timeSpentMills);
    }

    public static Event typeFrameWork(FrameworkApp app, String name, Map error) {
        // Replaces the basic caller with the framework app name.
        return ofType(EventType.FRAMEWORK)
                .put("caller", app.getAppName())
                .put("name", name)
                .put(PARAMS, error);
    }

    /**
     * Walks the stack of the current call and skips frames whose class name starts with Gandalf's
     * package name. It stops at the first android. or com.android. frame and keeps the rest in
     * order. For example, frames [me.ele.gandalf.Event, app.A, app.B, android.app.Activity, app.C]
     * give [app.A, app.B].
     */
    public static Event getExceptionParameters(FrameworkApp app, String debugName) {
        Map<String, Object> map = new HashMap<>();
        List<String> stacks = new ArrayList<>();
        String prefix = Gandalf.class.getPackage().getName();
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            String className = stackTraceElement.getClassName();
            if (className.startsWith(prefix)) {
                continue;
            } else if (className.startsWith("android.") || className.startsWith("com.android.")) {
                break;
            } else {
                stacks.add(stackTraceElement.toString());
            }
        }

        map.put("description", debugName);
        map.put("stacktraces", stacks);

        return typeFrameWork(app, "dev_error", map);
    }

    /**
     * Mutates the given map through entry.setValue and returns that same map. String values are
     * URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c". Nested maps are encoded recursively, and
     * other values are left unchanged. The checked encoding exception is rethrown unchecked.
     */
    private static Map<String, Object> encode(Map<String, Object> params) {
        if (params == null) {
            return null;
        }

        try {

            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof String) {
                    param.setValue(URLEncoder.encode((String) param.getValue(), "utf-8"));
                } else if (param.getValue() instanceof Map) {
                    param.setValue(encode((Map<String, Object>) param.getValue()));
                }
            }

            return params;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        // Headers and factory are not part of this text.
        return "Event{" +
                "params=" + params +
                ", isRealTime=" + isRealTime +
                ", isTesting=" + isTesting +
                ", priority=" + priority +
                ", serverUrl='" + serverUrl + '\'' +
                ", type=" + type +
                '}';
    }
}
