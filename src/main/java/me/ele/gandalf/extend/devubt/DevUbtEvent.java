/*
 * Builds a developer log event for Gandalf. The static of factories check their input, and
 * getDevLog gathers app, device, network and user fields around the caller's params. The private
 * constructor then wraps that map under dev_log next to app_id. serialize turns the wrapped map
 * into JSON with one shared Gson, immediate follows the testing environment, and policy marks the
 * event as DEV_EVENT.
 */
package me.ele.gandalf.extend.devubt;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.common.BaseValueProvider;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.foundation.EnvManager;
import me.ele.gandalf.Gandalf;
import me.ele.gandalf.PostPolicy;
import me.ele.gandalf.extend.SimpleEvent;

import p.r.o.x.y.PrivacyDevice;

public final class DevUbtEvent extends SimpleEvent {

    static private Gson GSON = new Gson();

    /**
     * Sequence counter shared by every event in the process; only nextId reads and advances it.
     */
    static private final AtomicInteger id = new AtomicInteger(0);

    /**
     * Checked first by getAndroidID; while it is null, the id is read from system settings on each
     * call.
     */
    static private String androidID;

    /**
     * Converts the enum to its int code and delegates; a null type fails before any map is built.
     */
    static public DevUbtEvent of(DevUbtType type, long userId, Map<String, Object> map) {
        if (type == null)
            throw new NullPointerException("type == null");
        return of(type.getType(), userId, map);
    }

    static public DevUbtEvent of(int type, long userId, Map<String, Object> map) {
        if (map == null)
            throw new NullPointerException("params == null");
        return new DevUbtEvent(getDevLog(type, userId, map));
    }

    private DevUbtEvent(Map<String, Object> map) {
        data.put("app_id", Application.getPackageName());
        data.put("dev_log", map);
    }

    private Map<String, Object> data = new HashMap<>();

    @Override
    public boolean immediate() {
        return EnvManager.isTesting();
    }

    @Override
    public String serialize() {
        return GSON.toJson(data);
    }

    /**
     * Each call adds a fresh uuid and the next id, so two events built from the same params still
     * differ. umid_token and android_id are left out when they cannot be obtained, while longitude
     * and latitude keys are always put with null values.
     */
    private static Map<String, Object> getDevLog(int type, long userId, Map<String, Object> params) {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", UUID.randomUUID().toString());
        map.put("start_id", BaseValueProvider.startId());
        map.put("id", nextId());
        map.put("device_id", Device.getAppUUID());
        if (Gandalf.getInstance() != null) {
            map.put("umid_token", Gandalf.getInstance().getUmidToken());
        }
        if (getAndroidID() != null) {
            map.put("android_id", getAndroidID());
        }
        map.put("channel", BaseValueProvider.channel());
        map.put("timestamp_ms", System.currentTimeMillis());
        map.put("client_version", Application.getVersionName());
        map.put("client_os", Device.getOSVersion());
        map.put("brand", Device.getBrand());
        map.put("model", Device.getModel());
        map.put("rooted", Device.rooted());
        map.put("longitude", null);
        map.put("latitude", null);
        map.put("is_wifi", Util.isWifi());
        map.put("carrier_name", Util.carrierName());
        map.put("iso_country_code", Util.iosCountryCode());
        map.put("mobile_country_code", Util.mcc());
        map.put("mobile_net_code", Util.mnc());
        map.put("network_type", Device.getNetworkTypeAsString());
        // Stored as 1 or 0 rather than a boolean.
        map.put("is_in_background", Gandalf.isInBackground() ? 1 : 0);
        map.put("user_id", userId);
        map.put("type", type);
        map.put("params", params);
        Log.d("GandalfLog", map.toString());
        return map;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getAndroidID() {
        if (androidID != null) return androidID;
        try {
            return PrivacyDevice.getSecureString(Application.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public PostPolicy policy() {
        return PostPolicy.DEV_EVENT;
    }

    /**
     * Lock-free increment that retries whenever another thread moved the counter first. It returns
     * the old value and wraps with modulo 10001, so ids run 0 to 10000 and the call after the one
     * returning 10000 returns 0.
     */
    private static int nextId() {
        int _id;
        do {
            _id = id.get();
        } while (!id.compareAndSet(_id, (_id + 1) % 10001));
        return _id;
    }
}
