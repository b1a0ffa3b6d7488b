/*
 * Holds the supplier-to-shop switch state in a process-wide singleton backed by SettingsManager: a
 * boolean flag and a cookie string, each under a fixed key. The cookie setters write the stored
 * value and also push or clear the cookie in NetInterface, so both change in one call.
 * getSwithShopIdCookies reads only the stored copy. The SettingsManager is created lazily on first
 * use from DuApp's context.
 */
package com.baidu.lbs.newretail.tab_fourth.sup_to_single;

import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ManagerSuptoSingle {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ManagerSuptoSingle mInstance;
    private SettingsManager settingsManager;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ManagerSuptoSingle getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4405, new Class[0], ManagerSuptoSingle.class)) {
            return (ManagerSuptoSingle) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4405, new Class[0], ManagerSuptoSingle.class);
        }
        if (mInstance == null) {
            synchronized (ManagerSuptoSingle.class) {
                if (mInstance == null) {
                    mInstance = new ManagerSuptoSingle();
                }
            }
        }
        return mInstance;
    }

    public boolean isSup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4406, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4406, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // isSup and setIsSup share the key is_supplier_to_shop, so the flag persists through
        // SettingsManager rather than in this object.
        return getSettingManager().getBoolean("is_supplier_to_shop");
    }

    public void setIsSup(boolean isSup) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isSup ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4407, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isSup ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4407, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        getSettingManager().putBoolean("is_supplier_to_shop", isSup);
    }

    private SettingsManager getSettingManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4408, new Class[0], SettingsManager.class)) {
            return (SettingsManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4408, new Class[0], SettingsManager.class);
        }
        // Created on the first settings access and reused by every later call on this instance.
        if (this.settingsManager == null) {
            this.settingsManager = new SettingsManager(DuApp.getAppContext());
        }
        return this.settingsManager;
    }

    public void setSwithShopIdCookies(String cookies) {
        if (PatchProxy.isSupport(new Object[]{cookies}, this, changeQuickRedirect, false, 4409, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cookies}, this, changeQuickRedirect, false, 4409, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The cookie is stored first and then handed to NetInterface.addCookies, so the saved copy
        // and the network layer receive the same string.
        getSettingManager().putString("cookies_supplier_to_shop", cookies);
        NetInterface.addCookies(cookies);
    }

    public void clearSwitchShopCookies() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4410, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4410, new Class[0], Void.TYPE);
            return;
        }
        // Clearing overwrites the stored cookie with an empty string instead of removing the key,
        // then clears the switch-shop cookies in NetInterface.
        getSettingManager().putString("cookies_supplier_to_shop", "");
        NetInterface.clearswitchShopCookies();
    }

    public String getSwithShopIdCookies() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4411, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4411, new Class[0], String.class);
        }
        // Returns the stored copy, not whatever NetInterface currently holds.
        return getSettingManager().getString("cookies_supplier_to_shop");
    }
}
