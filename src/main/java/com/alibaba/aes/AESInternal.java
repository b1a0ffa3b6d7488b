/*
 * Holds the process-wide tracking state and turns page views, leaves, custom events and
 * auto-logged clicks into analytics hits. The register methods store the Application and attach
 * lifecycle and fragment callbacks. Each send method builds a parameter map with a type key and
 * passes it to sendUt. sendUt adds a timestamp and page properties, wraps the map with common
 * config into a nested URL-encoded string, and hands it to UTHelper.aesSend under the page id.
 * Per-page flags live on AESPageObject entries from AESPageCache, while the auto-log, assist,
 * visualized and heat-map switches are fields on the single instance.
 */
package com.alibaba.aes;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.aes.autolog.AppStateManager;
import com.alibaba.aes.autolog.WindVaneExtend;
import com.alibaba.aes.autolog.fragment.FragmentTrackHelper;
import com.alibaba.aes.autolog.fragment.FragmentViewScreenCallbacks;
import com.alibaba.aes.log.AESLog;
import com.alibaba.fastjson.JSON;
import com.ut.mini.IUTPageTrack;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AESInternal {


    private final static String TAG = "AESInternal";


    Application app;




    /**
     * Defaults copied into each AESPageObject when AESPageCache first creates it; changing them
     * later does not alter objects already cached.
     */
    boolean autoPV = true;
    boolean autoLeave = true;

    Map<String, String> sConfig = new HashMap<>();

    private boolean autoLog = false;
    /**
     * Set from the enalbeCustomActivityPage flag of registerAutoLog or through setAutoLogAssist.
     */
    private boolean autoLogAssist;
    private boolean visualizedEnabled;
    private boolean heatMapEnabled;

    private AESLifeCycleCallback lifeCycleCallback = null;




    /**
     * The holder class is loaded on the first call, so the instance, and with it the WindVane
     * registration in the constructor, is created lazily and once by JVM class initialization.
     */
    public static AESInternal instance() {
        return SingletonHolder.INSTANCE;
    }

    private AESInternal() {
        WindVaneExtend.registerWindvane();
    }

    

    /**
     * 自动采集pv
     * 使用前，您需要在Application自定义的类中，使用此方法注册即可。
     * @param application
     */
    public void registerAutoPv(Application application) {
        // The first Application given is kept; a later call only logs a warning, and the callback
        // below attaches to the stored instance.
        if (app != null) {
            AESLog.w(TAG, "app has initialized");
        } else {
            this.app = application;
        }

        // Keeps the lifecycle callback from being registered twice; once deInit clears it, this
        // method can register again.
        if (this.lifeCycleCallback != null) {
            AESLog.w(TAG, "aesLifeCycleCallback has initialized");
            return;
        }

        this.lifeCycleCallback = new AESLifeCycleCallback();
        this.app.registerActivityLifecycleCallbacks(this.lifeCycleCallback);
    }


    /**
     * 自动采集
     * 使用前，您需要在Application自定义的类中，使用此方法注册即可。
     * @param application
     */
    public void registerAutoLog(Application application){
        registerAutoLog(application,false);

    }

    /**
     * 自动采集
     * 使用前，您需要在Application自定义的类中，使用此方法注册即可。
     * @param application
     */
    public void registerAutoLog(Application application,boolean enalbeCustomActivityPage){
        autoLog = true;
        if (app != null) {
            AESLog.w(TAG, "app has initialized");
        } else {
            this.app = application;
        }

        // The one-argument overload passes false here, so the assist flag is reset on every
        // registration.
        if(enalbeCustomActivityPage){
            autoLogAssist = true;
        }else{
            autoLogAssist = false;
        }

        // Unlike registerAutoPv there is no already-registered check here: each call registers
        // AppStateManager and adds a new FragmentViewScreenCallbacks.
        this.app.registerActivityLifecycleCallbacks(AppStateManager.getInstance());

        FragmentTrackHelper.addFragmentCallbacks(new FragmentViewScreenCallbacks());
    }


    /**
     * Removes only the callback added by registerAutoPv and clears app, so a following register
     * call stores the application it is given.
     */
    public void deInit() {
        if (app != null) {
            if (this.lifeCycleCallback != null) {
                this.app.unregisterActivityLifecycleCallbacks(this.lifeCycleCallback);
                this.lifeCycleCallback = null;
            }
            this.app = null;
        }
    }


    /**
     * Both pv and leave hits carry p1 as the string false and p2 as the referring page from
     * resolveReferPage.
     */
    void sendPv(AESPageObject pageObject, AESPageObject lastPageObject) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "pv");
        map.put("p1", "false");
        map.put("p2", resolveReferPage(pageObject, lastPageObject));
        sendUt(pageObject, map);
    }

    void sendLeave(AESPageObject pageObject, AESPageObject lastPageObject) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "leave");
        map.put("p1", "false");
        map.put("p2", resolveReferPage(pageObject, lastPageObject));
        sendUt(pageObject, map);
    }

    /**
     * Prefers a non-empty refer page reported by the live page when it implements IUTPageTrack;
     * otherwise it falls back to the previous page object's id, or to the empty string when there
     * is no previous page. Example: no refer and a last page id of home gives home.
     */
    private String resolveReferPage(AESPageObject pageObject, AESPageObject lastPageObject) {
        if (pageObject.pageRef != null && pageObject.pageRef.get() != null) {
            if (pageObject.pageRef.get() instanceof IUTPageTrack) {
                IUTPageTrack page = (IUTPageTrack) pageObject.pageRef.get();
                String refer = page.getReferPage();
                if (!TextUtils.isEmpty(refer)) {
                    return refer;
                }
            }
        }

        return lastPageObject != null ? lastPageObject.pageId : "";
    }

    /**
     * Goes through getOrCreatePageObject, so calling this before the page's first hit still takes
     * effect; a null page yields null and nothing changes.
     */
    void clearAutoPV(Object page) {
        AESPageObject pageObject = AESPageCache.instance().getOrCreatePageObject(page);
        if (pageObject != null) {
            pageObject.isAutoPV = false;
        }
    }

    void enableAutoPV(Object page) {
        AESPageObject pageObject = AESPageCache.instance().getOrCreatePageObject(page);
        if (pageObject != null) {
            pageObject.isAutoPV = true;
        }
    }

    void clearAutoLeave(Object page) {
        AESPageObject pageObject = AESPageCache.instance().getOrCreatePageObject(page);
        if (pageObject != null) {
            pageObject.isAutoLeave = false;
        }
    }

    void enableAutoLeave(Object page) {
        AESPageObject pageObject = AESPageCache.instance().getOrCreatePageObject(page);
        if (pageObject != null) {
            pageObject.isAutoLeave = true;
        }
    }

    /**
     * Entries from args are added after p1, p4 and type, so a caller's args can overwrite them.
     */
    void sendEvent(AESPageObject pageObject, String label, String arg1, Map<String, String> args) {
        if (pageObject == null) {
            AESLog.e(TAG, "page is null, please call switch before sendEvent");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("p1", label);
        map.put("p4", arg1);
        map.put("type", "event");


        if (args != null) {
            map.putAll(args);
        }
        sendUt(pageObject, map);
    }

    /**
     * Always tagged as a CLK autolog hit; args are merged last and can overwrite feature, text,
     * xpath or logtype.
     */
    void sendAutoLogEvent(AESPageObject pageObject, String feature, String text, String xpath, Map<String, String> args) {
        if (pageObject == null) {
            AESLog.e(TAG, "page is null, please call switch before sendEvent");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("type", "autolog");
        map.put("feature", feature);
        map.put("text", text);
        map.put("xpath", xpath);
        map.put("logtype", "CLK");

        if (args != null) {
            map.putAll(args);
        }
        sendUt(pageObject, map);
    }

    /**
     * Encodes in three layers. Event values go into msg as key=value pairs with URL-encoded
     * values; msg and the common fields are encoded again as values of a second query string; that
     * whole string is encoded once more into gokey. Tracing a value a b: msg holds a+b, the second
     * layer makes it a%2Bb, and gokey carries a%252Bb.
     */
    void sendUt(AESPageObject pageObject, Map<String, String> params) {
        if (pageObject == null || params == null) {
            AESLog.e(TAG, "pageObject or params is null!");
            return;
        }

        // The timestamp is set before page properties are merged, so a page property named ts
        // replaces it.
        params.put("ts", String.valueOf(System.currentTimeMillis()));

        // The page is read through its weak reference; if it has been collected, no page
        // properties are added.
        if (pageObject.pageRef != null && pageObject.pageRef.get() != null) {
            if (pageObject.pageRef.get() instanceof IUTPageTrack) {
                // An exception from the page's getPageProperties is only printed, and the hit is
                // still sent without those properties.
                try {
                    IUTPageTrack page = (IUTPageTrack) pageObject.pageRef.get();
                    Map<String, String> pageProperties = page.getPageProperties();
                    if (pageProperties != null) {
                        params.putAll(pageProperties);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String msg = toQueryString(params, true);

        Map<String, String> fields = new HashMap<>(buildCommonParams());
        fields.put("msg", msg);

        // pv_id is encoded here and again by toQueryString; a null or empty pvId, as before
        // updatePvId runs, becomes an empty value.
        fields.put("pv_id", urlEncode(pageObject.pvId));

        Map<String, String> newEvent = new HashMap<>();
        newEvent.put("gmkey", "EXP");

        String outputParams = toQueryString(fields, true);
        outputParams = urlEncode(outputParams);
        newEvent.put("gokey", outputParams);

        // Logs the event parameters before any encoding, only in debug builds.
        if (AES.DEBUG) {
            try {
                AESLog.d(TAG, "aem send:" + pageObject.pageId + "," + JSON.toJSON(params));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The page id, not the cache key, is used as the page name of the hit.
        UTHelper.aesSend(pageObject.pageId, newEvent);
    }

    /**
     * Config entries from AES.getConfig are added first, so the fixed sdk_version, is_top and
     * visible keys replace config entries with the same names.
     */
    private Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();

        // aem  params
        Map<String, String> aesConfig = AES.getConfig();
        params.putAll(aesConfig);

        params.put("sdk_version", urlEncode("0.2.0"));
        params.put("is_top", "true");
        params.put("visible", "true");
        return params;
    }


    /**
     * Null and empty input both yield the empty string; otherwise URLEncoder's form encoding
     * applies, which turns spaces into plus signs.
     */
    private static String urlEncode(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return URLEncoder.encode(input);
    }

    /**
     * Keys are appended unchanged and only values are encoded when encode is true. Pairs follow
     * HashMap's unspecified iteration order, and an empty map gives an empty string.
     */
    private static String toQueryString(Map<String, String> params, boolean encode) {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() != 0) {
                result.append("&");
            }
            String value = entry.getValue();
            if (encode) {
                value = urlEncode(value);
            }
            result.append(entry.getKey()).append("=").append(value);
        }
        return result.toString();
    }

    /**
     * Appends the object's hash code to its page name, so two instances of one page class get
     * different keys; the String page ab, whose hashCode is 3105, yields ab3105. page must not be
     * null.
     */
    static String getPageKey(Object page) {
        return getPageName(page) + page.hashCode();
    }

    /**
     * A String is its own name; an IUTPageTrack supplies its name unless that name is empty;
     * otherwise the simple class name is used, so an unnamed MainActivity gives MainActivity.
     */
    public static String getPageName(Object page) {
        if (page instanceof String) {
            return (String) page;
        } else {
            String name = null;
            if (page instanceof IUTPageTrack) {
                name = ((IUTPageTrack) page).getPageName();
            }
            return TextUtils.isEmpty(name) ? page.getClass().getSimpleName() : name;
        }
    }

    public void enableAutoLog(){
        autoLog = true;
    }

    public void clearAutoLog(){
        autoLog = false;
    }

    public boolean isAutoLog() {
        return autoLog;
    }



    public boolean isAutoLogAssist() {
        return autoLogAssist;
    }

    public void setAutoLogAssist(boolean autoLogAssist) {
        this.autoLogAssist = autoLogAssist;
    }

    public boolean isVisualizedAutoTrackEnabled() {
        return visualizedEnabled;
    }

    /**
     * Sets the heat map to the same value, so call setHeatMapEnabled afterwards to set it
     * separately.
     */
    public void setVisualizedEnabled(boolean visualizedEnabled) {
        this.visualizedEnabled = visualizedEnabled;
        this.heatMapEnabled = visualizedEnabled;
    }

    public boolean isHeatMapEnabled() {
        return heatMapEnabled;
    }

    public void setHeatMapEnabled(boolean heatMapEnabled) {
        this.heatMapEnabled = heatMapEnabled;
    }

    public Application getApp() {
        return app;
    }

    /**
     * Replaces app directly, without the first-application-wins check of the register methods.
     */
    public void setApp(Application app) {
        this.app = app;
    }
    private static class SingletonHolder {
        private static final AESInternal INSTANCE = new AESInternal();
    }
}
