/*
 * Wraps the security-guard SDK so that one api/data pair gets a map of security factors, and hands
 * each factor out URL-encoded. The constructor calls init. init gets the SecurityGuardManager for
 * the application context, then gets the unified security component once, initialises it with an
 * empty authCode and fetches the factor map. Each setter stores its value and refetches the map
 * through reloadSecurityFactors. The getters only read the cached map, so they return "" until a
 * fetch has filled it. All methods except reloadSecurityFactors first check the hot-patch runtime
 * and, when it claims the method id, return the dispatched result instead of running their body.
 */
package me.ele;

import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.middletier.IUnifiedSecurityComponent;
import com.alibaba.wireless.security.open.middletier.fc.IFCComponent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.net.URLEncoder;
import java.util.HashMap;

import me.ele.foundation.Application;

/**
 * Keeps one instance, for the latest api/data pair, that obtains security factors from the
 * security-guard SDK and exposes them URL-encoded. The factors are fetched while the constructor
 * runs, and again when appKey, env or useWua is set.
 */
public class SecurityManager {

    /**
     * Read at the top of most methods; when AndroidInstantRuntime.support accepts it for the
     * method's id, the call goes to ipc$dispatch and the body is skipped.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "SecurityManager";
    private final String api;
    private final String data;
    /**
     * Sent to the SDK as "appkey"; the fetch made during construction always uses this initial
     * value, because appKey can only be called on a finished instance.
     */
    private String appKeyValue = "APP_KEY_PLACEHOLDER";
    /**
     * Sent to the SDK as "env"; stays 0 until env is called.
     */
    private int environment = 0;
    private boolean useWuaFlag = false;
    /**
     * Filled by loadSecurityFactors; null before the first fetch and an empty map after a failed
     * one. The getters read the keys x-sign, x-mini-wua, wua, x-umt and x-sgext from it.
     */
    private HashMap<String, String> securityFactors;
    private static SecurityManager instance;
    private SecurityGuardManager securityGuardManager;
    /**
     * Stays null until initSecurityComponent obtains it; reloadSecurityFactors does nothing while
     * it is null.
     */
    private IUnifiedSecurityComponent securityComponent;

    private SecurityManager(String api, String data) {
        this.api = api;
        this.data = data;
        init();
    }

    public static SecurityManager getInstance(String api, String data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1185898634")) {
            return (SecurityManager) ipChange.ipc$dispatch("1185898634", new Object[]{api, data});
        }
        // A call with the same api and data returns the same instance. A different api or data
        // creates a new instance for that pair.
        if (instance == null || !TextUtils.equals(instance.api, api)
                || !TextUtils.equals(instance.data, data)) {
            // Replacing the instance runs the constructor, so a new pair gets a fresh init and
            // fetch with the default appKey, env 0 and useWua false; settings made on the previous
            // instance are not carried over.
            instance = new SecurityManager(api, data);
        }
        return instance;
    }

    /**
     * Changing this after construction reloads the factors once the component is set.
     */
    public SecurityManager appKey(String appKeyValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "566331511")) {
            return (SecurityManager) ipChange.ipc$dispatch("566331511", new Object[]{this, appKeyValue});
        }
        // Chaining appKey, env and useWua fetches once per call, e.g. three fetches for three
        // setters, and only the last fetch reflects all three values.
        this.appKeyValue = appKeyValue;
        reloadSecurityFactors();
        return this;
    }

    public SecurityManager env(int environment) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1577959715")) {
            return (SecurityManager) ipChange.ipc$dispatch("-1577959715", new Object[]{this, environment});
        }
        this.environment = environment;
        reloadSecurityFactors();
        return this;
    }

    public SecurityManager useWua(boolean useWuaFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "899224397")) {
            return (SecurityManager) ipChange.ipc$dispatch("899224397", new Object[]{this, useWuaFlag});
        }
        this.useWuaFlag = useWuaFlag;
        reloadSecurityFactors();
        return this;
    }

    private synchronized void reloadSecurityFactors() {
        if (securityComponent != null) {
            // Clearing first is required: loadSecurityFactors skips the SDK call while the map
            // holds entries, so without this the new setting would never be sent.
            securityFactors = null;
            securityFactors = loadSecurityFactors();
        }
    }

    public synchronized void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1455883245")) {
            ipChange.ipc$dispatch("1455883245", new Object[]{this});
            return;
        }
        try {
            // The manager is kept across init calls, so calling init again reuses it, and
            // initSecurityComponent does nothing once the component exists.
            if (securityGuardManager == null) {
                securityGuardManager = SecurityGuardManager.getInstance(Application
                        .getApplicationContext());
            }
            initSecurityComponent();
        } catch (SecException e) {
            e.printStackTrace();
        }
    }

    public String getSign() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1568527366")) {
            return (String) ipChange.ipc$dispatch("1568527366", new Object[]{this});
        }
        String sign = "";
        try {
            // A null map or an absent key leaves "", which getValue also returns as ""; the other
            // four factor getters follow the same pattern with their own keys.
            if (securityFactors != null && securityFactors.containsKey("x-sign")) {
                sign = securityFactors.get("x-sign");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return getValue(sign);
    }

    public String getMiniWua() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "754856825")) {
            return (String) ipChange.ipc$dispatch("754856825", new Object[]{this});
        }
        String miniWua = "";
        try {
            if (securityFactors != null && securityFactors.containsKey("x-mini-wua")) {
                miniWua = securityFactors.get("x-mini-wua");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return getValue(miniWua);
    }

    public String getWua() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2107841840")) {
            return (String) ipChange.ipc$dispatch("-2107841840", new Object[]{this});
        }
        String wua = "";
        try {
            if (securityFactors != null && securityFactors.containsKey("wua")) {
                wua = securityFactors.get("wua");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return getValue(wua);
    }

    public String getUmt() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1457122327")) {
            return (String) ipChange.ipc$dispatch("-1457122327", new Object[]{this});
        }
        String umt = "";
        try {
            if (securityFactors != null && securityFactors.containsKey("x-umt")) {
                umt = securityFactors.get("x-umt");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return getValue(umt);
    }

    public String getSgext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "706400090")) {
            return (String) ipChange.ipc$dispatch("706400090", new Object[]{this});
        }
        String sgext = "";
        try {
            if (securityFactors != null && securityFactors.containsKey("x-sgext")) {
                sgext = securityFactors.get("x-sgext");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return getValue(sgext);
    }

    public String bxVersion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-401278475")) {
            return (String) ipChange.ipc$dispatch("-401278475", new Object[]{this});
        }
        String version = "";
        try {
            // Unlike the factor getters, the version is returned without getValue encoding; it is
            // "" when the manager is null or the SDK throws SecException.
            if (securityGuardManager != null) {
                IFCComponent fcComp = securityGuardManager.getInterface(IFCComponent.class);
                version = fcComp.getFCPluginVersion();
            }
        } catch (SecException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 初始化security-guard组件
     */
    private void initSecurityComponent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "610383712")) {
            ipChange.ipc$dispatch("610383712", new Object[]{this});
            return;
        }
        try {
            // Runs only once per instance: once the component is set, later init calls neither
            // initialise it again nor refetch.
            if (securityComponent == null) {
                securityComponent = securityGuardManager.getInterface
                        (IUnifiedSecurityComponent.class);
                HashMap<String, Object> params = new HashMap<>();
                params.put("authCode", "");
                if (securityComponent != null) {
                    securityComponent.init(params);
                }
                // Fetches with the current appKeyValue, environment and useWuaFlag, which during
                // construction are still the field defaults.
                securityFactors = loadSecurityFactors();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    private HashMap<String, String> loadSecurityFactors() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1729550962")) {
            return (HashMap) ipChange.ipc$dispatch("1729550962", new Object[]{this});
        }
        // Returns the cached map unchanged while it has entries, and reloadSecurityFactors nulls
        // the map to force a new request. An empty map, as left by a failed request, is requested
        // again on the next call.
        if (securityFactors == null || securityFactors.isEmpty()) {
            try {
                HashMap<String, Object> inputData = new HashMap<>();
                inputData.put("appkey", appKeyValue);
                inputData.put("data", data);
                inputData.put("useWua", useWuaFlag);
                inputData.put("api", api);
                inputData.put("env", environment);
                inputData.put("authCode", "");
                securityFactors = securityComponent.getSecurityFactors(inputData);
            } catch (SecException e) {
                e.printStackTrace();
                // An empty map rather than null keeps the getters returning "" and lets the next
                // load try again.
                securityFactors = new HashMap<>();
            }
        }
        return securityFactors;
    }

    public static String getValue(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-22043788")) {
            return (String) ipChange.ipc$dispatch("-22043788", new Object[]{value});
        }
        try {
            // Null and "" both give ""; other values are form-encoded in UTF-8, e.g. "a b/c"
            // becomes "a+b%2Fc".
            if (!TextUtils.isEmpty(value)) {
                return URLEncoder.encode(value, "utf-8");
            } else {
                return "";
            }
        } catch (Exception e) {
            // If encoding fails, the raw value is returned rather than "".
            e.printStackTrace();
            return value;
        }
    }

}
