package com.baidu.lbs.xinlingshou.gloable;

/**
 * App-wide keys and switches. The switches start at the defaults that OrangeConfigManager applies
 * when the remote config has no value, and OrangeConfigManager overwrites them on each sync.
 */
public class DuConstant {
    /** Settings key of the raw shop user info JSON that ShopInfoNewManager saves. */
    public static final String KEY_SHOP_USER_INFO = "key_shop_user_info";
    /** Settings key of the device's umid. */
    public static final String UMID_VALUE = "umid_value";

    /** Update checks go through the MTL update kit. */
    public static boolean useMtlUpdate = true;
    /** How many unread messages one poll fetches. */
    public static int pollUnreadMsgCount = 50;
    public static boolean pollUnreadMsgs = true;
    public static boolean pollAutoState = true;
    public static boolean pollTabCount = true;
    public static boolean updateTabCountByMsg = true;
    public static boolean pollShopStatus = true;
    public static boolean tabCountDemote = true;
    /** Whether the signed-in shop may pull unread messages; "all" shops by default. */
    public static boolean isGetUnreadMsgDemoteShop = true;
}
