/*
 * Keeps one lazily created manager that tracks whether automatic order receiving is on for the
 * logged-in shop, the chosen mode, and the end time for that mode. Persistent values live in
 * shared preferences under the shop id plus a fixed suffix, so each shop keeps its own settings.
 * isAuto() and getAutoWay() refresh the in-memory fields from there. Turning receiving on goes
 * through a server request whose AutoOpenCallback updates state on success, while turning it off
 * updates local state at once.
 */
package com.baidu.lbs.manager;

import android.content.SharedPreferences;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoReceiveStatusManager {
    /**
     * The KEY_ strings are suffixes that are appended to the shop id to form per-shop preference
     * keys.
     */
    public static final String KEY_AUTO_WAY = "auto_way";
    public static final String KEY_IS_AUTO = "is_auto";
    private static final String KEY_AUTO_RECEIVE_END_TIME = "auto_end_time";
    public static final int TODAY_ONLY = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AutoReceiveStatusManager instance;
    private SharedPreferences mSharedPreferences;

    /**
     * This is package-private so that AutoOpenCallback can set it after a successful request.
     */
    boolean isAuto = false;
    private int autoWay = 0;

    /**
     * Zero means the cutoff is not yet known in memory; setUpLimitMillTime fills it.
     */
    private long upLimitMillTime = 0;

    /**
     * Each callback is created once with a back-reference to this manager and is reused for every
     * request.
     */
    private NetCallback<Void> mAutoReceiveStatusOpenCallback = new AutoOpenCallback(this);

    private NetCallback<Void> mAutoReceiveStatusCloseCallback = new AutoCloseCallback(this);

    private AutoReceiveStatusManager() {
        // The constructor reads the unprefixed keys from the system preferences file; isAuto() and
        // getAutoWay() later overwrite these fields with the shop-prefixed values.
        mSharedPreferences = SharedPrefManager.getSystemSharedPref(DuApp.getAppContext());
        this.isAuto = SharedPrefManager.getBoolean(mSharedPreferences, KEY_IS_AUTO, false);
        this.autoWay = SharedPrefManager.getInt(mSharedPreferences, KEY_AUTO_WAY, TODAY_ONLY);
    }

    public static AutoReceiveStatusManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1107, new Class[0], AutoReceiveStatusManager.class)) {
            return (AutoReceiveStatusManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1107, new Class[0], AutoReceiveStatusManager.class);
        }
        if (instance == null) {
            instance = new AutoReceiveStatusManager();
        }
        return instance;
    }

    public void checkAutoStatus() {
    }

    /**
     * read the current shop's is_auto flag from the sp
     */
    public boolean isAuto() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1108, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1108, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The value is re-read on every call, so after a shop switch it reflects the new shop; a
        // shop with no entry yields false.
        isAuto = SharedPrefManager.getBoolean(LoginManager.getInstance().getShopId() + KEY_IS_AUTO, false);
        return isAuto;
    }

    /**
     * get auto_way from the sp
     */
    public int getAutoWay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1109, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1109, new Class[0], Integer.TYPE)).intValue();
        }
        // A shop with no stored mode falls back to TODAY_ONLY (0).
        autoWay = SharedPrefManager.getInt(LoginManager.getInstance().getShopId() + KEY_AUTO_WAY, TODAY_ONLY);
        return autoWay;
    }

    final void setUpLimitMillTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1110, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1110, new Class[0], Void.TYPE);
            return;
        }
        // The cutoff adds Util.day2msTime(1) to Util.getCurDayStartTime(), which gives one day
        // after the current day's start, and it is saved under the shop-prefixed end-time key.
        upLimitMillTime = Util.getCurDayStartTime() + Util.day2msTime(1);
        SharedPrefManager.saveLong(LoginManager.getInstance().getShopId() + KEY_AUTO_RECEIVE_END_TIME, upLimitMillTime);
    }

    private long getUpLimitMillTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1111, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1111, new Class[0], Long.TYPE)).longValue();
        }
        if (upLimitMillTime != 0) {
            return upLimitMillTime;
        }
        upLimitMillTime = SharedPrefManager.getLong(LoginManager.getInstance().getShopId() + KEY_AUTO_RECEIVE_END_TIME, System.currentTimeMillis());
        return upLimitMillTime;
    }

    public void setAutoReceive(boolean autoReceive, boolean isBackground) {
        // The booleans are boxed as Byte values 1 or 0 so they can be passed in the patch dispatch
        // array.
        if (PatchProxy.isSupport(new Object[]{new Byte(autoReceive ? (byte) 1 : 0), new Byte(isBackground ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1112, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(autoReceive ? (byte) 1 : 0), new Byte(isBackground ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1112, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (autoReceive) {
            // Nothing changes locally here; isAuto and the cutoff are set only in AutoOpenCallback
            // on success, so a failed request leaves receiving off.
            NetInterface.updateIsAutoreceive("1", mAutoReceiveStatusOpenCallback);
        } else {
            // Turning receiving off is applied and saved before any request, so the local flag
            // reads false even if the server call fails or is never sent.
            isAuto = false;
            SharedPrefManager.saveBoolean(LoginManager.getInstance().getShopId() + KEY_IS_AUTO, isAuto);
            // The server is told only when isBackground is true; otherwise the change stays local
            // to this device.
            if (isBackground) {
                NetInterface.updateIsAutoreceive("0", mAutoReceiveStatusCloseCallback);
            }
        }
    }

    public void reset() {
        // This clears memory only, so the next isAuto() or getAutoWay() call reloads the persisted
        // per-shop values.
        upLimitMillTime = 0;
        isAuto = false;
        autoWay = TODAY_ONLY;
    }
}
