/*
 * Resolves a device identifier that stays the same across calls and restarts. It tries each source
 * in order: an in-memory cache, a preferences entry, the system settings store, a preferences
 * entry keyed by a hash of the IMEI-like value and the Android ID, and then an AES-encrypted,
 * Base64 file. Only when every source is empty does it create a new MD5 from those values plus a
 * random UUID. getIMEI supplies the IMEI-like half of that key. The static fields are shared by
 * all methods and filled lazily, so the first call must pass a usable Context. An id found in a
 * later source is copied back into the earlier ones, so later lookups stop sooner.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.data.SPUtils;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AESUtils;
import com.valravel.ebai.util.AppEnvUtils;
import com.valravel.ebai.util.Base64Utils;
import com.valravel.ebai.util.MD5Utils;
import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.UUID;

import p.r.o.x.y.PrivacyDevice;

public final class DeviceIdUtil {
    /**
     * When this is set and supports a method's id string, each method below hands its arguments to
     * it and returns that result instead of running its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private final static String TAG = "DeviceIdUtil";
    private static final boolean DEBUG = false;
    /**
     * Preferences key under which getIMEI caches the IMEI-like value, so it is looked up only
     * once.
     */
    private static final String BD_SETTING_KEY = "bd_setting_i";
    private static final String DEVICE_ID_KEY = "com.baidu.deviceid";
    /**
     * Passed as both the key and the second argument of AESUtils for the .cuid file; changing it
     * leaves existing files undecryptable, which loadDeviceIdFromFile reports as an empty id.
     */
    private static final String CIPHER_KEY = "YOUR_AES_KEY_16B";
    /**
     * Resolved against AppEnvUtils.getAvailableFilePath(), so the file lives outside the
     * preferences store and can outlast it.
     */
    private static final String CUID_FILE_PATH = "baidu/.cuid";

    private static String imei = "";
    private static String deviceId = "";
    /**
     * Set only by the file and creation steps, and read before the hashed preferences key in the
     * second fallback.
     */
    private static String fallbackDeviceId = "";
    private static SPUtils prefs = null;

    private DeviceIdUtil() {
    }

    /**
     * cuid获取逻辑
     *
     * @param context 上下文
     * @return String 返回id
     */
    public static String getDeviceID(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "413181592")) {
            return (String) $ipChange.ipc$dispatch("413181592", new Object[]{context});
        }

        if (prefs == null) {
            prefs = new SPUtils(context, "sp_waimai_cuid");
        }

        String androidId;
        // The Android ID is cached in SharedPrefManager; an empty cached value triggers a fresh
        // read, whose result is stored even if it is empty.
        if (!TextUtils.isEmpty(SharedPrefManager.getInstance().getString("android_id", ""))) {
            androidId = SharedPrefManager.getInstance().getString("android_id", "");
        } else {
            androidId = com.valravel.ebai.util.DeviceUtils.getAndroidId();
            SharedPrefManager.getInstance().putString("android_id", androidId);
        }

        try {
            if (TextUtils.isEmpty(imei)) {
                imei = prefs.getString(BD_SETTING_KEY);
            }
            if (TextUtils.isEmpty(imei)) {
                imei = getIMEI(context);
            }
        } catch (Exception e) {
            String cuid = MD5Utils.getMD5String(("com.baidu" + androidId)
                    .getBytes(), true);
            return cuid;
        }

        // The local copy shadows the static field, so each success below assigns
        // DeviceIdUtil.deviceId explicitly; a cached value skips the whole lookup.
        String deviceId = DeviceIdUtil.deviceId;
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = prefs.getString(DEVICE_ID_KEY);

            //第一次读system备份区，若有则快速响应
            try {
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = PrivacyDevice.getSystemString(context.getContentResolver(), DEVICE_ID_KEY);
                }
            } catch (Exception e) {
                // Failures reading system settings are only printed, and resolution falls through
                // to the next source.
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(deviceId)) {
                prefs.putString(DEVICE_ID_KEY, deviceId);
                DeviceIdUtil.deviceId = deviceId;
            }

            //第二次做些防备，以imei+androidid为key读sp存储
            String key = null;
            if (TextUtils.isEmpty(deviceId)) {

                // MD5 of a fixed prefix, the IMEI-like value and the Android ID, so the same pair
                // always maps to the same preferences key; an empty IMEI still produces a key.
                key = MD5Utils.getMD5String(("com.baidu" + imei + androidId).getBytes(), true);
                //from memory
                if (!TextUtils.isEmpty(fallbackDeviceId)) {
                    deviceId = fallbackDeviceId;
                } else {
                    deviceId = prefs.getString(key);
                }

                if (!TextUtils.isEmpty(deviceId)) {
                    prefs.putString(DEVICE_ID_KEY, deviceId);
                    // The file is written as well, so the id survives the preferences store being
                    // cleared.
                    saveDeviceIdToFile(imei, deviceId);
                    DeviceIdUtil.deviceId = deviceId;
                }
            }

            //第三次做些防备，读.cuid的文件存储

            if (TextUtils.isEmpty(deviceId)) {
                // Returns an empty string when imei is empty or the file is missing, unreadable or
                // belongs to another IMEI.
                deviceId = loadDeviceIdFromFile(imei);
                if (!TextUtils.isEmpty(deviceId)) {
                    // Restores the hashed-key entry as well, so the next resolution stops at the
                    // second fallback.
                    prefs.putString(key, deviceId);
                    prefs.putString(DEVICE_ID_KEY, deviceId);
                    DeviceIdUtil.deviceId = deviceId;
                    fallbackDeviceId = deviceId;
                }
            }

            //创建device id
            if (TextUtils.isEmpty(deviceId)) {
                String uuid = UUID.randomUUID().toString();
                // The random UUID makes each newly created id unique, even for the same IMEI and
                // Android ID, unless a stored copy survives to be found first.
                deviceId = MD5Utils.getMD5String((imei + androidId + uuid).getBytes(), true);

                prefs.putString(key, deviceId);
                prefs.putString(DEVICE_ID_KEY, deviceId);
                saveDeviceIdToFile(imei, deviceId);
                DeviceIdUtil.deviceId = deviceId;
                fallbackDeviceId = deviceId;
            }
        }
        return deviceId;
    }

    /**
     * Despite the name, the value comes from preferences and then UTDevice.getUtdid; when both are
     * empty it returns "" and stores nothing, so the next call tries again.
     */
    public static String getIMEI(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-164858047")) {
            return (String) $ipChange.ipc$dispatch("-164858047", new Object[]{context});
        }

        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        if (prefs == null) {
            prefs = new SPUtils(context, "sp_waimai_cuid");
        }

        imei = prefs.getString(BD_SETTING_KEY);
        if (TextUtils.isEmpty(imei)) {
            // 默认使用utdid
            if (TextUtils.isEmpty(imei)) {
                imei = UTDevice.getUtdid(context);
            }

            if (TextUtils.isEmpty(imei)) {
                imei = "";
            } else {
                prefs.putString(BD_SETTING_KEY, imei);
            }
        }
        return imei;
    }

    private static String loadDeviceIdFromFile(String imei) {
        if (AndroidInstantRuntime.support($ipChange, "425247777")) {
            return (String) $ipChange.ipc$dispatch("425247777", new Object[]{imei});
        }
        // The file content is tied to a specific IMEI, so with no IMEI there is nothing to match
        // against.
        if (TextUtils.isEmpty(imei)) {
            return "";
        }

        String deivceId = "";

        File file = new File(AppEnvUtils.getAvailableFilePath(), CUID_FILE_PATH);

        try {

            //先读取原有的。再检查是否存在。
            FileReader fileReader = new FileReader(file);
            BufferedReader reader = new BufferedReader(fileReader);
            StringBuilder builder = new StringBuilder();
            String tmpStr = "";
            while ((tmpStr = reader.readLine()) != null) {
                builder.append(tmpStr + "\r\n");
            }
            reader.close();


            // Reverses saveDeviceIdToFile: decode the Base64 text, then decrypt it with the same
            // key and IV.
            byte[] decrypted = AESUtils.decrypt(CIPHER_KEY, CIPHER_KEY, Base64Utils.decode(builder.toString().getBytes()));

            String decryptString = new String(decrypted);

            String[] strs = decryptString.split("=");
            // The text must be exactly "imei=id"; for example "u1=abc" with imei "u1" yields
            // "abc", while a different IMEI or an extra "=" in the text yields "".
            if (strs != null && strs.length == 2 && imei.equals(strs[0])) {
                deivceId = strs[1];
            }

        } catch (Exception e) {

        }

        // Still "" if any read, decode or decrypt step threw, because the catch swallows it.
        return deivceId;
    }

    private static void saveDeviceIdToFile(String imei, String deviceId) {
        if (AndroidInstantRuntime.support($ipChange, "1369268189")) {
            $ipChange.ipc$dispatch("1369268189", new Object[]{imei, deviceId});
            return;
        }
        //不存储
        if (TextUtils.isEmpty(imei)) {
            // Saving is skipped for an empty IMEI, to match the load step, which refuses an empty
            // IMEI.
            return;
        }

        // Stored as "imei=deviceId" so that loading can reject a file written for another IMEI.
        deviceId = imei + "=" + deviceId;

        File file = new File(AppEnvUtils.getAvailableFilePath(), CUID_FILE_PATH);

        try {

            //创建目录
            new File(file.getParent()).mkdirs();

            // The parent directories are created just before this (the result is ignored); append
            // is false, so the file always holds a single entry.
            FileWriter fileWriter = new FileWriter(file, false);

            byte[] bytes = AESUtils.encrypt(CIPHER_KEY, CIPHER_KEY, deviceId.getBytes());
            // The ciphertext is Base64-encoded so it can be written as text by the FileWriter.
            String content = Base64Utils.encode(bytes, "utf-8");

            fileWriter.write(content);

            fileWriter.flush();
            fileWriter.close();
        } catch (Exception e) {

        }
    }
}
