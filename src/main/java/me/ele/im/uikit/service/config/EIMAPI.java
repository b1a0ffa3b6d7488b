/*
 * Reads feature switches as strings from the biz params provider registered with
 * EIMServiceProvider. A switch counts as on only when its value equals "1". Most checks also
 * return false unless IM2 is in use, and some also require a particular current role type.
 */
package me.ele.im.uikit.service.config;

import android.text.TextUtils;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.uikit.EIMServiceProvider;

public class EIMAPI {
    public static final String SWITCH_USE_OLD_PROCESS_JUDGE = "im_use_old_process_judge";
    public static final String SWITCH_NEW_IMAGE_HASH = "im_switch_new_image_hash";
    public static final String SWITCH_COUPON = "im_switch_coupon";
    public static final String SWITCH_LOCATION = "im_switch_location";
    public static final String SWITCH_MSG_TIME_OUT = "im_switch_msg_time_out";
    public static final String SWITCH_SHOP_INFO = "im_switch_shop_info";
    public static final String SWITCH_TEMPLATE_TEXT = "im_switch_template_text";
    public static final String SWITCH_SHORT_CUT = "im_switch_short_cut";
    public static final String STATE_ON = "1";
    public static final String STATE_OFF = "0";

    /**
     * On only when the config value is exactly "1". Null, empty or any other value means off.
     * Unlike most checks, this one ignores IM2.
     */
    public static boolean enableUseOldProcessJudge() {
        String value = getConfig(SWITCH_USE_OLD_PROCESS_JUDGE);
        return !TextUtils.isEmpty(value) && STATE_ON.equals(value);
    }

    /**
     * Depends only on the switch, not on IM2 or role.
     */
    public static boolean enableNewHash(){
        if(checkSwitchOn(SWITCH_NEW_IMAGE_HASH)) return true;
        return false;
    }

    /**
     * Requires IM2, a merchant role (NAPOS or EBAI) and the coupon switch.
     */
    public static boolean enableCoupon(){
        if(baseCheckFail()) return false;
        return isMerchant() && checkSwitchOn(SWITCH_COUPON);
    }

    public static boolean enableLocation(){
        if(baseCheckFail()) return false;
        if(checkSwitchOn(SWITCH_LOCATION)) return true;
        return false;
    }

    public static boolean enableMsgTimeOut(){
        if(baseCheckFail()) return false;
        return  isMerchant() && checkSwitchOn(SWITCH_MSG_TIME_OUT);
    }

    public static boolean enableSendShopInfo(){
        if(baseCheckFail()) return false;
        // Requires the current role to be ELEME.
        return isEleme()&& checkSwitchOn(SWITCH_SHOP_INFO);
    }

    public static boolean enableTemplateText(int roleType){
        if(baseCheckFail()) return false;
        // The key is built per role: for example, roleType 2 reads "im_switch_template_text_2".
        if(checkSwitchOn(SWITCH_TEMPLATE_TEXT+"_"+roleType)) return true;
        return false;
    }


    /**
     * Takes a config value, not a key, and is true only for exactly "0".
     */
    private static boolean checkSwitchOff(String value) {
        return !TextUtils.isEmpty(value) && STATE_OFF.equals(value);
    }

    private static boolean checkSwitchOn(String value){
        String state = getConfig(value);
        return !TextUtils.isEmpty(state) && STATE_ON.equals(state);
    }

    /**
     * True when IM2 is not in use, which makes the gated switches return false.
     */
    private static boolean baseCheckFail() {
        return !EIMClient.useIm2();
    }

    private static boolean isMerchant() {
        EIMRoleModel.EIMRoleType roleType = EIMUserManager.INT().getCurrentRoleType();
        return ((roleType == EIMRoleModel.EIMRoleType.NAPOS) || roleType == EIMRoleModel.EIMRoleType.EBAI);
    }

    private static boolean isEleme() {
        EIMRoleModel.EIMRoleType roleType = EIMUserManager.INT().getCurrentRoleType();
        return roleType == EIMRoleModel.EIMRoleType.ELEME;
    }

    /**
     * If the registered provider is DefaultBizParamsProvider, this returns null and every switch
     * reads as off.
     */
    private static String getConfig(String key) {
        return EIMServiceProvider.getInstance().getBizParamsProvider().getConfig(key);
    }
}
