/*
 * Builds an RSA-encrypted certificate string for a cuid. It refreshes the native AES rules, takes
 * the current time in seconds and derives a mixed key from the cuid and that time. It then packs
 * the AES key, time, cuid and mixed key into a CertModel, serialises it to JSON and encrypts the
 * JSON with one shared WMRSAHelper.
 */
package com.baidu.lbs.waimai.antispam;

import com.baidu.lbs.waimai.antispam.model.CertModel;
import com.baidu.lbs.waimai.antispam.utils.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 反作弊证书生成类
 */

public class CertificationHelper {
    /**
     * 版本号
     */
    private static final String sdkVersion = "1.2.1";
    /**
     * RSA加解密工具类
     */
    private static WMRSAHelper mRSAHelper = new WMRSAHelper();

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static String getCertString(String cuid) {
        if (PatchProxy.isSupport(new Object[]{cuid}, null, changeQuickRedirect, true, 945, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cuid}, null, changeQuickRedirect, true, 945, new Class[]{String.class}, String.class);
        } else {
            WMAESHelper.initAESKey();
            // Keeps the first 10 digits of the millisecond clock, which for a 13-digit value is
            // whole seconds.
            String timeStamp = (System.currentTimeMillis() + "").substring(0, 10);
            String mix_aes_key = WMAESHelper.getMIXAESKey(cuid, timeStamp);
            CertModel cert = new CertModel(WMAESHelper.getAesKey(), timeStamp, cuid, mix_aes_key);
            return mRSAHelper.encrypt(JsonUtils.toJson(cert));
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
