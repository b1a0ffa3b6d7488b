/*
 * Sets the extra panel items and global media switches for a chat launch. It sets switches on the
 * shared LimooSwitchManager singleton and adds gallery and camera for every chat. For non-group
 * chats only, it adds location and coupon when their remote settings equal "1". It also adds the
 * recommend item unless the conversation is marked as a brand mall. It always returns true.
 */
package com.baidu.lbs.xinlingshou.im.chat.interceptor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.im.callback.CustomPanelCallback;
import com.baidu.lbs.xinlingshou.im.chat.extension.PanelExtensions;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import com.valravel.ebai.data.SettingsManager;

import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.activity.LIMLaunchIntent;
import me.ele.im.limoo.activity.extension.ExtensionUtils;

public class PanelInterceptor implements IMLaunchInterceptor {

    @Override
    public boolean intercept(LIMLaunchIntent.Builder builder, OpenParams openParams) {
        // Settings default to "0", so emoji is left alone unless the setting is exactly "1". This
        // method only ever turns it off, so a value left by an earlier launch stays in the
        // singleton.
        if ("1".equals(SettingsManager.getInstance().getString("im_switch_emoji", "0"))) {
            LimooSwitchManager.getInstance().setSwitchValue("Emoji_switch", false);
        }
        LimooSwitchManager.getInstance().setSwitchValue("Ban_video_switch", false); //录像
        LimooSwitchManager.getInstance().setSwitchValue("Ban_send_video_switch", false);//录像

        LimooSwitchManager.getInstance().setSwitchValue("Gallery_switch", true); //相册

        builder.addExtraPanelItem("相册", ExtensionUtils.GALLERY, ExtensionUtils.GALLERY_ICON);
        builder.addExtraPanelItem("拍摄", ExtensionUtils.CAMERA, ExtensionUtils.CAMERA_ICON);
        if (!openParams.isGroupChat()) {
            if ("1".equals(SettingsManager.getInstance().getString("im_switch_location", "0"))) {
                builder.addExtraPanelItem("位置", ExtensionUtils.LOCATION, ExtensionUtils.LOCATION_ICON);
            }
            //优惠卷
            if ("1".equals(SettingsManager.getInstance().getString("im_switch_coupon", "0"))) {
                builder.addExtraPanelItem("优惠券", ExtensionUtils.COUPON, ExtensionUtils.COUPON_ICON);
            }
            //推荐商品
            boolean bcSwitch = false;
            try {
                if (openParams.getConversation() != null) {
                    // The business extension is tried first, and the plain remote extension only
                    // when that is empty; either value is expected to be a JSON string.
                    String extBy = (String) openParams.getConversation().getRemoteBusinessExt("msg_ext_by_custom");
                    if (TextUtils.isEmpty(extBy)) {
                        extBy = openParams.getConversation().getRemoteExt("msg_ext_by_custom", null);
                    }
                    if (!TextUtils.isEmpty(extBy)) {
                        JSONObject object = JSON.parseObject(extBy);
                        if (object != null) {
                            // A missing brandMall key yields null, which throws on unboxing and
                            // lands in the catch, as does malformed JSON; both leave bcSwitch
                            // false. For example, {"brandMall":1} sets it true and hides the
                            // recommend item, while {"brandMall":0} keeps the item shown.
                            bcSwitch = (object.getInteger("brandMall") == 1);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!bcSwitch) {//优选商家不展示商品入口
                // The panel callback is registered only together with the recommend item.
                builder.addExtraPanelItem("推荐商品", PanelExtensions.RECOMMEND, PanelExtensions.RECOMMEND_ICON)
                        .setPanelCallback(CustomPanelCallback.class);
            }

        }
        return true;
    }
}
