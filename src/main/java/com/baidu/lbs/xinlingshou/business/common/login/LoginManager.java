/*
 * Keeps the signed-in shop's session for the app through one shared instance. The instance holds
 * the current ShopInfo, saves its ids through SettingsManager, and tells registered listeners
 * about login results and logouts. checkLogin sends the cookies and asks MtopService to check the
 * session. shopInfoCallback then stores the returned shop, calls on push, IM, shop-detail and
 * polling managers according to role and supplier flag, and logs the outcome. Logging out runs
 * through toLogout and logout, whose network callback ends in logoutClearCookie; that method wipes
 * cookies, cached managers, sounds and the stored session before it notifies logout listeners.
 */
package com.baidu.lbs.xinlingshou.business.common.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.business.home.task.TaskRedPointManager;
import com.baidu.lbs.xinlingshou.business.sunshine.db.SunshineDataDbManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMDataUtils;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.manager.ActionTimeTickManager;
import com.baidu.lbs.xinlingshou.manager.DeliveryTraceManager;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.PaganiniManager;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.manager.supplier.SupplierInfoObservableManager;
import com.baidu.lbs.xinlingshou.model.AptitudeGrey;
import com.baidu.lbs.xinlingshou.model.ShopInfo;
import com.baidu.lbs.xinlingshou.model.SupplierInfo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.net.interceptor.ShardKeyInterceptor;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.rn.pages.login.LoginNetworkInterface;
import com.baidu.lbs.xinlingshou.rn.pages.login.callback.LoginCallback;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.baidu.lbs.xinlingshou.services.init.InitHomeResourceService;
import com.baidu.lbs.xinlingshou.utils.OrderHelpTabUtils;
import com.baidu.lbs.xinlingshou.widget.dialog.LoopDialogManager;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.keeplive.EBaiStrongService;
import com.valravel.ebai.keeplive.KeepLiveService;
import com.valravel.ebai.keeplive.safe.SafeService;
import com.valravel.ebai.look.EBLook;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.monitor.OrderTipsLook;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.niceuilib.dialog.SingletonDialogPriortyList;
import com.valravel.ebai.soundpool.BaseSoundPoolManager;
import com.valravel.ebai.soundpool.SoundController;
import com.valravel.ebai.soundpool.SoundPool;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopStatistics;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Obtained only through getInstance. Most getters read the in-memory shopInfo first, and getShopId
 * and getEleId fall back to stored ids, so callers get answers before checkLogin returns. Each
 * method begins by checking $ipChange. When AndroidInstantRuntime reports support for that
 * method's key, the call is forwarded and the body below it is skipped.
 */
public class LoginManager {
    /**
     * Static forwarding hook that each method checks before running its own body, including the
     * methods of the anonymous callbacks, which have their own field of this name.
     */
    private static transient IpChange $ipChange;
    /**
     * Keys under which the check-login callback saves each id. getShopId and getEleId read
     * SP_SHOP_ID and SP_ELE_ID back when no ShopInfo is loaded. setShopInfo(null) blanks all of
     * these keys except SP_LOGIN_USERNAME.
     */
    public static final String SP_ELE_ID = "SP_ELE_ID";
    public static final String SP_IS_SUPPLIER = "SP_IS_SUPPLIER";
    public static final String SP_LOGIN_USERNAME = "SP_LOGIN_USERNAME";
    public static final String SP_MERCHANT_ID = "SP_MERCHANT_ID";
    public static final String SP_ROLE = "SP_ROLE";
    public static final String SP_SHOP_ID = "SP_SHOP_ID";
    public static final String SP_SUPPLIER_ID = "SP_SUPPLIER_ID";
    public static final String SP_TACO_TAG = "sp_taco_tag";
    public static final String SP_USER_ID = "SP_USER_ID";
    private static final String shopWidKey = "SHOP_WID_KEY";
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile LoginManager instance;
    /**
     * In-memory flag that only getIsApi and setIsApi touch. It is not persisted and logout does
     * not reset it.
     */
    private boolean isApi;
    /**
     * Plain ArrayLists with no locking, so registration and notification are expected to happen on
     * one thread. The add methods ignore null and duplicates, and every notifier walks these lists
     * by index, reading the size on each pass.
     */
    private List<LoginListener> loginListeners = new ArrayList<>();
    private List<LogoutListener> logoutListeners = new ArrayList<>();
    /**
     * Starts as an empty string rather than null. Only setRegisterShopToken changes it, and
     * logoutClearCookie does not clear it.
     */
    private String registerShopToken = "";
    /**
     * One callback object that every checkLogin call reuses. It has four outcomes:
     * onRequestComplete, a business failure, a call error, and any other failure.
     */
    private MtopDataCallback<ShopInfo> shopInfoCallback = new MtopDataCallback<ShopInfo>() {
        private static transient IpChange $ipChange;

        @Override
        public void onRequestComplete(String retCode, String retMsg, ShopInfo data) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1864039651")) {
                ipChange.ipc$dispatch("-1864039651", new Object[]{this, retCode, retMsg, data});
                return;
            }
            // shopInfo is replaced even when data is null. A null answer therefore clears the
            // in-memory shop but leaves the stored ids and is_login as they were, and it logs a
            // failure without calling any login listener.
            LoginManager.this.shopInfo = data;
            if (data == null) {
                PaganiniManager.getInstance().logLogin(PaganiniManager.RET_FAIL);
                return;
            }
            // The sound controller is re-keyed first, so its settings follow the new shop id and
            // supplier flag before any listener runs.
            LoginManager.this.refreshSoundController(data);
            SettingsManager.getInstance().putString("SP_SHOP_ID", LoginManager.this.shopInfo.getShopId());
            SettingsManager.getInstance().putString("SP_ELE_ID", LoginManager.this.shopInfo.getEleId());
            SettingsManager.getInstance().putString("SP_MERCHANT_ID", LoginManager.this.shopInfo.getMerchantId());
            SettingsManager.getInstance().putString("SP_SUPPLIER_ID", LoginManager.this.shopInfo.getSupplierId());
            // The supplier flag is stored as "1" or "0" here, while setShopInfo(null) writes "" to
            // the same key.
            SettingsManager.getInstance().putString("SP_IS_SUPPLIER", LoginManager.this.shopInfo.isSupplier() ? "1" : "0");
            SettingsManager.getInstance().putString("SP_ROLE", LoginManager.this.shopInfo.getRole());
            SettingsManager.getInstance().putString("SP_LOGIN_USERNAME", LoginManager.this.shopInfo.getLoginUserName());
            SettingsManager.getInstance().putString("SP_USER_ID", LoginManager.this.shopInfo.getUserId());
            RoleSwitchManager.getInstance().setOuterCookie(LoginManager.this.shopInfo.getOuterAuthLogin());
            // The whole ShopInfo is saved as JSON under shop_info, and the private constructor
            // parses it back on the next start, so the session survives a process restart.
            // is_login is what isLogin() returns.
            SettingsManager.getInstance().putString("shop_info", JSONObject.toJSONString(data));
            SettingsManager.getInstance().putBoolean("is_login", true);
            PlatformEnvManager.getInstance().changeProtocol(data.domainList);
            // Role "12" is the value isStallRole tests for. Such accounts have the switch-shop
            // cookie blanked, store the merchant id and open the stall page before listeners are
            // told. Listeners then receive status 1314 with an empty message, where other roles
            // receive 200 with the server's retMsg.
            if ("12".equals(data.role)) {
                RoleSwitchManager.getInstance().setSwitchShopCookie("");
                LoginManager.this.initVegetableStalls(data.merchantId);
                LoginManager.this.notifyLoginSuccess(1314, "");
            } else {
                LoginManager.this.notifyLoginSuccess(200, retMsg);
            }
            // Runs for every role once listeners have been told. getShopId now reads the freshly
            // stored shopInfo, so the shard key is the new shop's id.
            ShardKeyInterceptor.addShardKey(LoginManager.getInstance().getShopId());
            PushManager.getInstance().setAlias();
            TtsGrayManager.getInstance().getTtsGray();
            // Only non-stall roles reach this block. Shop accounts log into IM and fetch shop
            // detail, while suppliers fetch supplier info instead. Both kinds refresh account info
            // and start dialog and order polling, and only shop accounts request the aptitude grey
            // switch.
            if (!"12".equals(data.role)) {
                if (!LoginManager.this.isSupplier()) {
                    EbaiIMManager.getInstance().loginEIM();
                    ShopInfoDetailManager.getInstance().getShopInfoDetailNet();
                } else {
                    SupplierInfoObservableManager.getInstance().getSupplierInfoNet();
                }
                ShopInfoNewManager.getInstance().refreshShopAccountInfo();
                LoopDialogManager.getInstance().loop();
                OrderLooperManager.getInstance().loopApi();
                if (!LoginManager.getInstance().isSupplier()) {
                    LoginManager.this.getAptitudeGrey();
                }
            }
            // The tail below runs for every role: the analytics user id, the log base params, and
            // the success logs.
            PaganiniManager.getInstance().setUserID();
            LoginManager.this.addBaseBuParams();
            PaganiniManager.getInstance().logLogin(PaganiniManager.RET_SUCC);
            LoginManager.this.logCheckLoginSuccess();
            // Suppliers are identified by supplierId and everyone else by shopId; both are read
            // straight from the ShopInfo fields.
            APFAnswers.setUserId(LoginManager.this.shopInfo.isSupplier ? LoginManager.this.shopInfo.supplierId
                    : LoginManager.this.shopInfo.shopId);
            // The buried-point map holds retCode and retMsg only when they are non-empty, plus the
            // whole ShopInfo as Gson JSON. It is recorded with value 1, and the call-error path
            // records value 0.
            HashMap<String, Object> logMap = new HashMap<>();
            if (!TextUtils.isEmpty(retCode)) {
                logMap.put("retCode", retCode);
            }
            if (!TextUtils.isEmpty(retMsg)) {
                logMap.put("retMsg", retMsg);
            }
            if (data != null) {
                logMap.put("data", new Gson().toJson(data));
            }
            AnswersUtil.recordCheckLoginBuried(1L, logMap);
            // refreshEWatcherOssConfig throttles its own request, so calling it on every
            // successful check is cheap. The delivery check starts last.
            LoginManager.this.refreshEWatcherOssConfig();
            DeliveryTraceManager.getInstance().startDeliveryTaskCheck();
        }

        @Override
        public void onRequestBizFailed(int seqNo, MtopResponse response, String retCode, String retMsg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1767684692")) {
                ipChange.ipc$dispatch("1767684692", new Object[]{this, Integer.valueOf(seqNo), response, retCode, retMsg});
                return;
            }
            // retCode has to be a decimal string on this path. For example "401" reaches listeners
            // and the failure log as 401, and a non-numeric code makes Integer.parseInt throw
            // before any listener hears of the failure.
            LoginManager.this.notifyLoginFailed(Integer.parseInt(retCode), retMsg);
            LoginManager.this.logCheckLoginFailure("onRequestFailure", Integer.parseInt(retCode), retMsg);
        }

        @Override
        public void onCallError(int seqNo, MtopResponse response, String retCode, Object caller) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1132936393")) {
                ipChange.ipc$dispatch("-1132936393", new Object[]{this, Integer.valueOf(seqNo), response, retCode, caller});
                return;
            }
            // After the superclass handling, this path only counts the exception and records a
            // buried point with value 0, built by logCheckLoginNetErr from the response. Login
            // listeners receive no callback here.
            super.onCallError(seqNo, response, retCode, caller);
            LoginManager.this.recordLoginException();
            AnswersUtil.recordCheckLoginBuried(0L, LoginManager.this.logCheckLoginNetErr(response, retCode));
        }

        @Override
        public void onRequestOtherFailed(int seqNo, MtopResponse response, String retCode, String retMsg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-586619119")) {
                ipChange.ipc$dispatch("-586619119", new Object[]{this, Integer.valueOf(seqNo), response, retCode, retMsg});
                return;
            }
            super.onRequestOtherFailed(seqNo, response, retCode, retMsg);
            // retCode is not parsed on this path; -1 stands in as the error number for both the
            // log and the listeners. The failure is logged before listeners are notified.
            LoginManager.this.logCheckLoginFailure("onRequestOtherFailed", -1, retMsg);
            LoginManager.this.notifyLoginFailed(-1, retMsg);
        }
    };
    private ShopInfo shopInfo;

    /**
     * onLoginSuccess receives 200 with the server message, or 1314 with "" for the stall role.
     * onLoginFailed receives the parsed retCode, or -1 when the failure came through
     * onRequestOtherFailed.
     */
    public interface LoginListener {
        void onLoginFailed(int errNo, String retMsg);

        void onLoginSuccess(int statusCode, String retMsg);
    }

    /**
     * Called from notifyLogout near the end of logoutClearCookie, after the cookies, stored
     * session and cached managers have been cleared.
     */
    public interface LogoutListener {
        void onLogout();
    }

    /**
     * Restores the last saved shop so that getters work before checkLogin answers. A missing or
     * empty shop_info value leaves shopInfo null.
     */
    private LoginManager() {
        String shopInfoJson = SettingsManager.getInstance().getString("shop_info");
        if (!TextUtils.isEmpty(shopInfoJson)) {
            this.shopInfo = JSONObject.parseObject(shopInfoJson, ShopInfo.class);
        }
    }

    /**
     * The second null check, made inside the lock, keeps two threads that both saw null from
     * building two instances.
     */
    public static LoginManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1198494393")) {
            return (LoginManager) ipChange.ipc$dispatch("-1198494393", new Object[0]);
        }
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * A listener that is null, or already registered (contains uses equals), is ignored, so each
     * listener hears every login event once.
     */
    public void addListener(LoginListener l) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-254509246")) {
            ipChange.ipc$dispatch("-254509246", new Object[]{this, l});
        } else if (l != null && !this.loginListeners.contains(l)) {
            this.loginListeners.add(l);
        }
    }

    /**
     * May be called from inside onLoginSuccess, because notifyLoginSuccess steps its index back
     * when the listener it just called is gone.
     */
    public void removeListener(LoginListener l) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-414196161")) {
            ipChange.ipc$dispatch("-414196161", new Object[]{this, l});
        } else if (l != null) {
            this.loginListeners.remove(l);
        }
    }

    /**
     * Follows the same null and duplicate rules as addListener, for logout callbacks.
     */
    public void addLogoutListener(LogoutListener l) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1836532381")) {
            ipChange.ipc$dispatch("1836532381", new Object[]{this, l});
        } else if (l != null && !this.logoutListeners.contains(l)) {
            this.logoutListeners.add(l);
        }
    }

    public void removeLogoutListener(LogoutListener l) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1633714944")) {
            ipChange.ipc$dispatch("-1633714944", new Object[]{this, l});
        } else if (l != null) {
            this.logoutListeners.remove(l);
        }
    }

    /**
     * Returns the shared object itself, which is null before any stored or checked login and after
     * logout.
     */
    public ShopInfo getShopInfo() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1850647787")) {
            return this.shopInfo;
        }
        return (ShopInfo) ipChange.ipc$dispatch("1850647787", new Object[]{this});
    }

    /**
     * Replaces the session shop and re-keys the sounds. With a non-null info only the shop and ele
     * ids are saved here, unlike the check-login callback, which writes every key. shop_info and
     * is_login are not touched; logoutClearCookie clears them itself after calling this with null.
     */
    public void setShopInfo(ShopInfo info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1165890657")) {
            ipChange.ipc$dispatch("-1165890657", new Object[]{this, info});
            return;
        }
        this.shopInfo = info;
        // This runs before the ids are blanked. A null info therefore re-keys the sound controller
        // with the still-stored SP_SHOP_ID and a supplier flag of false.
        refreshSoundController(info);
        if (info == null) {
            SettingsManager.getInstance().putString("SP_SHOP_ID", "");
            SettingsManager.getInstance().putString("SP_ELE_ID", "");
            SettingsManager.getInstance().putString("SP_MERCHANT_ID", "");
            SettingsManager.getInstance().putString("SP_SUPPLIER_ID", "");
            SettingsManager.getInstance().putString("SP_ROLE", "");
            SettingsManager.getInstance().putString("SP_IS_SUPPLIER", "");
            SettingsManager.getInstance().putString("SP_USER_ID", "");
            return;
        }
        SettingsManager.getInstance().putString("SP_SHOP_ID", this.shopInfo.getShopId());
        SettingsManager.getInstance().putString("SP_ELE_ID", this.shopInfo.getEleId());
    }

    /**
     * For a null info the values come from this manager instead: getShopId, which may fall back to
     * the stored id, and isSupplier, which is false without a shop.
     */
    public void refreshSoundController(ShopInfo info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1523046475")) {
            ipChange.ipc$dispatch("-1523046475", new Object[]{this, info});
        } else if (info == null) {
            SoundController.getInstance().initSettingManager(getShopId(), isSupplier());
        } else {
            SoundController.getInstance().initSettingManager(info.getShopId(), info.isSupplier());
        }
    }

    /**
     * Suppliers take their name from SupplierInfoObservableManager rather than from ShopInfo, so
     * it stays "" until that manager has loaded. Every path returns "" instead of null.
     */
    public String getShopName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1384728190")) {
            return (String) ipChange.ipc$dispatch("-1384728190", new Object[]{this});
        } else if (isSupplier()) {
            SupplierInfo supplierInfo = SupplierInfoObservableManager.getInstance().getSupplierInfo();
            if (supplierInfo == null) {
                return "";
            }
            String name = supplierInfo.getSupplierName();
            return TextUtils.isEmpty(name) ? "" : name;
        } else {
            return (this.shopInfo == null || this.shopInfo.getShopName() == null) ? "" : this.shopInfo.getShopName();
        }
    }

    /**
     * The in-memory id wins. When shopInfo or its id is null, the stored SP_SHOP_ID is returned
     * instead, so the value can come from a previous session until the ids are blanked.
     */
    public String getShopId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1088986898")) {
            return (String) ipChange.ipc$dispatch("1088986898", new Object[]{this});
        } else if (this.shopInfo == null || this.shopInfo.getShopId() == null) {
            String shopId = SettingsManager.getInstance().getString("SP_SHOP_ID");
            return shopId;
        } else {
            return this.shopInfo.getShopId();
        }
    }

    /**
     * Same lookup as getShopId: the ShopInfo ele id first, then the stored SP_ELE_ID.
     */
    public String getEleId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-566754866")) {
            return (String) ipChange.ipc$dispatch("-566754866", new Object[]{this});
        } else if (this.shopInfo == null || this.shopInfo.getEleId() == null) {
            String eleId = SettingsManager.getInstance().getString("SP_ELE_ID");
            return eleId;
        } else {
            return this.shopInfo.getEleId();
        }
    }

    /**
     * There is no stored fallback here. An empty supplier id falls back to the shop id, so
     * supplierId "" with shopId "s1" gives "s1", and no shopInfo at all gives "".
     */
    public String getSupplierId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1902108264")) {
            return (String) ipChange.ipc$dispatch("1902108264", new Object[]{this});
        } else if (this.shopInfo != null) {
            if (!TextUtils.isEmpty(this.shopInfo.getSupplierId())) {
                return this.shopInfo.getSupplierId();
            }
            return this.shopInfo.getShopId();
        } else {
            return "";
        }
    }

    /**
     * Returns "" rather than null when there is no shop or no user id; it never reads the stored
     * SP_USER_ID.
     */
    public String getUserId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1358810585")) {
            return (String) ipChange.ipc$dispatch("-1358810585", new Object[]{this});
        } else if (this.shopInfo == null || this.shopInfo.getUserId() == null) {
            return "";
        } else {
            return this.shopInfo.getUserId();
        }
    }

    /**
     * Returns "" when no shop or name is loaded, the same rule as getUserId.
     */
    public String getUserName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-76031145")) {
            return (String) ipChange.ipc$dispatch("-76031145", new Object[]{this});
        } else if (this.shopInfo == null || this.shopInfo.getUserName() == null) {
            return "";
        } else {
            return this.shopInfo.getUserName();
        }
    }

    /**
     * False whenever no shop is loaded, including after logout.
     */
    public boolean isSupplier() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1147183165")) {
            return ((Boolean) ipChange.ipc$dispatch("-1147183165", new Object[]{this})).booleanValue();
        }
        return this.shopInfo != null && this.shopInfo.isSupplier();
    }

    /**
     * A null role, which getRole returns when there is no shop, compares as false.
     */
    public boolean isStallRole() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-768552787")) {
            return ((Boolean) ipChange.ipc$dispatch("-768552787", new Object[]{this})).booleanValue();
        }
        return "12".equals(getInstance().getRole());
    }

    public boolean getIsApi() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-146886785")) {
            return ((Boolean) ipChange.ipc$dispatch("-146886785", new Object[]{this})).booleanValue();
        }
        return this.isApi;
    }

    public void setIsApi(boolean isApi) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1290515245")) {
            ipChange.ipc$dispatch("1290515245", new Object[]{this, Boolean.valueOf(isApi)});
        } else {
            this.isApi = isApi;
        }
    }

    /**
     * Unlike the user getters, this returns null rather than "" when nothing is loaded, so callers
     * should compare with the constant on the left, as isStallRole does.
     */
    public String getRole() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "405461463")) {
            return (String) ipChange.ipc$dispatch("405461463", new Object[]{this});
        } else if (this.shopInfo == null || this.shopInfo.role == null) {
            return null;
        } else {
            return this.shopInfo.role;
        }
    }

    /**
     * Returns null when no shop or merchant id is loaded.
     */
    public String getMerchantId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "409160036")) {
            return (String) ipChange.ipc$dispatch("409160036", new Object[]{this});
        } else if (this.shopInfo == null || this.shopInfo.merchantId == null) {
            return null;
        } else {
            return this.shopInfo.merchantId;
        }
    }

    /**
     * Cookies are set before the request so the check runs against the current session. The answer
     * arrives asynchronously in shopInfoCallback, and the credential presence is logged right
     * after the request is sent, without waiting for it.
     */
    public void checkLogin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "894750132")) {
            ipChange.ipc$dispatch("894750132", new Object[]{this});
            return;
        }
        NetInterface.setCookies();
        MtopService.checkLogin(AppUtils.getApplicationContext(), this.shopInfoCallback);
        logCheckLoginParams();
    }

    /**
     * Order matters: pending IM messages are cleared, push aliases removed and the log out sent
     * (toLogout) before the login screen opens; the local session is cleared when the server's
     * log out answers.
     */
    public void reLogin(String signView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1769847383")) {
            ipChange.ipc$dispatch("-1769847383", new Object[]{this, signView});
            return;
        }
        EbaiIMDataUtils.clearAllTypeMsgList();
        toLogout();
        toLogin(signView, "reLogin");
    }

    /** reLogin in the form the earlier screens call it, tagged with that form's name. */
    public void reLogin() {
        reLogin("reLogin");
    }

    /**
     * A request failed because the session cookie expired: signs in again from the given screen.
     * A null activity does nothing.
     */
    public void cookieExpiredRelogin(Activity activity) {
        if (activity != null) {
            reLogin("cookieExpiredRelogin");
        }
    }

    /** A web page asked to sign in again. */
    public void reLogin4H5() {
        reLogin("reLogin4H5");
    }

    /**
     * Both sign strings only tag the tracking count; the same LoginHome screen opens either way,
     * from the application context, with an empty parameter map and bundle.
     */
    public void toLogin(String reloginSign, String tolongSign) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1808886651")) {
            ipChange.ipc$dispatch("1808886651", new Object[]{this, reloginSign, tolongSign});
            return;
        }
        Trackers.countBuilder("reLogin_LoginManager").module("Login").tag("reLogin_sign", reloginSign).tag("toLogin_sign", tolongSign).log();
        HashMap<String, Object> initParams = new HashMap<>();
        Bundle bundle = new Bundle();
        ReactNativeMainBundleContainerUtil.startActivity(AppUtils.getApplicationContext(), "LoginHome", false, false, initParams, bundle, 268468224);
    }

    /**
     * Reads the stored flag rather than shopInfo. It becomes true after a successful check and
     * false only in logoutClearCookie; a null check answer does not reset it.
     */
    public boolean isLogin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-481116774")) {
            return ((Boolean) ipChange.ipc$dispatch("-481116774", new Object[]{this})).booleanValue();
        }
        return SettingsManager.getInstance().getBoolean("is_login");
    }

    /**
     * Unregisters push aliases, then logs out at the server and clears the local session
     * (logout(true); listeners hear onLogout once it is cleared). Stall accounts also drop their
     * stall alias and the merchant id that initVegetableStalls stored. Alias exceptions are
     * swallowed so the log out and reLogin's toLogin still run.
     */
    public void toLogout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "645208720")) {
            ipChange.ipc$dispatch("645208720", new Object[]{this});
            return;
        }
        try {
            if ("12".equals(getRole())) {
                SafeService.MERCHANT_ID = null;
                PushManager.getInstance().removeStallAlias();
            }
            PushManager.getInstance().removeAlias(null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logout(true);
    }

    /**
     * With false nothing happens. With true the server logout is sent, and the local session is
     * cleared in both callbacks, so a failed server logout still signs the device out. Clearing
     * happens only when a callback arrives.
     */
    public void logout(boolean hessianLogoutFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2084361577")) {
            ipChange.ipc$dispatch("2084361577", new Object[]{this, Boolean.valueOf(hessianLogoutFlag)});
        } else if (hessianLogoutFlag) {
            LoginNetworkInterface.logout(new LoginCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(String response, String path, String code, Response originResponse) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "654700427")) {
                        ipChange2.ipc$dispatch("654700427", new Object[]{this, response, path, code, originResponse});
                        return;
                    }
                    // Clears first, then records the outcome with value 1.
                    LoginManager.this.logoutClearCookie();
                    AnswersUtil.rnLoginLogout(1L, AnswersUtil.rnLoginMap(LoginNetworkInterface.PATH_GET_LOGOUT, response, path, originResponse));
                }

                @Override
                public void onFailure(String response, String path, String code, Response originResponse) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1532015708")) {
                        ipChange2.ipc$dispatch("-1532015708", new Object[]{this, response, path, code, originResponse});
                        return;
                    }
                    // The local state is cleared on failure too; the record differs from onSuccess
                    // only by its value of 0.
                    LoginManager.this.logoutClearCookie();
                    AnswersUtil.rnLoginLogout(0L, AnswersUtil.rnLoginMap(LoginNetworkInterface.PATH_GET_LOGOUT, response, path, originResponse));
                }
            });
        }
    }

    /**
     * The order runs: credentials and cookies, then the in-memory shop, services, dialog and
     * manager caches, sounds, the stored session, and finally the listeners. Logout listeners
     * therefore already see isLogin() false and getShopInfo() null.
     */
    public void logoutClearCookie() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-730507826")) {
            ipChange.ipc$dispatch("-730507826", new Object[]{this});
            return;
        }
        PassManager.getInstance().clearCache();
        RoleSwitchManager.getInstance().setOuterCookie("");
        RoleSwitchManager.getInstance().setSwitchShopCookie("");
        // CookieSyncManager.getInstance throws unless createInstance has run in the process, so
        // the create call has to stay before the sync below.
        CookieSyncManager.createInstance(AppUtils.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        NetInterface.clearCookie();
        setShopInfo(null);
        // Stops the two keep-alive services so nothing keeps running for the signed-out account.
        SafeService.safeStopService(EBaiStrongService.class);
        SafeService.safeStopService(KeepLiveService.class);
        SingletonDialogPriortyList.getInstance().clearAll();
        ShopInfoDetailManager.getInstance().clearAll();
        ShopInfoNewManager.getInstance().clearAll();
        SupplierInfoObservableManager.getInstance().clearAll();
        ActionTimeTickManager.getInstance().stop();
        // Both sound logs are written before the pool is cleared and the player stopped, and they
        // record that every queued voice is removed.
        OrderTipsLook.logNoticeFail(OrderTipsLook.ORDER_TIP_ACTION_HANDLE, "000", "000", "playNetBreak", "", "4109", "账号登出，移除全部语音，停止播放", OrderTipsLook.getUmid(), "");
        OrderTipsLook.logOrderSoundRemindDelete(APFAnswersLogLevel.Info, "账号登出，移除全部语音，停止播放", null, null);
        SoundPool.getInstance().clear();
        Log.i(BaseSoundPoolManager.TAG, "logout: stopSoundPlayer");
        SoundPoolManager.getInstance().stopSoundPlayer();
        // Without these two writes the next start would restore the old shop in the constructor
        // and isLogin() would stay true.
        SettingsManager.getInstance().putString("shop_info", null);
        SettingsManager.getInstance().putBoolean("is_login", false);
        PaganiniManager.getInstance().clearUserID();
        // Listeners run before the help-tab list, task red points and delivery check are reset, so
        // those three are still set while the callbacks execute.
        notifyLogout();
        OrderHelpTabUtils.mtopList = null;
        TaskRedPointManager.getInstance().clearMenuInfo();
        DeliveryTraceManager.getInstance().stopDeliveryCheckTask();
    }

    /**
     * When a listener unregisters itself during its callback, i steps back so the next one is not
     * passed over. For [A, B], if A removes itself at i = 0, i becomes -1, then 0, and B is
     * called. A listener added during the pass is appended and is also called in the same pass.
     */
    private void notifyLoginSuccess(int code, String retMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "486185307")) {
            ipChange.ipc$dispatch("486185307", new Object[]{this, Integer.valueOf(code), retMsg});
            return;
        }
        for (int i = 0; i < this.loginListeners.size(); i++) {
            LoginListener listener = this.loginListeners.get(i);
            if (listener != null) {
                listener.onLoginSuccess(code, retMsg);
                if (!this.loginListeners.contains(listener)) {
                    i--;
                }
            }
        }
    }

    /**
     * Calls each non-null listener in registration order, reading the list size on every pass.
     */
    private void notifyLoginFailed(int errNo, String errMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1132763179")) {
            ipChange.ipc$dispatch("-1132763179", new Object[]{this, Integer.valueOf(errNo), errMsg});
            return;
        }
        for (int i = 0; i < this.loginListeners.size(); i++) {
            LoginListener listener = this.loginListeners.get(i);
            if (listener != null) {
                listener.onLoginFailed(errNo, errMsg);
            }
        }
    }

    /**
     * Calls each non-null logout listener in registration order, reading the list size on every
     * pass.
     */
    private void notifyLogout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51644802")) {
            ipChange.ipc$dispatch("51644802", new Object[]{this});
            return;
        }
        for (int i = 0; i < this.logoutListeners.size(); i++) {
            LogoutListener listener = this.logoutListeners.get(i);
            if (listener != null) {
                listener.onLogout();
            }
        }
    }

    /**
     * Kept in memory only; nothing in this manager saves it or clears it on logout.
     */
    public void setRegisterShopToken(String registerToken) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "914803937")) {
            ipChange.ipc$dispatch("914803937", new Object[]{this, registerToken});
        } else {
            this.registerShopToken = registerToken;
        }
    }

    public String getRegisterShopToken() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "273991733")) {
            return (String) ipChange.ipc$dispatch("273991733", new Object[]{this});
        }
        return this.registerShopToken;
    }

    /**
     * Counts a call-level check-login error under a fixed counter name.
     */
    private void recordLoginException() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1168908583")) {
            ipChange.ipc$dispatch("1168908583", new Object[]{this});
        } else {
            AnswersUtil.recordCount("login_exception_android");
        }
    }

    /**
     * Adds exactly one key: shopId for shop accounts and supId for suppliers, the latter through
     * getSupplierId, which can fall back to the shop id. Nothing is added when no shop is loaded.
     */
    private void addBaseBuParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-251756159")) {
            ipChange.ipc$dispatch("-251756159", new Object[]{this});
        } else if (this.shopInfo != null) {
            Map<String, Object> baseBuParams = new HashMap<>();
            if (!isSupplier()) {
                baseBuParams.put("shopId", getShopId());
            } else {
                baseBuParams.put("supId", getSupplierId());
            }
            EBLook.addBaseBuParam(AppUtils.getApplicationContext(), baseBuParams);
        }
    }

    /**
     * Records only whether each credential is present, as booleans. Any exception is caught here,
     * so the check request already sent is not affected and nothing is logged.
     */
    private void logCheckLoginParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1098831216")) {
            ipChange.ipc$dispatch("-1098831216", new Object[]{this});
            return;
        }
        try {
            String uidSs = PassManager.getInstance().getWMUss();
            String wPtoken = PassManager.getInstance().getWMPtoken();
            String wStoken = PassManager.getInstance().getSToken("recrm");
            String switchOchShop = RoleSwitchManager.getInstance().getSwitchShopCookie();
            String outer = URLEncoder.encode(RoleSwitchManager.getInstance().getOuterCookie());
            // Only log whether each credential is present, never its value
            Map<String, Object> logMap = new HashMap<>();
            logMap.put("wmuss", !TextUtils.isEmpty(uidSs));
            logMap.put("wmpToken", !TextUtils.isEmpty(wPtoken));
            logMap.put("wmStoken", !TextUtils.isEmpty(wStoken));
            logMap.put("switchShop", !TextUtils.isEmpty(switchOchShop));
            logMap.put("outer", !TextUtils.isEmpty(outer));
            EBLookSt.logNet("登录校验", logMap, LogLevel.Warn, "start_up", null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only from onRequestComplete after shopInfo has been set to the non-null answer, which
     * is why shopInfo is read without a check.
     */
    private void logCheckLoginSuccess() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2111903785")) {
            ipChange.ipc$dispatch("-2111903785", new Object[]{this});
            return;
        }
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("shopId", this.shopInfo.getShopId());
        logMap.put("shopName", this.shopInfo.getShopName());
        logMap.put("userName", this.shopInfo.getUserName());
        logMap.put("elId", this.shopInfo.getEleId());
        logMap.put("isSup", Boolean.valueOf(this.shopInfo.isSupplier()));
        logMap.put("supId", this.shopInfo.getSupplierId());
        // The outer auth value is a login cookie, so only its presence is logged
        logMap.put("outerAuth", !TextUtils.isEmpty(this.shopInfo.getOuterAuthLogin()));
        logMap.put("search", "search_checkloginv1");
        EBLookSt.logNet("登录校验成功", logMap, LogLevel.Warn, "start_up", null, false);
    }

    /**
     * Logged at error level with the path name, for example "onRequestOtherFailed" with errNo -1.
     */
    private void logCheckLoginFailure(String type, int errNo, String errMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1178794415")) {
            ipChange.ipc$dispatch("-1178794415", new Object[]{this, type, Integer.valueOf(errNo), errMsg});
            return;
        }
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("type", type);
        logMap.put("errNo", Integer.valueOf(errNo));
        logMap.put("errMsg", errMsg);
        EBLookSt.logNet("登录校验失败", logMap, LogLevel.Error, "start_up", null, false);
    }

    /**
     * Builds the network fields for the call-error buried point; an absent response gives a map
     * holding only http_client. Any exception returns null instead of a partial map.
     */
    public HashMap<String, Object> logCheckLoginNetErr(MtopResponse response, String tag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1594534246")) {
            return (HashMap) ipChange.ipc$dispatch("-1594534246", new Object[]{this, response, tag});
        }
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("http_client", "mtop");
            if (response != null) {
                if (response.getMtopStat() != null) {
                    map.put("url", response.getMtopStat().url);
                }
                if (!TextUtils.isEmpty(response.getRetCode())) {
                    map.put("error_code", response.getRetCode());
                    // status is written only when a retCode is present. For example, "SUCCESS" or
                    // "UNKNOWN_FAIL_CODE" gives 1, while a code such as "FAIL_SYS" gives 0.
                    int status = 0;
                    if ("SUCCESS".equals(response.getRetCode()) || "UNKNOWN_FAIL_CODE".equals(response.getRetCode())) {
                        status = 1;
                    }
                    map.put("status", status);
                }
                map.put("error_domain", response.getRetMsg());
                MtopStatistics stat = response.getMtopStat();
                if (stat != null) {
                    map.put("http_code", stat.statusCode);
                    // netStatus is 1 only for HTTP 200; any other status code, such as 502, gives
                    // 0.
                    map.put("netStatus", stat.statusCode == 200 ? 1 : 0);
                    map.put("clientTraceId", stat.clientTraceId);
                    map.put("time", stat.netTotalTime);
                    if (stat.netStats != null) {
                        map.put("retryTimes", stat.netStats.retryTimes);
                        map.put("ip", stat.netStats.ip_port);
                    }
                }
                Map<String, List<String>> headers = response.getHeaderFields();
                if (headers != null) {
                    String globalId = null;
                    // request_id takes the first value of that header. A missing header or an
                    // empty list gives "", and the key is left out entirely only when there are no
                    // headers.
                    if (headers.containsKey("x-eagleeye-id")) {
                        List<String> globalIds = headers.get("x-eagleeye-id");
                        if (globalIds.size() > 0) {
                            globalId = globalIds.get(0);
                        }
                    }
                    if (TextUtils.isEmpty(globalId)) {
                        globalId = "";
                    }
                    map.put("request_id", globalId);
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the VegetableStalls page with the merchant id as its only parameter; no bundle is
     * passed.
     */
    public void startVegetableStalls(String merchantId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "730467021")) {
            ipChange.ipc$dispatch("730467021", new Object[]{this, merchantId});
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        ReactNativeMainBundleContainerUtil.startActivity(AppUtils.getApplicationContext(), "VegetableStalls", false, params, null, 268468224);
    }

    /**
     * The merchant id goes into SafeService.MERCHANT_ID, which toLogout sets back to null for the
     * same role. The stall page, the sunshine database and the home resource warm-up follow in
     * that order.
     */
    public void initVegetableStalls(String merchantId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "328539707")) {
            ipChange.ipc$dispatch("328539707", new Object[]{this, merchantId});
            return;
        }
        SafeService.MERCHANT_ID = merchantId;
        startVegetableStalls(merchantId);
        SunshineDataDbManager.getInstance().onLoginSuccess();
        InitHomeResourceService.warmupHomeResource();
    }

    /**
     * For suppliers this defers to getSupplierId, which returns the shop id when the supplier id
     * is empty.
     */
    public String getCurrentShopIdOrSupplierId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-767413271")) {
            return (String) ipChange.ipc$dispatch("-767413271", new Object[]{this});
        } else if (!isSupplier()) {
            return getShopId();
        } else {
            return getSupplierId();
        }
    }

    /**
     * A non-empty supplier id wins whether or not isSupplier() is true; otherwise the ele id is
     * used. shopInfo is read without a null check, so a shop must already be loaded.
     */
    public String getCurrentEleIdOrSupplierId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1404688597")) {
            return (String) ipChange.ipc$dispatch("-1404688597", new Object[]{this});
        } else if (!TextUtils.isEmpty(this.shopInfo.getSupplierId())) {
            return this.shopInfo.getSupplierId();
        } else {
            return getEleId();
        }
    }

    /**
     * A null answer is ignored. The switch is stored under the ele id followed by "aptKey", so ele
     * id "123" gives "123aptKey"; the page URL goes under aptitudeUrl. Only success is handled.
     */
    public void getAptitudeGrey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1303693914")) {
            ipChange.ipc$dispatch("1303693914", new Object[]{this});
            return;
        }
        MtopService.getAptitudeGray(new MtopDataCallback<AptitudeGrey>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String retCode, String retMsg, AptitudeGrey data) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1795633694")) {
                    ipChange2.ipc$dispatch("1795633694", new Object[]{this, retCode, retMsg, data});
                    return;
                }
                if (data == null) {
                    return;
                }
                Log.d("lsw aptitude", data.getUnitSettledSwitch() + " " + data.getAppUrl());
                SettingsManager.getInstance().putBoolean(LoginManager.getInstance().getEleId() + "aptKey", data.getUnitSettledSwitch());
                SettingsManager.getInstance().putString("aptitudeUrl", data.getAppUrl());
            }
        });
    }

    /**
     * The stored time marks the last fetch that succeeded, defaulting to 0, so the first call
     * always fetches. After that, calls within 3,000,000 ms (50 minutes) of a successful fetch do
     * nothing.
     */
    private void refreshEWatcherOssConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1730663281")) {
            ipChange.ipc$dispatch("1730663281", new Object[]{this});
            return;
        }
        long interval = SettingsManager.getInstance().getLong("ossConfigTokenInterval", 0L);
        if (System.currentTimeMillis() > interval + 3000000L) {
            Log.e("EWatcher---------------", "获取接口 ossConfigTokenInterval");
            String url = H5UrlManager.getInstance().getEWatcherOssConfigUrl();
            NetInterface.requestEWatcherOssConfig(url, new JsonCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onCallCancel(Call call) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "808026527")) {
                        ipChange2.ipc$dispatch("808026527", new Object[]{this, call});
                        return;
                    }
                    Log.e("EWatcher---------------", "onCallCancel");
                }

                @Override
                public void onCallSuccess(Call call, Response response, String result) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "354265000")) {
                        ipChange2.ipc$dispatch("354265000", new Object[]{this, call, response, result});
                        return;
                    }
                    Log.e("EWatcher---------------", result);
                    // The body is parsed into a Map and wrapped. When there is no "result" object,
                    // neither the stored config nor the time changes, so the next login tries
                    // again.
                    JSONObject object = new JSONObject(JSONObject.parseObject(result, Map.class));
                    JSONObject dataJsonObject = object.getJSONObject("result");
                    if (dataJsonObject != null) {
                        Log.e("EWatcher--------data", dataJsonObject.toString());
                        SettingsManager.getInstance().putString("ossConfigJson", dataJsonObject.toString());
                        SettingsManager.getInstance().putLong("ossConfigTokenInterval", System.currentTimeMillis());
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException e) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-535287221")) {
                        ipChange2.ipc$dispatch("-535287221", new Object[]{this, call, e});
                        return;
                    }
                    // A failed or cancelled call is only logged and leaves the stored time
                    // unchanged, so the next successful check retries.
                    Log.e("EWatcher---------------", "onCallFailure");
                }
            });
        }
    }
}
