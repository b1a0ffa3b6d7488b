/*
 * Wraps the Paganini monitoring library and the security middle-tier component behind one lazily
 * created singleton. The static environment methods set both Paganini's configured environment and
 * a local env value, which getMiniWua and getWua pass to the middle tier. initialize, the phase
 * log methods, the user-id methods and the network sniffers all identify the merchant through
 * getAccountId. Where location is sent, it comes from the shop coordinates stored in shared
 * preferences. The security component is created on first use by getMiniWua or getWua and kept in
 * an instance field, and a failed creation leaves it null so the next call tries again.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.middletier.IMiddleTierGenericComponent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.rn.pages.login.utils.UserAgentUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AppUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import me.ele.paganini.Paganini;
import me.ele.paganini.PaganiniConfig;

import okhttp3.RequestBody;

public class PaganiniManager {

    /**
     * When a patch is registered for a method's id string, AndroidInstantRuntime.support returns
     * true and the method forwards its arguments to ipc$dispatch, returning that result instead of
     * running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    private static volatile PaganiniManager instance;

    private String tag = PaganiniManager.class.getSimpleName();

    /**
     * These phase names are sent as the "phase" entry of each log, and sendPhaseLog compares
     * against them to decide which extra fields to add.
     */
    public static String PHASE_OPEN = "ELEBAI_OPEN_ANDROID";
    public static String PHASE_LOGIN = "ELEBAI_LOGIN_ANDROID";
    public static String PHASE_ORDER = "ELEBAI_ORDER_TAKE_ANDROID";

    public static int RET_SUCC = 1;
    public static int RET_FAIL = 0;

    private static String appKey = "PAGANINI_APP_KEY";

    /**
     * The unsynchronized first check avoids locking once the instance exists. The second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static PaganiniManager getInstance() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1984854001")) {
            return (PaganiniManager) ipChange.ipc$dispatch("1984854001", new Object[0]);
        }

        if (instance == null) {
            synchronized (PaganiniManager.class) {
                if (instance == null) {
                    instance = new PaganiniManager();
                }

            }
        }

        return instance;
    }

    /**
     * Value passed as "env" to the middle-tier calls. It starts at 0 and is set by
     * useTestEnvironment (2), useDailyEnvironment (1) or useProductionEnvironment (0).
     */
    private static int env;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private PaganiniManager() {

    }


    /**
     * Maps the caller's code to both settings: 0 gives Paganini env 2 and local env 1, 1 gives
     * Paganini env 1 and local env 2, and any other value gives Paganini env 0 and local env 0.
     */
    public static void switchEnvironment(int env) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1948797410")) {
            ipChange.ipc$dispatch("1948797410", new Object[]{Integer.valueOf(env)});
            return;
        }

        if (env == 0) {
            useDailyEnvironment();
        } else if (env == 1) {
            useTestEnvironment();
        } else {
            useProductionEnvironment();
        }
    }


    private static void useTestEnvironment() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "540623071")) {
            ipChange.ipc$dispatch("540623071", new Object[0]);
            return;
        }

        PaganiniConfig.setEnv(1);
        env = 2;

    }


    private static void useDailyEnvironment() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1077655180")) {
            ipChange.ipc$dispatch("1077655180", new Object[0]);
            return;
        }

        PaganiniConfig.setEnv(2);
        env = 1;

    }


    private static void useProductionEnvironment() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-929218953")) {
            ipChange.ipc$dispatch("-929218953", new Object[0]);
            return;
        }


        // Both Paganini and the static env are switched back to production here.
        PaganiniConfig.setEnv(0);
        env = 0;

    }


    public void initialize() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1538061350")) {
            ipChange.ipc$dispatch("-1538061350", new Object[]{this});
            return;
        }
        // Re-applies the environment Paganini already holds, so whatever switchEnvironment chose
        // earlier is set again before initialisation.
        PaganiniConfig.setEnv(PaganiniConfig.getEnv());

        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        // gps is "latitude,longitude" from shared preferences, e.g. 39.9 and 116.4 give
        // "39.9,116.4". With nothing stored, each part falls back to the empty default.
        params.put("gps", SharedPrefManager.getInstance().getString("shop_latitude", "") + "," + SharedPrefManager.getInstance().getString("shop_longitude", ""));
        params.put("euserid", getAccountId());
        params.put("skipdp", "skipdp");
        Paganini.getInstance(AppUtils.getApplicationContext()).initialize(getAppKey(), params);
    }

    public void logOpenApp() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-779258633")) {
            ipChange.ipc$dispatch("-779258633", new Object[]{this});
            return;
        }

        // The open phase is always reported as a success, although sendPhaseLog leaves ret out for
        // this phase.
        sendPhaseLog(PHASE_OPEN, RET_SUCC);
    }

    public void logLogin(int ret) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2139064734")) {
            ipChange.ipc$dispatch("2139064734", new Object[]{this, Integer.valueOf(ret)});
            return;
        }

        sendPhaseLog(PHASE_LOGIN, ret);
    }

    public void logTakeOrder(int ret) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-718659908")) {
            ipChange.ipc$dispatch("-718659908", new Object[]{this, Integer.valueOf(ret)});
            return;
        }

        sendPhaseLog(PHASE_ORDER, ret);
    }

    /**
     * Builds an insertion-ordered map of account id, phase, current time in milliseconds and
     * coordinates, adds phase-specific fields and hands it to Paganini's startLite. For example,
     * logLogin(RET_FAIL) yields shop_id, phase ELEBAI_LOGIN_ANDROID, time, gps, ret 0 and
     * login_id, while logOpenApp yields only the first four.
     */
    private void sendPhaseLog(String phase, int ret) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-412194415")) {
            ipChange.ipc$dispatch("-412194415", new Object[]{this, phase, Integer.valueOf(ret)});
            return;
        }

        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("shop_id", getAccountId());
        params.put("phase", phase);
        params.put("time", System.currentTimeMillis());
        params.put("gps", SharedPrefManager.getInstance().getString("shop_latitude", "") + "," + SharedPrefManager.getInstance().getString("shop_longitude", ""));

        if (!PHASE_OPEN.equals(phase)) {
            params.put("ret", ret);
        }

        if (PHASE_LOGIN.equals(phase)) {
            params.put("login_id", SettingsManager.getInstance().getString("kLoginAccountKey"));
        }

        Paganini.getInstance(AppUtils.getApplicationContext()).startLite(params);
    }

    public static String getAppKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-302482636")) {
            return (String) ipChange.ipc$dispatch("-302482636", new Object[0]);
        }

        return appKey;
    }

    /**
     * Replaces the static key for every caller. Only calls to initialize made afterwards pick it
     * up, since initialize reads it through getAppKey.
     */
    public static void setAppKey(String appKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2112848170")) {
            ipChange.ipc$dispatch("2112848170", new Object[]{appKey});
            return;
        }

        PaganiniManager.appKey = appKey;
    }

    public void setUserID() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-979014472")) {
            ipChange.ipc$dispatch("-979014472", new Object[]{this});
            return;
        }

        // Sends the same id as getAccountId: the supplier id for a supplier login, otherwise the
        // shop id. clearUserID undoes it by passing null.
        Paganini.getInstance(AppUtils.getApplicationContext()).setUserID(getAccountId());
    }

    public void clearUserID() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "702561389")) {
            ipChange.ipc$dispatch("702561389", new Object[]{this});
            return;
        }

        Paganini.getInstance(AppUtils.getApplicationContext()).setUserID(null);
    }

    /**
     * Picks the supplier id when the login is a supplier and the shop id otherwise. It returns ""
     * when that id is null or empty, so every Paganini map and call receives a non-null value.
     */
    private String getAccountId() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-961160996")) {
            return (String) ipChange.ipc$dispatch("-961160996", new Object[]{this});
        }

        if (LoginManager.getInstance().isSupplier()) {
            return TextUtils.isEmpty(LoginManager.getInstance().getSupplierId()) ? "" : LoginManager.getInstance().getSupplierId();
        } else {
            return TextUtils.isEmpty(LoginManager.getInstance().getShopId()) ? "" : LoginManager.getInstance().getShopId();
        }
    }

    /**
     * Creates the middle-tier component if needed, then calls its getMiniWua with the current env
     * (0, 1 or 2 as set through switchEnvironment). Returns the "x-miniwua" entry of the result,
     * or null if the map lacks that key. Returns "" when the component cannot be created, when the
     * result is null or empty, or when the call throws.
     */
    public String getMiniWua() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-22792532")) {
            return (String) ipChange.ipc$dispatch("-22792532", new Object[]{this});
        }

        if (middleTierComponent == null) {
            initSecurityComponent();
        }

        // Checked again because initSecurityComponent sets the field back to null when the
        // security library throws.
        if (middleTierComponent == null) {
            return "";
        }

        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("env", env);

            HashMap<String, String> result = middleTierComponent.getMiniWua(map);

            if (result != null && !result.isEmpty()) {
                return result.get("x-miniwua");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Same flow as getMiniWua, but the request also carries a fixed UTF-8 byte array under "data"
     * and the result is read from the "wua" key.
     */
    public String getWua() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2028832893")) {
            return (String) ipChange.ipc$dispatch("-2028832893", new Object[]{this});
        }

        if (middleTierComponent == null) {
            initSecurityComponent();
        }

        if (middleTierComponent == null) {
            return "";
        }

        try {
            HashMap<String, Object> map = new HashMap<String, Object>();

            // getBytes("UTF-8") declares UnsupportedEncodingException, which the catch below turns
            // into the "" result.
            byte[] data = "your data need to be signed".getBytes("UTF-8");
            map.put("data", data);
            map.put("env", env);

            HashMap<String, String> result = middleTierComponent.getWua(map);
            if (result != null && !result.isEmpty()) {
                return result.get("wua");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Created on first use by initSecurityComponent and shared by getMiniWua and getWua. Null
     * means not yet created or creation failed.
     */
    private IMiddleTierGenericComponent middleTierComponent;

    /**
     * Fetches the generic middle-tier interface from the security guard manager and initialises it
     * with an auth_code entry. On SecException the field is reset to null, so a partly initialised
     * component is not kept and the next getMiniWua or getWua call retries.
     */
    private void initSecurityComponent() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1847236775")) {
            ipChange.ipc$dispatch("1847236775", new Object[]{this});
            return;
        }

        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(AppUtils.getApplicationContext());
            middleTierComponent = securityGuardManager.getInterface(IMiddleTierGenericComponent.class);
            HashMap<String, Object> initMap = new HashMap<String, Object>();
            initMap.put("auth_code", ""); //鉴权码
            middleTierComponent.init(initMap);
        } catch (SecException e) {
            e.printStackTrace();
            middleTierComponent = null;
        }
    }

    /**
     * Records an outgoing request with Paganini, tagged with the account id and user agent, and
     * returns Paganini's trace id. Pass that id to snifferNetworkResponse for the matching
     * response.
     */
    public String snifferNetworkRequest(String phase, RequestBody requestBody) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-824879138")) {
            return (String) ipChange.ipc$dispatch("-824879138", new Object[]{this, phase, requestBody});
        }

        String traceId = Paganini.getInstance(AppUtils.getApplicationContext()).snifferNetworkRequest(phase, getAccountId(), UserAgentUtils.getInstance().getUserAgent(), requestBody);

        return traceId;
    }

    /**
     * Reports the response for a request recorded by snifferNetworkRequest. The traceId links the
     * two, and the account id and user agent are sent again.
     */
    public void snifferNetworkResponse(String phase, String traceId, int status, String requestId, Object obj) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-468333921")) {
            ipChange.ipc$dispatch("-468333921", new Object[]{this, phase, traceId, Integer.valueOf(status), requestId, obj});
            return;
        }

        Paganini.getInstance(AppUtils.getApplicationContext()).snifferNetworkResponse(phase, traceId, getAccountId(), UserAgentUtils.getInstance().getUserAgent(), status, requestId, obj);
    }


}
