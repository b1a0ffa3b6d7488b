/*
 * Holds the settings that the config library's other classes read, filled in through chained
 * setter calls that each return the same instance after newInstance. The constructor fills appId
 * and appVersion from the app's own package info, so callers only need to override them when they
 * want other values. Some getters fill in values the first time they are read: getEndPoint falls
 * back to PRODUCTION, and getOkHttpClient builds a client with a disk cache. getUserAgent builds
 * its header text through UserAgent.get and keeps only printable ASCII characters.
 */
package me.ele.eriskconfig;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class Initializer {

    private String appId;
    private String deviceId;
    private String appVersion;
    private Context context;
    private EndPoint endPoint;
    private boolean debug;
    private String defaultConfig;
    private OkHttpClient okHttpClient;
    private String key;
    private boolean isEncrypt;

    /**
     * Rejects a null context. It keeps the application context rather than the caller's, so the
     * instance does not hold on to a shorter-lived context. appId starts as the package name and
     * appVersion as its versionName, deviceId starts as null, and encryption starts off.
     */
    private Initializer(Context context) {
        if (context == null) {
            throw new RuntimeException("Context must not be null");
        }
        this.context = context.getApplicationContext();
        Pair<String, String> appInfo = getAppInfo(context);
        appId = appInfo.first;
        appVersion = appInfo.second;
        deviceId = null;
        this.key = "YOUR_AES_KEY_HERE";
        this.isEncrypt = false;
    }


    public Initializer isEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
        return this;
    }

    public boolean getEncryptStatus() {
        return isEncrypt;
    }

    public String getKey() {
        return key;
    }

    public Initializer key(String key) {
        this.key = key;
        return this;
    }

    public Initializer appId(String appId, String appVersion) {
        this.appId = appId;
        this.appVersion = appVersion;
        return this;
    }

    public static Initializer newInstance(Context context) {
        return new Initializer(context);
    }

    public Initializer deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Initializer DefaultConfig(String defaultConfig) {
        this.defaultConfig = defaultConfig;
        return this;
    }

    public String getDefaultConfig() {
        return defaultConfig;
    }

    public Initializer debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Initializer endPoint(EndPoint endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * When no endpoint was set, this stores PRODUCTION in the field, so later calls return the
     * same value.
     */
    public EndPoint getEndPoint() {
        if (endPoint == null) {
            endPoint = EndPoint.PRODUCTION;
        }
        return endPoint;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public File getCacheDir() {
        return this.context.getApplicationContext().getCacheDir();
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * A device id set through deviceId(...) takes precedence. The argument is used only while that
     * field is null.
     */
    String getUserAgent(String deviceId) {
        String appVersion = getAppVersion();
        return removeIllegalChar(UserAgent.get(appVersion, this.deviceId != null ? this.deviceId : deviceId));
    }

    /**
     * Built on the first call and reused after that. Its HTTP cache lives in "econfig_cache" under
     * the context's cache directory and is capped at 1 * 1024 * 1024 = 1,048,576 bytes.
     */
    OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().cache(new Cache(new File(context.getCacheDir(), "econfig_cache"), 1 * 1024 * 1024)).build();
        }
        return okHttpClient;
    }

    public static String removeIllegalChar(String heads) {
        if (!TextUtils.isEmpty(heads)) {
            heads = heads.replaceAll("[^\\x20-\\x7e]", "");
        }
        return heads;
    }

    /**
     * Returns (packageName, versionName). If the package is not found, both stay "". If either one
     * comes back null, both are replaced with "dummy" and "0.0.0".
     */
    private static Pair<String, String> getAppInfo(Context context) {
        String versionName = "";
        String packageName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pi.versionName;
            packageName = pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageName == null || versionName == null) {
            packageName = "dummy";
            versionName = "0.0.0";
        }
        return Pair.create(packageName, versionName);
    }

}
