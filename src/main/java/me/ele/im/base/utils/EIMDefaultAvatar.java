/*
 * Maps avatar strings that contain a known outdated default image address to the matching current
 * default, leaving every other value as it is.
 */
package me.ele.im.base.utils;

import android.text.TextUtils;

public class EIMDefaultAvatar {
    private static final String NEW_KNIGHT_DEFAULT_AVATAR_KEY_WORD = "https://gw.alicdn.com/imgextra/i2/O1CN012pRgyt1spKDnnN2DI_!!6000000005815-2-tps-120-120.png";
    private static final String OLD_KNIGHT_DEFAULT_AVATAR_KEY_WORD_1 = "https://gw.alicdn.com/imgextra/i4/O1CN01au2I1N1Jg9baKHLAa_!!6000000001057-0-tps-279-279.jpg";
    private static final String OLD_KNIGHT_DEFAULT_AVATAR_KEY_WORD_2 = "https://gw.alicdn.com/imgextra/i1/O1CN0198uUGU1YDxSUAvHTf_!!6000000003026-0-tps-243-243.jpg";
    private static final String OLD_KNIGHT_DEFAULT_AVATAR_KEY_WORD_3 = "https://gw.alicdn.com/imgextra/i3/O1CN01aFixFh28yyHfKZy4l_!!6000000008002-0-tps-120-120.jpg";


    private static final String NEW_SHOP_DEFAULT_KEY_WORD = "https://img.alicdn.com/imgextra/i1/O1CN01IFnGIy1shzsuiCnZO_!!6000000005799-2-tps-136-136.png";
    private static final String OLD_SHOP_DEFAULT_KEY_WORD = "https://gw.alicdn.com/imgextra/i2/O1CN01MB9cCX1MvDRfTLg9s_!!6000000001496-2-tps-135-136.png";

    private static final String NEW_SERVICE_DEFAULT_KEY_WORD = "https://tpsservice-files-inner.cn-hangzhou.oss-cdn.aliyun-inc.com/images/resources/14b4818c262d667a353227e5d831f251-88-88.jpg";
    /**
     * Holds the same address as the new service default, so a match yields that bare address.
     */
    private static final String OLD_SERVICE_DEFAULT_KEY_WORD = "https://tpsservice-files-inner.cn-hangzhou.oss-cdn.aliyun-inc.com/images/resources/14b4818c262d667a353227e5d831f251-88-88.jpg";

    public static String replaceDefaultAvatar(String avatar) {
        // Null or empty input is returned as given rather than mapped to a default.
        if (TextUtils.isEmpty(avatar)) return avatar;

        // Matching is by substring, and the checks run knight, then service, then shop. On a hit
        // the whole input is replaced by the constant, so any text around the matched address,
        // such as a query suffix, is dropped.
        if (avatar.contains(OLD_KNIGHT_DEFAULT_AVATAR_KEY_WORD_1) || avatar.contains(OLD_KNIGHT_DEFAULT_AVATAR_KEY_WORD_2) || avatar.contains(OLD_KNIGHT_DEFAULT_AVATAR_KEY_WORD_3)) {
            return NEW_KNIGHT_DEFAULT_AVATAR_KEY_WORD;
        } else if (avatar.contains(OLD_SERVICE_DEFAULT_KEY_WORD)) {
            return NEW_SERVICE_DEFAULT_KEY_WORD;
        } else if (avatar.contains(OLD_SHOP_DEFAULT_KEY_WORD)) {
            return NEW_SHOP_DEFAULT_KEY_WORD;
        }

        return avatar;
    }
}
