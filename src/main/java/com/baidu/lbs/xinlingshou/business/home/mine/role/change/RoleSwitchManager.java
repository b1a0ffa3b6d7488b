/*
 * Keeps the cookies returned by a shop switch. Each cookie is written both to persistent settings
 * and to NetInterface's cookie set, so later requests carry it and later reads find it. isSup
 * reports supplier identity when a switch cookie is stored or when LoginManager reports a
 * supplier.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.role.change;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.data.SettingsManager;

/**
 * 角色切换管理类
 */
public class RoleSwitchManager {

    private static RoleSwitchManager instance;

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static RoleSwitchManager getInstance() {
        // Created lazily on first use, and the lock means concurrent first calls share one
        // instance.
        if (instance == null) {
            synchronized (RoleSwitchManager.class) {
                if (instance == null) {
                    instance = new RoleSwitchManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前登录身份:true标识当前身份为货主身份，false标识当前身份为门店身份
     *
     * @return 判断当前是否是货主，非空标识是货主
     */
    public boolean isSup() {
        return !TextUtils.isEmpty(getSwitchShopCookie()) || LoginManager.getInstance().isSupplier();
    }

    /**
     * 设置切店货主身份cookie
     *
     * @param switchShopCookie 切店货主身份cookie
     */
    public void setSwitchShopCookie(String switchShopCookie) {
        // Persisting and adding the cookie together keeps getSwitchShopCookie, isSup and outgoing
        // requests in agreement.
        SettingsManager.getInstance().putString("cookies_supplier_to_shop", switchShopCookie);
        NetInterface.addCookie("SWITCH_SHOP", switchShopCookie);
    }

    public void setOuterCookie(String switchShopCookie) {
        // Same pattern as setSwitchShopCookie, using its own settings key and the OUTER_AUTH_LOGIN
        // cookie name.
        SettingsManager.getInstance().putString("cookie_switch_shop_for_business_college", switchShopCookie);
        NetInterface.addCookie("OUTER_AUTH_LOGIN", switchShopCookie);
    }

    /**
     * 获取切店货主身份cookie
     *
     * @return 切店货主身份cookie
     */
    public String getSwitchShopCookie() {
        return SettingsManager.getInstance().getString("cookies_supplier_to_shop");
    }

    public String getOuterCookie() {
        return SettingsManager.getInstance().getString("cookie_switch_shop_for_business_college");
    }

}
