/*
 * Maps a Weex screen name to the page address to load, choosing a pre-production or production
 * host from the stored environment setting. getWeexUrlByScreenName compares its argument with the
 * public static name fields and, on a match, asks getWhichEnvironment for the environment. That
 * environment comes from an integer kept in SettingsManager. Both methods first hand the call to
 * an IpChange replacement when one is supported for their id.
 */
package com.baidu.lbs.xinlingshou.rn.constants;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.data.SettingsManager;

public class WeexScreenName {
    /**
     * Checked at the top of each method; when a replacement is supported for that method's id, the
     * dispatched result is returned and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * These names are mutable statics, so reassigning one changes which argument the lookup below
     * matches.
     */
    public static String Mine = "mine";
    public static String ShopOperate = "shopOperate";
    public static String ShopSetting = "ShopSetting";
    public static String claimsCenter = "claimsCenter";
    public static String orderConverseDetailInfo = "orderReverse";
    public static String orderDetailInfo = "orderDetail";

    /**
     * Every environment other than "produce", that is "daily" and "ppe", gets the pre-production
     * host; for example, a stored type of 3 yields "ppe" and so the pre-production address. A null
     * or unknown name matches no branch, because each test calls equals on the field rather than
     * on the argument, and the method returns an empty string.
     */
    public static String getWeexUrlByScreenName(String screenName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "936684432")) {
            return (String) ipChange.ipc$dispatch("936684432", new Object[]{screenName});
        } else if (Mine.equals(screenName)) {
            if (!getWhichEnvironment().equals("produce")) {
                return "https://ppe-web.merchant.example/app/retail-merchant-weex/mine/mine-trial?wh_weex=true&weex_mode=dom";
            }
            return "https://web.merchant.example/app/retail-merchant-weex/mine/mine-trial?wh_weex=true&weex_mode=dom";
        } else if (ShopSetting.equals(screenName)) {
            if (!getWhichEnvironment().equals("produce")) {
                return "https://ppe-web.merchant.example/app/retail-merchant-weex/shopSetting/shop-setting?wh_weex=true&weex_mode=dom";
            }
            return "https://web.merchant.example/app/retail-merchant-weex/shopSetting/shop-setting?wh_weex=true&weex_mode=dom";
        } else if (ShopOperate.equals(screenName)) {
            if (!getWhichEnvironment().equals("produce")) {
                return "https://ppe-web.merchant.example/app/retail-merchant-weex/operation/operation?wh_weex=true&weex_mode=dom";
            }
            return "https://web.merchant.example/app/retail-merchant-weex/operation/operation?wh_weex=true&weex_mode=dom";
        } else if (orderDetailInfo.equals(screenName)) {
            if (!getWhichEnvironment().equals("produce")) {
                return "https://ppe-web.merchant.example/app/recrm_na/order-weex/orderDetail?wh_weex=true&weex_mode=dom";
            }
            return "https://web.merchant.example/app/recrm_na/order-weex/orderDetail?wh_weex=true&weex_mode=dom";
        } else if (orderConverseDetailInfo.equals(screenName)) {
            if (!getWhichEnvironment().equals("produce")) {
                return "https://ppe-web.merchant.example/app/recrm_na/order-weex/orderReverse?wh_weex=true&weex_mode=dom";
            }
            return "https://web.merchant.example/app/recrm_na/order-weex/orderReverse?wh_weex=true&weex_mode=dom";
        } else if (claimsCenter.equals(screenName)) {
            if (!getWhichEnvironment().equals("produce")) {
                return "https://ppe-web.merchant.example/app/recrm_na/order-weex/claimsCenter?wh_weex=true&weex_mode=dom";
            }
            return "https://web.merchant.example/app/recrm_na/order-weex/claimsCenter?wh_weex=true&weex_mode=dom";
        } else {
            return "";
        }
    }

    public static String getWhichEnvironment() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1115137582")) {
            return (String) ipChange.ipc$dispatch("1115137582", new Object[0]);
        }
        // A missing setting defaults to 2, which falls through to the last branch and reads as
        // production; only 1 and 3 select other names, and any other number, such as 0 or 5, also
        // gives "produce".
        int envType = SettingsManager.getInstance().getInt("myEnvironmentType", 2);
        if (envType == 1) {
            return "daily";
        }
        return envType == 3 ? "ppe" : "produce";
    }
}
