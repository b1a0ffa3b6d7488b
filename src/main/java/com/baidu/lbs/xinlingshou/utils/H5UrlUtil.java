/*
 * Builds H5 page URLs for the environment stored under "myEnvironmentType" in SettingsManager. In
 * each env-aware getter, 1 selects the daily test host, 3 the ppe host, and any other value,
 * including the default 2, selects the production host. The getters differ only in host family,
 * path and hash route; getClaimRuleUrl and getRuleUrlByEnv return one fixed address whatever the
 * environment.
 */
package com.baidu.lbs.xinlingshou.utils;

import com.valravel.ebai.data.SettingsManager;

public class H5UrlUtil {

    /**
     * orderId is joined as given without encoding; a null id yields the text "order_id=null".
     */
    public static String getMedicineUrlByEnv(String orderId) {

        int env = getAppEnv();
        // The environment is read anew on every call, so a changed setting takes effect on the
        // next URL built.
        if (env == 1) {
            return "https://nr.daily.retail-test.example/alsc-medicine/ebai-mobile-prescription-checking#/pdf-preview?order_id="+orderId;
        }
        if (env == 3) {
            return "https://ppe-nr.retail.example/alsc-medicine/ebai-mobile-prescription-checking#/pdf-preview?order_id="+orderId;
        }

        return "https://nr.retail.example/alsc-medicine/ebai-mobile-prescription-checking#/pdf-preview?order_id="+orderId;
    }


    public static String getOrderNoSoundByEnv() {
        int env = getAppEnv();
        if (env == 1) {
            return "https://nr.daily.retail-test.example/nr_bfe_retail/eb_h5_retail#/ordernosoundguide";
        }
        if (env == 3) {
            return "https://ppe-nr.retail.example/nr_bfe_retail/eb_h5_retail#/ordernosoundguide";
        }

        return "https://nr.retail.example/nr_bfe_retail/eb_h5_retail#/ordernosoundguide";
    }

    /**
     * Same delivery pages as the auto-bind getter below, but on the #/bind route with a
     * global_params value filled in, while auto-bind uses #/autobind.
     */
    public static String getManualBindBirdAccountUrlByEnv() {
        int env = getAppEnv();
        if (env == 1) {
            // global_params is already percent-encoded here so its braces and quotes stay valid
            // inside the hash route.
            return "https://delivery.altb.retail-test.example/static/open/fnpt-app/bind.html#/bind?global_params=%7B%22tab%22%3A%22sms%22%7D";
        }
        if (env == 3) {
            return "https://ppe-delivery.retail.example/static/open/fnpt-app/bind.html#/bind?global_params=%7B%22tab%22%3A%22sms%22%7D";
        }

        return "https://delivery.retail.example/static/open/fnpt-app/bind.html#/bind?global_params=%7B%22tab%22%3A%22sms%22%7D";
    }

    public static String getAutoBindBirdAccountUrlByEnv() {
        int env = getAppEnv();
        if (env == 1) {
            return "https://delivery.altb.retail-test.example/static/open/fnpt-app/bind.html#/autobind?global_params=%7B%7D";
        }
        if (env == 3) {
            return "https://ppe-delivery.retail.example/static/open/fnpt-app/bind.html#/autobind?global_params=%7B%7D";
        }

        return "https://delivery.retail.example/static/open/fnpt-app/bind.html#/autobind?global_params=%7B%7D";
    }


    /**
     * Uses the same delivery host family as the bind pages, but the ebaicharge.html charge route.
     */
    public static String getBirdAccountInvestUrlByEnv() {
        int env = getAppEnv();
        if (env == 1) {
            return "https://delivery.altb.retail-test.example/static/open/fnpt-app/ebaicharge.html#/charge?global_params=%7B%7D";
        }
        if (env == 3) {
            return "https://ppe-delivery.retail.example/static/open/fnpt-app/ebaicharge.html#/charge?global_params=%7B%7D";
        }

        return "https://delivery.retail.example/static/open/fnpt-app/ebaicharge.html#/charge?global_params=%7B%7D";
    }


    /**
     * The platform=melody query sits after the hash, so it is read by the page's front-end route
     * and not sent to the server.
     */
    public static String getEleSendUrlByEnv() {
        int env = getAppEnv();
        if (env == 1) {
            return "https://nr.daily.retail-test.example/nr_bfe_retail/melody-delivery-h5/#/?platform=melody";
        }
        if (env == 3) {
            return "https://ppe-nr.retail.example/nr_bfe_retail/melody-delivery-h5/#/?platform=melody";
        }

        return "https://nr.retail.example/nr_bfe_retail/melody-delivery-h5/#/?platform=melody";
    }

    /**
     * Uses the nr host family like the medicine and no-sound pages.
     */
    public static String getOutOfBisProtectUrlByEnv() {
        int env = getAppEnv();
        if (env == 1) {
            return "https://nr.daily.retail-test.example/nr_bfe_retail/eb_h5_base#/businessList";
        }
        if (env == 3) {
            return "https://ppe-nr.retail.example/nr_bfe_retail/eb_h5_base#/businessList";
        }
        return  "https://nr.retail.example/nr_bfe_retail/eb_h5_base#/businessList";
    }

    private static int getAppEnv() {
        // Falls back to 2 when the setting is absent, which sends every env-aware getter to the
        // production host.
        return SettingsManager.getInstance().getInt("myEnvironmentType", 2);
    }

    /**
     * 保证金规则详情
     */
    public static String getClaimRuleUrl() {
        // Fixed address returned in every environment.
        return "https://tb.retail.example/wow/alsc/mod/104bd8c9d2881bd15a0cd56a";
    }

    //规则中心的跳转地址
    public static String getRuleUrlByEnv() {
        // Fixed address returned in every environment, despite the ByEnv in the method name.
        return "https://rules.retail.example/alsc-risk-rule-center-fe/#/";
    }
}
