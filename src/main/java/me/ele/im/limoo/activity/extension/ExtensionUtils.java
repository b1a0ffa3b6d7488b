/*
 * Holds identifiers for four built-in panel actions and their icon URLs. It also has a helper that
 * reads one string field from a conversation's business extension JSON.
 */
package me.ele.im.limoo.activity.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import me.ele.im.base.conversation.EIMConversation;

public class ExtensionUtils {
    public  static String CAMERA = "ExtensionPanelViewPager_camera";
    public  static String COUPON = "ExtensionPanelViewPager_Coupon";
    public  static String GALLERY = "ExtensionPanelViewPager_Gallery";
    public  static String LOCATION = "ExtensionPanelViewPager_location";
    public static String LOCATION_ICON = "https://gw.alicdn.com/imgextra/i2/O1CN015h3ypr1rtbwGTxZSE_!!6000000005689-2-tps-120-120.png";
    public  static String CAMERA_ICON = "https://gw.alicdn.com/imgextra/i1/O1CN015CL7M31CT8noV954i_!!6000000000081-2-tps-120-120.png";
    public  static String GALLERY_ICON = "https://gw.alicdn.com/imgextra/i1/O1CN01uI5U2v1PWQeTEtimh_!!6000000001848-2-tps-120-120.png";
    public  static String COUPON_ICON = "https://gw.alicdn.com/imgextra/i1/O1CN01idx49O1fzJTptvYbS_!!6000000004077-2-tps-120-120.png";

    /**
     * Returns null if the conversation is null, the key is empty, the extension string is empty,
     * parsing fails or the key is absent. Every Throwable is swallowed, so callers only ever see a
     * value or null. For example, an extension of {"a":"b"} with key "a" returns "b".
     */
    public static String getRemoteValueFromExtBusiness(EIMConversation conversation, String key) {
        String value = null;
        try {
            if (conversation != null && !TextUtils.isEmpty(key)) {
                String property = conversation.getRemoteExtFromBussiness("");
                if (!TextUtils.isEmpty(property)) {
                    JSONObject jsonObject = JSON.parseObject(property);
                    if (jsonObject != null) {
                        value = jsonObject.getString(key);
                    }
                }
            }
        } catch (Throwable e) {}
        return value;
    }
}
