/*
 * Resolves the web page addresses the app opens, choosing each one per environment. Most instance
 * getters first look up an entry in the h5Urls map, filled through setH5UrlMap or addH5Url, and
 * use it when it is non-empty. Otherwise they branch on getEnvironmentType, which reads
 * myEnvironmentType from SettingsManager, taking one branch for 1, one for 3 and a final branch
 * for any other value. A few getters skip the map, the environment or both and return fixed
 * strings, and getSoundSettingUrl picks by device brand instead. Every method first offers the
 * call to the $ipChange hook and runs its own body only when AndroidInstantRuntime.support
 * declines.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.baselib.utils.BrandEnum;
import com.valravel.ebai.baselib.utils.NotificationUtil;
import com.valravel.ebai.data.SettingsManager;

import java.util.HashMap;
import java.util.Map;

public class H5UrlManager {
    /**
     * Read at the top of every method; when AndroidInstantRuntime.support accepts it for that
     * method's id, ipc$dispatch gets the arguments (this first for instance methods) and its
     * result is returned without running the body.
     */
    private static transient IpChange $ipChange;

    /**
     * Keys looked up in h5Urls by the matching getters; a non-empty value stored under one of them
     * replaces that getter's built-in per-environment address.
     */
    public static final String ELE_SEND_SETTING_URL_KEY = "ele_send_setting_url";
    public static final String MEDICINE_URL_KEY = "medicine_url";
    public static final String ORDER_NOSOUND_PES_URL_KEY = "order_nosound_pes_url";
    public static final String BIRD_ACCOUNT_INVEST_URL_KEY = "bird_account_invest_url";
    public static final String MANUAL_BIND_BIRD_ACCOUNT_URL_KEY = "manual_bind_bird_account_url";
    public static final String AUTO_BIND_BIRD_ACCOUNT__URL_KEY = "auto_bind_bird_account__url";
    public static final String OUT_OF_BIS_PROTECT_URL_KEY = "out_of_bis_protect_url";
    public static final String RULE_CENTER_URL_KEY = "rule_center_url_key";
    public static final String CLAIM_RULE_URL_KEY = "claim_rule_url";

    public static final String CONFIG_H5_URL = "config_h5_urls";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to threads that skip the lock.
     */
    private volatile static H5UrlManager instance;

    /**
     * Starts empty, so until entries are added or a map is set, every getter falls back to its
     * built-in address.
     */
    private Map<String, String> h5Urls = new HashMap<>();

    public static H5UrlManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1981667275")) {
            return (H5UrlManager) change.ipc$dispatch("1981667275", new Object[0]);
        }
        // The first null check avoids locking once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (H5UrlManager.class) {
                if (instance == null) {
                    instance = new H5UrlManager();
                }
            }
        }
        return instance;
    }

    public void setH5UrlMap(Map<String, String> h5Urls) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1144016066")) {
            change.ipc$dispatch("-1144016066", new Object[]{this, h5Urls});
        } else {
            // Keeps the caller's map object itself, so later addH5Url calls write into that same
            // map and changes the caller makes to it are seen by the getters.
            this.h5Urls = h5Urls;
        }
    }

    public void addH5Url(String key, String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1597679834")) {
            change.ipc$dispatch("1597679834", new Object[]{this, key, url});
        } else {
            // A repeated key replaces the earlier address; a null or empty url is stored but the
            // getters treat it as missing and fall back.
            h5Urls.put(key, url);
        }
    }

    public Map<String, String> getH5UrlMap() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "669091560")) {
            return (Map) change.ipc$dispatch("669091560", new Object[]{this});
        }
        // Returns the live map, so edits made through it change what the getters return.
        return h5Urls;
    }


    public static String getIMReportUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1669682022")) {
            return (String) change.ipc$dispatch("-1669682022", new Object[0]);
        }
        // Reads no entry from h5Urls; environments 1 and 3 share the first address and every other
        // value gets the second.
        if (getEnvironmentType() == 3 || getEnvironmentType() == 1) {
            return "https://ppe-r.retail.example/im-complaint/?";
        } else {
            return "https://r.retail.example/im-complaint/?";
        }
    }

    public String getMedicineUrlByEnv(String orderId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1559504042")) {
            return (String) change.ipc$dispatch("1559504042", new Object[]{this, orderId});
        }
        // An entry here is used as a prefix: orderId is appended directly, so an entry ending in
        // order_id= with orderId 123 yields an address ending order_id=123; a null orderId becomes
        // the text null.
        String url = h5Urls.get(MEDICINE_URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            return url + orderId;
        }
        // Fallback when the entry is null or empty: 1 and 3 each have their own host and any other
        // value takes the last, with orderId appended after order_id= in all three.
        int type = getEnvironmentType();
        if (type == 1) {
            return "https://nr.daily.retail-test.example/alsc-medicine/ebai-mobile-prescription-checking#/pdf-preview?order_id=" + orderId;
        } else if (type == 3) {
            return "https://ppe-nr.retail.example/alsc-medicine/ebai-mobile-prescription-checking#/pdf-preview?order_id=" + orderId;
        } else {
            return "https://nr.retail.example/alsc-medicine/ebai-mobile-prescription-checking#/pdf-preview?order_id=" + orderId;
        }
    }

    public String getOrderNoSoundByEnv() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "158359161")) {
            return (String) change.ipc$dispatch("158359161", new Object[]{this});
        }
        // TextUtils.isEmpty treats both null and the empty string as missing, so either falls
        // through to the environment choice.
        String url = h5Urls.get(ORDER_NOSOUND_PES_URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        // Same three-way choice as the other getters: 1 and 3 match exactly, and 2 or any
        // unexpected stored value ends in the last branch.
        int type = getEnvironmentType();
        if (type == 1) {
            return "https://nr.daily.retail-test.example/shop_nr_bfe_retail/eb_h5_retail#/ordernosoundguide";
        } else if (type == 3) {
            return "https://ppe-nr.retail.example/shop_nr_bfe_retail/eb_h5_retail#/ordernosoundguide";
        } else {
            return "https://nr.retail.example/shop_nr_bfe_retail/eb_h5_retail#/ordernosoundguide";
        }
    }

    public String getManualBindBirdAccountUrlByEnv() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "715212603")) {
            return (String) change.ipc$dispatch("715212603", new Object[]{this});
        }
        // A non-empty entry is returned unchanged, with no environment check, so one entry serves
        // every environment.
        String url = h5Urls.get(MANUAL_BIND_BIRD_ACCOUNT_URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        int type = getEnvironmentType();
        if (type == 1) {
            return "https://fndelivery.altb.retail-test.example/static/open/fnpt-app/bind.html#/bind?global_params=%7B%22tab%22%3A%22sms%22%7D";
        } else if (type == 3) {
            return "https://ppe-fndelivery.retail.example/static/open/fnpt-app/bind.html#/bind?global_params=%7B%22tab%22%3A%22sms%22%7D";
        } else {
            return "https://fndelivery.retail.example/static/open/fnpt-app/bind.html#/bind?global_params=%7B%22tab%22%3A%22sms%22%7D";
        }
    }

    public String getAutoBindBirdAccountUrlByEnv() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1646530482")) {
            return (String) change.ipc$dispatch("1646530482", new Object[]{this});
        }
        // The key constant has a doubled underscore, and the stored entry must use exactly that
        // spelling to be found.
        String url = h5Urls.get(AUTO_BIND_BIRD_ACCOUNT__URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        // The three fallback addresses differ only in host and share the same path and query.
        int type = getEnvironmentType();
        if (type == 1) {
            return "https://fndelivery.altb.retail-test.example/static/open/fnpt-app/bind.html#/autobind?global_params=%7B%7D";
        } else if (type == 3) {
            return "https://ppe-fndelivery.retail.example/static/open/fnpt-app/bind.html#/autobind?global_params=%7B%7D";
        } else {
            return "https://fndelivery.retail.example/static/open/fnpt-app/bind.html#/autobind?global_params=%7B%7D";
        }
    }

    public String getRuleCenterUrlByEnv() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1108371477")) {
            return (String) change.ipc$dispatch("-1108371477", new Object[]{this});
        }
        // Only an entry in h5Urls can change this address; there is no environment branch, so
        // every environment gets the same fallback.
        String url = h5Urls.get(RULE_CENTER_URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return "https://h5.retail.example/alsc-risk-rule-center-fe-mobile/?platform=ebai#/RulesOverview";
    }

    public String getBirdAccountInvestUrlByEnv() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-697791117")) {
            return (String) change.ipc$dispatch("-697791117", new Object[]{this});
        }
        String url = h5Urls.get(BIRD_ACCOUNT_INVEST_URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        // Fallback order matches the other getters: 1, then 3, then any other value.
        int type = getEnvironmentType();
        if (type == 1) {
            return "https://fndelivery.altb.retail-test.example/static/open/fnpt-app/ebaicharge.html#/charge?global_params=%7B%7D";
        } else if (type == 3) {
            return "https://ppe-fndelivery.retail.example/static/open/fnpt-app/ebaicharge.html#/charge?global_params=%7B%7D";
        } else {
            return "https://fndelivery.retail.example/static/open/fnpt-app/ebaicharge.html#/charge?global_params=%7B%7D";
        }
    }

    public String getEleSendSettingUrlByEnv() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-747241436")) {
            return (String) change.ipc$dispatch("-747241436", new Object[]{this});
        }
        // Lookup and fallback follow the same pattern as the other override-aware getters.
        String url = h5Urls.get(ELE_SEND_SETTING_URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        int type = getEnvironmentType();
        if (type == 1) {
            return "https://nr.daily.retail-test.example/shop_nr_bfe_retail/melody-delivery-h5/#/?platform=melody";
        } else if (type == 3) {
            return "https://ppe-nr.retail.example/shop_nr_bfe_retail/melody-delivery-h5/#/?platform=melody";
        } else {
            return "https://nr.retail.example/shop_nr_bfe_retail/melody-delivery-h5/#/?platform=melody";
        }
    }

    public String getOutOfBisProtectUrlByEnv() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1227074958")) {
            return (String) change.ipc$dispatch("-1227074958", new Object[]{this});
        }
        // A non-empty entry wins in every environment; otherwise the three-way environment choice
        // below applies.
        String url = h5Urls.get(OUT_OF_BIS_PROTECT_URL_KEY);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        int type = getEnvironmentType();
        if (type == 1) {
            return "https://nr.daily.retail-test.example/shop_nr_bfe_retail/eb_h5_base#/businessList";
        } else if (type == 3) {
            return "https://ppe-nr.retail.example/shop_nr_bfe_retail/eb_h5_base#/businessList";
        } else {
            return "https://nr.retail.example/shop_nr_bfe_retail/eb_h5_base#/businessList";
        }
    }

    public String getShopSelectUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "62596384")) {
            return (String) change.ipc$dispatch("62596384", new Object[]{this});
        }
        // Takes no entry from h5Urls; 1 and 3 return the same address and every other value gets
        // the other.
        int type = getEnvironmentType();
        if (type == 1) {
            return "https://ppe-nr.retail.example/shop-b-newretail/commodity_app/ImGoodsSelect.html";
        } else if (type == 3) {
            return "https://ppe-nr.retail.example/shop-b-newretail/commodity_app/ImGoodsSelect.html";
        } else {
            return "https://nr.retail.example/shop-b-newretail/commodity_app/ImGoodsSelect.html";
        }
    }

    /**
     * 微信绑定
     */
    public String getWxBindUrlByEnv() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-536505672")) {
            return (String) change.ipc$dispatch("-536505672", new Object[]{this});
        }
        // Reads no entry from h5Urls; 1 and 3 return the same address, so only the last branch
        // differs.
        int type = getEnvironmentType();
        if (type == 1) {
            return "https://ppe-chuda.retail.example/shop-nr-bfe-openapi/eb_wxsubscribe/#/mobile/mobilelist";
        } else if (type == 3) {
            return "https://ppe-chuda.retail.example/shop-nr-bfe-openapi/eb_wxsubscribe/#/mobile/mobilelist";
        } else {
            return "https://chuda.retail.example/shop-nr-bfe-openapi/eb_wxsubscribe/#/mobile/mobilelist";
        }
    }

    /**
     * 微信绑定帮助说明
     */
    public String getWxBindHelpUrlByEnv() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1884407705")) {
            return (String) change.ipc$dispatch("1884407705", new Object[]{this});
        }
        // Same layout as getWxBindUrlByEnv, differing only in the final path segment.
        int type = getEnvironmentType();
        if (type == 1) {
            return "https://ppe-chuda.retail.example/shop-nr-bfe-openapi/eb_wxsubscribe/#/mobile/mobilehelp";
        } else if (type == 3) {
            return "https://ppe-chuda.retail.example/shop-nr-bfe-openapi/eb_wxsubscribe/#/mobile/mobilehelp";
        } else {
            return "https://chuda.retail.example/shop-nr-bfe-openapi/eb_wxsubscribe/#/mobile/mobilehelp";
        }
    }


    public String getPrivacyCenterUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1520472923")) {
            return (String) change.ipc$dispatch("-1520472923", new Object[]{this});
        }
        // Reads no entry from h5Urls; each of 1, 3 and any other value gets its own host.
        int type = getEnvironmentType();
        if (type == 1) {
            return "https://privacy-center.faas.daily.retail-test.example/xinlingshou/home";
        } else if (type == 3) {
            return "https://ppe-privacy-center.faas.retail.example/xinlingshou/home";
        } else {
            return "https://privacy-center.faas.retail.example/xinlingshou/home";
        }
    }

    /**
     * 环境类型：1 为Daily环境， 3 为预发环境， 默认 2 为线上环境
     *
     * @return int 环境类型
     */
    private static int getEnvironmentType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-991644620")) {
            return (Integer) change.ipc$dispatch("-991644620", new Object[0]);
        }
        // Not cached here, so each getter reads the stored value afresh on every call.
        return SettingsManager.getInstance().getInt("myEnvironmentType", 2);
    }

    public static String getSoundSettingUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-163371119")) {
            return (String) change.ipc$dispatch("-163371119", new Object[0]);
        }
        // Chosen by device brand rather than environment or map entry; four brands have their own
        // page, and any other brand, including a null result, reaches the last branch because each
        // test is an identity comparison.
        BrandEnum brand = NotificationUtil.getBrand();
        if (brand == BrandEnum.XIAOMI) {
            return "https://alins-mobile.retail.example/?from=ebaiApp#/course/details?id=4323";
        } else if (brand == BrandEnum.HUAWEI) {
            return "https://alins-mobile.retail.example/?from=ebaiApp#/course/details?id=4324";
        } else if (brand == BrandEnum.OPPO) {
            return "https://alins-mobile.retail.example/?from=ebaiApp#/course/details?id=4326";
        } else if (brand == BrandEnum.VIVO) {
            return "https://alins-mobile.retail.example/?from=ebaiApp#/course/details?id=4325";
        } else {
            return "https://alins-mobile.retail.example/?from=ebaiApp#/course/details?id=4328";
        }
    }


    public String getEWatcherOssConfigUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "322308776")) {
            return (String) change.ipc$dispatch("322308776", new Object[]{this});
        }
        // Only environment 3 gets a separate address; 1, 2 and any other value share the second.
        if (getEnvironmentType() == 3) {
            return "https://ppe-groot.retail.example/file/signature";
        } else {
            return "https://groot.retail.example/file/signature";
        }
    }

    public String getClaimRuleUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-896578838")) {
            return (String) change.ipc$dispatch("-896578838", new Object[]{this});
        }
        // Returns one fixed address whatever the environment, and h5Urls is not read.
        return "https://yida.corp.example/o/new_claim_rule#/";
    }

    public String getShopScoreUpdateAffectUrlByEnv() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1516640700")) {
            return (String) change.ipc$dispatch("-1516640700", new Object[]{this});
        }
        // Returns one fixed address for every environment, and h5Urls is not read.
        return "https://yida.corp.example/o/nrb-score-update-d";
    }

    public String getShopScoreUpdateUrlByEnv() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-739948977")) {
            return (String) change.ipc$dispatch("-739948977", new Object[]{this});
        }
        // Returns one fixed address for every environment, and h5Urls is not read.
        return "https://yida.corp.example/o/nrb-score-update-b";
    }

    public String getShopScoreUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1950219642")) {
            return (String) change.ipc$dispatch("-1950219642", new Object[]{this});
        }
        // Returns one fixed address for every environment, and h5Urls is not read.
        return "https://yida.corp.example/o/nrb-score-update-c";
    }
}
