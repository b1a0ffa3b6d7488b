/*
 * Maps the device's Build.BRAND, and for two brands Build.MANUFACTURER, to a BrandEnum, then picks
 * a notification channel id and name for that brand. getChannel depends on getBrand. The
 * is...Series checks test BRAND on their own, so they can differ from getBrand; for example, only
 * isVIVOSeries accepts IQOO.
 */
package com.valravel.ebai.baselib.utils;

import android.os.Build;

import com.valravel.ebai.baselib.model.ChannelModel;

public class NotificationUtil {
    public static final String CHANNEL_ID_XIAOMI = "mipush|com.baidu.lbs.xinlingshou|high_system";
    public static final String CHANNEL_ID_HUAWEI = "OrderNoticeChannel";
    public static final String CHANNEL_ID_PRIVACY = "ElemeRetailChannel";
    public static final String CHANNEL_ID_DEFAULT = "DefaultChannel";

    public static final String CHANNEL_NAME_HUAWEI = "商家订单提醒";
    public static final String CHANNEL_SYSTEM_DEFAULT = "系统默认通道";

    public static final String CHANNEL_NAME_OPERATE = "运营服务通知";
    public static final String CHANNEL_GROUP_NAME = "商家经营";

    public static final String CHANNEL_SYSTEM_DEFAULT_ID = "Heytap PUSH";
    public static final String CHANNEL_GROUP_ID = "shopkeeper_operate";

    /**
     * Checks run top to bottom, the first match wins, and case is ignored; a null BRAND matches
     * none of them because equalsIgnoreCase returns false for null.
     */
    public static BrandEnum getBrand() {
        String brand = Build.BRAND;
        if ("Huawei".equalsIgnoreCase(brand) || "HONOR".equalsIgnoreCase(brand)) {
            return BrandEnum.HUAWEI;
        }
        if ("vivo".equalsIgnoreCase(brand)) {
            return BrandEnum.VIVO;
        }
        // ONEPLUS and REALME devices are grouped with OPPO here.
        if ("OPPO".equalsIgnoreCase(brand) || "ONEPLUS".equalsIgnoreCase(brand) || "REALME".equalsIgnoreCase(brand)) {
            return BrandEnum.OPPO;
        }
        if ("Xiaomi".equalsIgnoreCase(brand) || "Redmi".equalsIgnoreCase(brand)) {
            return BrandEnum.XIAOMI;
        }
        if ("Meizu".equalsIgnoreCase(brand)) {
            return BrandEnum.MEIZU;
        }
        if ("samsung".equalsIgnoreCase(brand)) {
            return BrandEnum.SAMSUNG;
        }
        if ("smartisan".equalsIgnoreCase(brand)) {
            return BrandEnum.SMARTISAN;
        }
        if ("LeEco".equalsIgnoreCase(brand)) {
            return BrandEnum.LEECO;
        }
        if ("Lenovo".equalsIgnoreCase(brand)) {
            return BrandEnum.LENOVO;
        }
        if ("oneplus".equalsIgnoreCase(brand)) {
            return BrandEnum.ONEPLUS;
        }
        // Sony and LG are matched on the manufacturer rather than the brand.
        if ("Sony".equalsIgnoreCase(Build.MANUFACTURER)) {
            return BrandEnum.SONY;
        }
        if ("LG".equalsIgnoreCase(Build.MANUFACTURER)) {
            return BrandEnum.LG;
        }
        if ("Coolpad".equalsIgnoreCase(brand)) {
            return BrandEnum.COOLPAD;
        }
        if ("ZTE".equalsIgnoreCase(brand)) {
            return BrandEnum.ZTE;
        }
        if ("HTC".equalsIgnoreCase(brand)) {
            return BrandEnum.HTC;
        }
        // Any brand that is not listed, including a null BRAND, ends here.
        return BrandEnum.OTHER;
    }

    /**
     * Only Xiaomi, the Huawei group, the OPPO group and vivo have their own branches, and every
     * other brand gets the default id. For example, a Redmi phone on API 30
     * (Build.VERSION_CODES.R) gets CHANNEL_ID_DEFAULT, while on API 29 it gets CHANNEL_ID_XIAOMI.
     */
    public static ChannelModel getChannel() {
        BrandEnum brandEnum = getBrand();
        if (brandEnum == BrandEnum.XIAOMI) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return new ChannelModel(CHANNEL_ID_DEFAULT, CHANNEL_NAME_OPERATE);
            } else {
                return new ChannelModel(CHANNEL_ID_XIAOMI, CHANNEL_NAME_OPERATE);
            }
        } else if (brandEnum == BrandEnum.HUAWEI) {
            // Honor devices also land here, because getBrand maps HONOR to HUAWEI. This is the
            // only branch whose name is not CHANNEL_NAME_OPERATE.
            return new ChannelModel(CHANNEL_ID_HUAWEI, CHANNEL_NAME_HUAWEI);
        } else if (brandEnum == BrandEnum.OPPO) {
            return new ChannelModel(CHANNEL_ID_PRIVACY, CHANNEL_NAME_OPERATE);
        } else if (brandEnum == BrandEnum.VIVO) {
            return new ChannelModel(CHANNEL_ID_DEFAULT, CHANNEL_NAME_OPERATE);
        }
        return new ChannelModel(CHANNEL_ID_DEFAULT, CHANNEL_NAME_OPERATE);
    }

    public static boolean isOPPOSeries() {
        String brand = Build.BRAND;
        return "OPPO".equalsIgnoreCase(brand) || "ONEPLUS".equalsIgnoreCase(brand) || "REALME".equalsIgnoreCase(brand);
    }

    /**
     * Unlike getBrand, which matches only "vivo", this also accepts IQOO.
     */
    public static boolean isVIVOSeries() {
        String brand = Build.BRAND;
        return "VIVO".equalsIgnoreCase(brand) || "IQOO".equalsIgnoreCase(brand);
    }

    public static boolean isXiaomiSeries() {
        String brand = Build.BRAND;
        return "Xiaomi".equalsIgnoreCase(brand) || "redmi".equalsIgnoreCase(brand);
    }

    public static boolean isHuaweiSeries() {
        String brand = Build.BRAND;
        return "huawei".equalsIgnoreCase(brand) || "honor".equalsIgnoreCase(brand);
    }

    /**
     * Honor devices also pass isHuaweiSeries; this check picks out the Honor brand alone.
     */
    public static boolean isHonorSeries() {
        String brand = Build.BRAND;
        return "honor".equalsIgnoreCase(brand);
    }
}
