/*
 * Writes, checks and clears WebView cookies for the taobao.com and ele.me domains through
 * Android's CookieManager. updateCookies gathers login tokens and a shop-switch value into a map
 * and hands it to setCookiesForDomains, which calls setDomainCookie once per key and domain, then
 * flushes with CookieSyncManager; addCookie writes a single pair to both domains the same way.
 * Every method first asks AndroidInstantRuntime whether a replacement is supported for its id on
 * the shared static $ipChange and, if so, forwards its arguments through ipc$dispatch and skips
 * its own body.
 */
package com.baidu.lbs.xinlingshou.mtop;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.valravel.ebai.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class MtopNetUtil {
    private static transient IpChange $ipChange;


    public static final String DOMAIN_MTOP = "taobao.com";
    public static final String DOMAIN_ELE = "ele.me";

    public static final String PLATFORM = "recrm";

    /**
     * 更新cookie
     */
    public static void updateCookies() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "119597282")) {
            ipChange.ipc$dispatch("119597282", new Object[]{});
            return;
        }
        // getInstance is wrapped so that a failure there is printed and the method returns before
        // reading any token, instead of throwing to the caller.
        CookieManager cookieManager = null;
        try {
            cookieManager = CookieManager.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cookieManager == null)
            return;

        // Each token is read in its own try, so one failing read leaves only that key out while
        // the rest are still written; a null token is written as the text null because
        // setDomainCookie concatenates it.
        Map m = new HashMap();
        try {
            m.put("WMUSS", PassManager.getInstance().getWMUss());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            m.put("WMPTOKEN", PassManager.getInstance().getWMPtoken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            m.put("WMSTOKEN", PassManager.getInstance().getSToken(PLATFORM));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always present with an empty value, so OUTER_AUTH_LOGIN= is written to both domains on
        // every update.
        m.put("OUTER_AUTH_LOGIN", "");

        // For a stall role the stored switch-shop value is reset to empty and SWITCH_SHOP is left
        // out of the map, so a SWITCH_SHOP cookie already stored is not rewritten in this pass.
        if (LoginManager.getInstance().isStallRole()) {
            RoleSwitchManager.getInstance().setSwitchShopCookie("");
        } else {
            m.put("SWITCH_SHOP", RoleSwitchManager.getInstance().getSwitchShopCookie());
        }
        setCookiesForDomains(cookieManager, m, DOMAIN_MTOP, DOMAIN_ELE);
        // createInstance has to run before getInstance, which throws IllegalStateException
        // otherwise; sync then pushes the newly set cookies to storage.
        CookieSyncManager.createInstance(AppUtils.getApplicationContext());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Writes each map entry to every given domain: entries WMUSS and WMPTOKEN with domains
     * taobao.com and ele.me make four setCookie calls, while null or empty domains write nothing.
     */
    private static void setCookiesForDomains(CookieManager cookieManager, Map<String, String> m, String... domains) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1326474467")) {
            ipChange.ipc$dispatch("1326474467", new Object[]{cookieManager, m, domains});
            return;
        }
        for (Map.Entry entry : m.entrySet()) {
            if (domains != null && domains.length > 0) {
                for (String domain : domains) {
                    setDomainCookie(cookieManager, domain, (String) entry.getKey(), (String) entry.getValue());
                }
            }
        }
    }

    private static void setDomainCookie(CookieManager cookieManager, String domain, String key, String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "463573495")) {
            ipChange.ipc$dispatch("463573495", new Object[]{cookieManager, domain, key, value});
            return;
        }
        // Builds one cookie string, e.g. key WMUSS, value abc and domain ele.me give
        // WMUSS=abc;domain=ele.me;path=/, which applies the cookie to every path of that domain.
        cookieManager.setCookie(domain, (key + "=" + value + ";domain=" + domain + ";path=/"));
    }

    /**
     * http请求添加cookie
     */
    public static void addCookie(String key, String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2000020663")) {
            ipChange.ipc$dispatch("2000020663", new Object[]{key, value});
            return;
        }
        // Unlike updateCookies, getInstance is not guarded here, so a failure propagates to the
        // caller.
        CookieManager cookieManager = CookieManager.getInstance();
        setDomainCookie(cookieManager, DOMAIN_MTOP, key, value);
        setDomainCookie(cookieManager, DOMAIN_ELE, key, value);
        CookieSyncManager.createInstance(AppUtils.getApplicationContext());
        CookieSyncManager.getInstance().sync();
    }


    public static void clearCookie() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1578899401")) {
            ipChange.ipc$dispatch("-1578899401", new Object[]{});
            return;
        }
        CookieSyncManager.createInstance(AppUtils.getApplicationContext());
        // Removes every stored cookie, not only those of the two domains, between creating the
        // sync manager and syncing the removal.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 检查cookie中是否存在某个key
     */
    public static boolean isCookieExists(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40473222")) {
            return (Boolean) ipChange.ipc$dispatch("40473222", new Object[]{key});
        }
        CookieManager cookieMgr = CookieManager.getInstance();
        // Only the ele.me cookie string is read, so a key written solely for taobao.com is not
        // found.
        String cookie = cookieMgr.getCookie(DOMAIN_ELE);
        Map cookiesMap = new HashMap();
        try {
            if (!TextUtils.isEmpty(cookie)) {
                String[] arrays = cookie.split(";");
                for (String arr : arrays) {
                    if (arr == null) {
                        continue;
                    }
                    // Keys are trimmed, values are not. For WMUSS=abc; SWITCH_SHOP= the map
                    // becomes WMUSS to abc and SWITCH_SHOP to null, since split drops the trailing
                    // empty part; a pair whose value holds another = splits into three or more
                    // parts and is not recorded.
                    String[] kv = arr.split("=");
                    if (kv.length == 2) {
                        cookiesMap.put(kv[0].trim(), kv[1]);
                    } else if (kv.length == 1) {
                        cookiesMap.put(kv[0].trim(), null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True only when the key maps to a non-empty value, so absent keys, bare keys and empty
        // values all give false; in the example above WMUSS gives true and SWITCH_SHOP false.
        return !TextUtils.isEmpty((CharSequence) cookiesMap.get(key));
    }

}
