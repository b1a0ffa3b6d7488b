/*
 * Holds the login session for the shop app in a lazily created singleton. The singleton keeps the
 * current ShopInfo, a list of LoginListener observers and a SettingsManager that stores the shop
 * id and an is_login flag. checkLogin sends a request. Its callback stores the returned ShopInfo,
 * saves its shop_id, updates request headers and statistics, and reports success or failure to
 * every registered listener. logout clears cookies, cached managers, services, the stored shop id
 * and is_login, and the relogin methods then open a login screen by intent action. Getters derive
 * shop, user and role data from mShopInfo and return empty strings or false when it is null. Every
 * method with a PatchProxy check lets PatchProxy.accessDispatch handle the call when isSupport
 * reports true, and then skips its own body.
 */
package com.baidu.lbs.xinlingshou.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.lbs.comwmlib.SdLog;
import com.baidu.lbs.keepalive_service.StrongService1;
import com.baidu.lbs.manager.ActionTimeTickManager;
import com.baidu.lbs.manager.AutoReceiveStatusManager;
import com.baidu.lbs.manager.FirstPageDataManager;
import com.baidu.lbs.manager.OrderStatusManager;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.manager.StatisticManager;
import com.baidu.lbs.manager.StoreOperateDataManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.supplierinfo.SupplierInfoManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.NoNeedCallback;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.net.type.SupplierInfo;
import com.baidu.lbs.newretail.common_function.sound.SoundPool;
import com.baidu.lbs.newretail.common_function.sound.SoundPoolManager;
import com.baidu.lbs.newretail.tab_fourth.sup_to_single.ManagerSuptoSingle;
import com.baidu.lbs.services.keeplive.KeepLiveService;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.PassService;
import com.baidu.waimai.pass.http.LoginCallback;
import com.valravel.ebai.niceuilib.dialog.SingletonDialogPriortyList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LoginManager {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call below; getInstance passes it
     * with a null receiver and the static flag set to true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same key text is read as a literal by getWid rather than through this constant.
     */
    private static final String SHOP_ID = "SHOP_WID_KEY";
    /**
     * Key in SettingsManager for the last known shop id; written by the success callback and
     * setShopInfo, and read by getShopId when mShopInfo has no id.
     */
    public static final String SP_SHOP_ID = "SP_SHOP_ID";
    private static LoginManager mInstance;
    private final String TAG = LoginManager.class.getName();
    /**
     * Current session data; null before a successful check, after logout, or after a success
     * response with no body, and every getter treats null as no data.
     */
    ShopInfo mShopInfo;
    /**
     * Holds neither nulls nor duplicates, because addListener filters both out.
     */
    private List<LoginListener> mListeners = new ArrayList();
    private SettingsManager mSettingsManager;
    /**
     * One shared callback instance serves every checkLogin request and maps all four outcomes onto
     * notifyLoginSuccess or notifyLoginFailed.
     */
    private NetCallback<ShopInfo> mCheckLoginCallback = new NetCallback<ShopInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onCallFailure(Call call, IOException e) {
            if (!PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 7753, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                // A transport failure has no server status, so -1 is reported together with the
                // exception message.
                LoginManager.this.notifyLoginFailed(-1, e.getMessage());
            } else {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 7753, new Class[]{Call.class, IOException.class}, Void.TYPE);
            }
        }

        public void onRequestSuccess(int statusCode, String msg, ShopInfo t) {
            if (!PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, t}, this, changeQuickRedirect, false, 7754, new Class[]{Integer.TYPE, String.class, ShopInfo.class}, Void.TYPE)) {
                // A successful response with a null body clears mShopInfo, is reported to listeners
                // as a failure and keeps the stored SP_SHOP_ID.
                LoginManager.this.mShopInfo = t;
                if (t != null) {
                    // mShopInfo is assigned first because this line reads shop_id from the field,
                    // not from t.
                    LoginManager.this.getSettingManager().putString(LoginManager.SP_SHOP_ID, LoginManager.this.mShopInfo.shop_id);
                    PlatformEnvironmentManager.getInstance().changeProtocol(t.domainList);
                    // Listeners run before onLoginSuccess sets is_login to true, so isLogin()
                    // called inside a listener still returns the value from before this response.
                    LoginManager.this.notifyLoginSuccess(statusCode, msg);
                    LoginManager.this.onLoginSuccess();
                    // Only the event label differs between the two branches; Util.isJihe() picks
                    // which of the two names is sent.
                    if (Util.isJihe()) {
                        StatUtils.sendOfflineStatistic("click", "retail_shop_login_fromlargeReceiver");
                    } else {
                        StatUtils.sendOfflineStatistic("click", "retail_shop_login_fromSmallReceiver");
                    }
                    NetInterface.logReport("shop_online", null, new NoNeedCallback());
                    NetInterface.getReportDevicesInfo("in", new NoNeedCallback());
                    // getShopId now returns the fresh mShopInfo.shop_id, or the stored SP_SHOP_ID
                    // if that field is null.
                    NetInterface.addShopIdOrLocationToHeaders(LoginManager.getInstance().getShopId());
                } else {
                    LoginManager.this.notifyLoginFailed(statusCode, msg);
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, t}, this, changeQuickRedirect, false, 7754, new Class[]{Integer.TYPE, String.class, ShopInfo.class}, Void.TYPE);
            }
        }

        public void onRequestFailure(int statusCode, String msg, ShopInfo shopInfo) {
            if (!PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg, shopInfo}, this, changeQuickRedirect, false, 7755, new Class[]{Integer.TYPE, String.class, ShopInfo.class}, Void.TYPE)) {
                // Status code and message from the server are forwarded unchanged; any ShopInfo
                // body that came with the failure is ignored.
                LoginManager.this.notifyLoginFailed(statusCode, msg);
            } else {
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg, shopInfo}, this, changeQuickRedirect, false, 7755, new Class[]{Integer.TYPE, String.class, ShopInfo.class}, Void.TYPE);
            }
        }

        public void onCallCancel(Call call) {
            if (!PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 7756, new Class[]{Call.class}, Void.TYPE)) {
                // A cancelled call is reported like a transport failure, with -1 and a fixed
                // message.
                LoginManager.this.notifyLoginFailed(-1, "login fail because call isCanceled by okhttp");
            } else {
                PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 7756, new Class[]{Call.class}, Void.TYPE);
            }
        }
    };
    /**
     * Passed to PassService.logout; only onFail is overridden, and it does nothing.
     */
    private LoginCallback mLogoutCallback = new LoginCallback() {
        public void onFail(int errno, String errorMsg) {
        }
    };

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * racing threads from each creating one.
     */
    public static LoginManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7757, new Class[0], LoginManager.class)) {
            return (LoginManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7757, new Class[0], LoginManager.class);
        }
        if (mInstance == null) {
            synchronized (LoginManager.class) {
                if (mInstance == null) {
                    mInstance = new LoginManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * init builds the SettingsManager from DuApp.getAppContext(), so the first getInstance call
     * needs that context to be available.
     */
    private LoginManager() {
        init();
    }

    /**
     * Null and an already present listener (by equals) are ignored, so a listener registered twice
     * is notified only once.
     */
    public void addListener(LoginListener listener) {
        if (!PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 7758, new Class[]{LoginListener.class}, Void.TYPE)) {
            if (listener != null && !this.mListeners.contains(listener)) {
                this.mListeners.add(listener);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 7758, new Class[]{LoginListener.class}, Void.TYPE);
        }
    }

    /**
     * Removing a listener that was never added has no effect, and null is ignored.
     */
    public void removeListener(LoginListener listener) {
        if (!PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 7759, new Class[]{LoginListener.class}, Void.TYPE)) {
            if (listener != null) {
                this.mListeners.remove(listener);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 7759, new Class[]{LoginListener.class}, Void.TYPE);
        }
    }

    /**
     * Returns the live field, which is null when there is no session.
     */
    public ShopInfo getShopInfo() {
        return this.mShopInfo;
    }

    /**
     * Passing null writes an empty string under SP_SHOP_ID, so getShopId's fallback stops
     * returning the previous shop. is_login and the listeners are not touched.
     */
    public void setShopInfo(ShopInfo info) {
        if (!PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 7760, new Class[]{ShopInfo.class}, Void.TYPE)) {
            this.mShopInfo = info;
            if (info == null) {
                getSettingManager().putString(SP_SHOP_ID, "");
            } else {
                getSettingManager().putString(SP_SHOP_ID, this.mShopInfo.shop_id);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 7760, new Class[]{ShopInfo.class}, Void.TYPE);
        }
    }

    /**
     * Supplier accounts take the name from SupplierInfoManager and others from mShopInfo. With
     * is_supplier true but no supplier info loaded yet, the result is an empty string, not null.
     */
    public String getShopName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7761, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7761, new Class[0], String.class);
        } else if (isSupplier()) {
            SupplierInfo supplierInfo = SupplierInfoManager.getInstance().getSupplierInfo();
            return (supplierInfo == null || supplierInfo.supplierName == null) ? "" : supplierInfo.supplierName;
        } else {
            return (this.mShopInfo == null || this.mShopInfo.shop_name == null) ? "" : this.mShopInfo.shop_name;
        }
    }

    /**
     * A missing mShopInfo or shop_id falls back to the stored value, so after a restart the id
     * saved by the last successful check is still returned until logout clears it.
     */
    public String getShopId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7762, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7762, new Class[0], String.class) : (this.mShopInfo == null || this.mShopInfo.shop_id == null) ? getSettingManager().getString(SP_SHOP_ID) : this.mShopInfo.shop_id;
    }

    /**
     * Like getUserName and getUserId below, this returns an empty string when mShopInfo or the
     * field is null; unlike getShopId, there is no stored fallback.
     */
    public String getSupplierId() {
        return (this.mShopInfo == null || this.mShopInfo.supplier_id == null) ? "" : this.mShopInfo.supplier_id;
    }

    public String getUserName() {
        return (this.mShopInfo == null || this.mShopInfo.user_name == null) ? "" : this.mShopInfo.user_name;
    }

    public String getUserId() {
        return (this.mShopInfo == null || this.mShopInfo.user_id == null) ? "" : this.mShopInfo.user_id;
    }

    /**
     * Without a session this is false, so getShopName then reads from mShopInfo, which yields an
     * empty string.
     */
    public boolean isSupplier() {
        return this.mShopInfo != null && this.mShopInfo.is_supplier;
    }

    /**
     * True only when delivery_party_value is positive; 0, a negative value or a null mShopInfo all
     * give false.
     */
    public boolean isBaiduDelivery() {
        return this.mShopInfo != null && this.mShopInfo.delivery_party_value > 0;
    }

    public boolean isDishManage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7763, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7763, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The constant is the receiver of equals, so a null btn_dish_show gives false instead of
        // throwing; only the exact string "1" gives true.
        return this.mShopInfo != null && "1".equals(this.mShopInfo.btn_dish_show);
    }

    private void init() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7764, new Class[0], Void.TYPE)) {
            this.mSettingsManager = new SettingsManager(DuApp.getAppContext());
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7764, new Class[0], Void.TYPE);
        }
    }

    /**
     * There is no return value; the outcome reaches callers only through registered
     * LoginListeners, via mCheckLoginCallback.
     */
    public void checkLogin() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7765, new Class[0], Void.TYPE)) {
            sendCheckLoginRequest();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7765, new Class[0], Void.TYPE);
        }
    }

    /**
     * NEW_TASK is needed because the activity is started from the application context. CLEAR_TASK
     * then drops the existing back stack.
     */
    public void reLogin() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7766, new Class[0], Void.TYPE)) {
            // logout runs before the intent, so the login screen opens with the session, cookies
            // and stored shop id already cleared.
            logout();
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction("com.baidu.lbs.xinlingshou.login");
            DuApp.getAppContext().startActivity(intent);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7766, new Class[0], Void.TYPE);
    }

    /**
     * A null activity does nothing at all, not even logout(). SINGLE_TOP reuses the target
     * activity if it is already on top.
     */
    public void cookieExpiredRelogin(Activity context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 7767, new Class[]{Activity.class}, Void.TYPE)) {
            if (context != null) {
                logout();
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setAction("com.baidu.lbs.xinlingshou.cookie_expired_relogin");
                // Started from the given activity, so this intent needs no NEW_TASK flag, unlike
                // reLogin and reLogin4H5.
                context.startActivity(intent);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 7767, new Class[]{Activity.class}, Void.TYPE);
    }

    /**
     * Same as reLogin but without CLEAR_TASK, so existing activities stay below the new screen.
     */
    public void reLogin4H5() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7768, new Class[0], Void.TYPE)) {
            logout();
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("com.baidu.lbs.xinlingshou.login4H5");
            DuApp.getAppContext().startActivity(intent);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7768, new Class[0], Void.TYPE);
    }

    /**
     * Starts the three components that logout stops again: the tick manager and both services.
     */
    public void startCoreService() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7769, new Class[0], Void.TYPE)) {
            ActionTimeTickManager.getInstance().start();
            KeepLiveService.startKeepLiveService();
            StrongService1.startStrongService();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7769, new Class[0], Void.TYPE);
    }

    /**
     * Reads the stored is_login flag, not mShopInfo, so it can be true after a restart before any
     * new check has filled mShopInfo.
     */
    public boolean isLogin() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7770, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7770, new Class[0], Boolean.TYPE)).booleanValue() : this.mSettingsManager.getBoolean("is_login");
    }

    /**
     * Clears all session state in one pass but does not notify any LoginListener.
     */
    public void logout() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7771, new Class[0], Void.TYPE)) {
            // The device report is sent before any cookies are cleared below.
            NetInterface.getReportDevicesInfo("out", new NoNeedCallback());
            PassService passService = PassManager.getInstance().getService();
            if (passService != null) {
                // The token is read here, before clearCache on the next line runs; a null service
                // skips the remote logout, but the local cleanup still happens.
                passService.logout(PassManager.getInstance().getWMUss(), this.mLogoutCallback);
            }
            PassManager.getInstance().clearCache();
            // CookieSyncManager.createInstance must be called before
            // CookieSyncManager.getInstance, and sync() pushes the removal of the WebView cookies
            // to storage.
            CookieSyncManager.createInstance(DuApp.getAppContext());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            // Clears NetInterface's cookies in addition to the WebView cookies removed above.
            NetInterface.clearCookie();
            // Clears mShopInfo and writes an empty SP_SHOP_ID, so getShopId no longer returns the
            // old shop.
            setShopInfo(null);
            StrongService1.stopStrongService();
            KeepLiveService.stopKeepLiveService();
            OrderStatusManager.getInstance().cancelNotification();
            StoreOperateDataManager.getInstance().clearAll();
            FirstPageDataManager.getInstance().clearAll();
            SingletonDialogPriortyList.getInstance().clearAll();
            ShopInfoDetailManager.getInstance().clearAll();
            SupplierInfoManager.getInstance().clearAll();
            ActionTimeTickManager.getInstance().stop();
            AutoReceiveStatusManager.getInstance().reset();
            StatisticManager.getInstance().exitApp();
            SoundPool.getInstance().clear();
            SoundPoolManager.getmInstance().stopSoundPlayer();
            // is_login becomes false here, after the data managers have been cleared and before
            // the switch-shop state is reset.
            onLoginOutSuccess();
            ManagerSuptoSingle.getInstance().clearSwitchShopCookies();
            ManagerSuptoSingle.getInstance().setIsSup(false);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7771, new Class[0], Void.TYPE);
    }

    /**
     * Every request reuses the single mCheckLoginCallback, so all results go through the same
     * listener list.
     */
    private void sendCheckLoginRequest() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7772, new Class[0], Void.TYPE)) {
            NetInterface.checkLogin(this.mCheckLoginCallback);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7772, new Class[0], Void.TYPE);
        }
    }

    /**
     * Package-private; called from the success callback after the listeners have run, and it marks
     * the session with is_login set to true.
     */
    final void onLoginSuccess() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7773, new Class[0], Void.TYPE)) {
            StatisticManager.getInstance().enterApp();
            this.mSettingsManager.putBoolean("is_login", true);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7773, new Class[0], Void.TYPE);
        }
    }

    /**
     * The counterpart of onLoginSuccess; only the stored flag changes, and mShopInfo is left to
     * setShopInfo.
     */
    private void onLoginOutSuccess() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7774, new Class[0], Void.TYPE)) {
            this.mSettingsManager.putBoolean("is_login", false);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7774, new Class[0], Void.TYPE);
        }
    }

    /**
     * Starts only KeepLiveService, without the tick manager and StrongService1 that
     * startCoreService also starts.
     */
    private void startKeepLiveService() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7775, new Class[0], Void.TYPE)) {
            KeepLiveService.startKeepLiveService();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7775, new Class[0], Void.TYPE);
        }
    }

    /**
     * Listeners are called in the order they were added, by index over the live list, and null
     * entries are skipped.
     */
    final void notifyLoginSuccess(int statusCode, String msg) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg}, this, changeQuickRedirect, false, 7776, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            SdLog.d(this.TAG, "login success");
            for (int i = 0; i < this.mListeners.size(); i++) {
                LoginListener item = this.mListeners.get(i);
                if (item != null) {
                    item.onLoginSuccess(statusCode, msg);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg}, this, changeQuickRedirect, false, 7776, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        }
    }

    /**
     * Mirrors notifyLoginSuccess, but calls onLoginFailed; the status is -1 for transport failures
     * and cancellations.
     */
    final void notifyLoginFailed(int statusCode, String msg) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(statusCode), msg}, this, changeQuickRedirect, false, 7777, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            SdLog.d(this.TAG, "login failed");
            for (int i = 0; i < this.mListeners.size(); i++) {
                LoginListener item = this.mListeners.get(i);
                if (item != null) {
                    item.onLoginFailed(statusCode, msg);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), msg}, this, changeQuickRedirect, false, 7777, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        }
    }

    /**
     * Read from SharedPrefManager rather than SettingsManager, with an empty string as the default
     * when the key is absent.
     */
    public String getWid() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7778, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7778, new Class[0], String.class) : SharedPrefManager.getString("SHOP_WID_KEY", "");
    }

    /**
     * The field set by init is normally returned; if it is null, a new SettingsManager is built on
     * each call and is not stored.
     */
    final SettingsManager getSettingManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7779, new Class[0], SettingsManager.class)) {
            return (SettingsManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7779, new Class[0], SettingsManager.class);
        }
        if (this.mSettingsManager == null) {
            return new SettingsManager(DuApp.getAppContext());
        }
        return this.mSettingsManager;
    }

    /**
     * Both methods receive the status code and message from the check-login outcome; onLoginFailed
     * also gets -1 when no server status exists.
     */
    public interface LoginListener {
        void onLoginFailed(int statusCode, String msg);

        void onLoginSuccess(int statusCode, String msg);
    }
}
