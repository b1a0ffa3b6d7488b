/*
 * Holds the identity and client fields sent with each request and flattens them, with caller-added
 * custom pairs, into one string map. Callers set fields through the constructor or setters and add
 * extra pairs with addHeader. buildHeaderResult then writes the built-in keys last, so they
 * override custom pairs that use the same name.
 */
package me.ele.im.uikit.network;

import android.text.TextUtils;

import java.util.HashMap;

import me.ele.im.base.EIMClient;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.user.EIMUserId;

public class EIMHeader {

    private String userId;
    private String app;// 应用名称
    private String appVersion; // 应用版本
    /**
     * Fixed platform value; no setter changes it.
     */
    private String phoneType = "ANDROID";// 手机平台

    private String ip;  // 用户IP
    private String geo; // 用户地址

    //自定义header
    private HashMap<String, String> extraHeader = new HashMap<>();

    public String getUserId() {
        return userId;
    }

    public String getApp() {
        return app;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public EIMHeader(String app, String userId, String appVersion) {
        this.app = app;
        this.userId = userId;
        this.appVersion = appVersion;
    }

    /**
     * Leaves the user id as an empty string rather than null.
     */
    public EIMHeader(String app, String appVersion) {
        this(app, "", appVersion);
    }

    /**
     * Null or empty keys are dropped without notice, while null values are kept. Returns this so
     * calls can be chained.
     */
    public EIMHeader addHeader(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            extraHeader.put(key, value);
        }
        return this;
    }

    /**
     * Any Throwable from the client lookup is caught and printed. With no current user this yields
     * an empty string instead of null or an exception.
     */
    public static String getImPaaSUserId() {
        EIMUserId currentIM2UserId = null;
        try {
            currentIM2UserId = EIMClient.getCurrentIM2UserId();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return currentIM2UserId == null ? "" : currentIM2UserId.uid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    /**
     * 输出header的map
     */
    public HashMap<String, String> buildHeaderResult() {
        // Returns the internal map itself, so repeated calls rewrite the same map and any change a
        // caller makes to it stays.
        if (extraHeader == null) {
            extraHeader = new HashMap<>();
        }

        //自带Header
        extraHeader.put("geo", getGeo());
        extraHeader.put("ip", getIp());
        // Looked up again on each build, as is sessionId from the conversation manager below, so
        // the map reflects the state at call time. An unset ip or geo goes in as a null value.
        extraHeader.put("imPaaSUserId", getImPaaSUserId());
        extraHeader.put("userId", getUserId());
        extraHeader.put("app", getApp());
        extraHeader.put("appVersion",getAppVersion());
        extraHeader.put("sessionId", EIMConvManager.getInstance().getCid());
        extraHeader.put("phoneType", phoneType);

        return extraHeader;
    }
}
