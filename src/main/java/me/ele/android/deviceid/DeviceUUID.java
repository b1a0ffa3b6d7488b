/*
 * Produces a device identifier in UUID form and caches it in a static field for the life of the
 * process. get delegates to getDeviceUUID, which on the first call looks up a stored ID: on
 * Android M and later only in SharedPreferences, and before M also in a system setting and in a
 * file on external storage. If no ID is found, or the stored one fails UUIDUtils.match, it builds
 * a name-based UUID from device data and saves it to the same stores. Errors while reading or
 * writing the setting or the file are ignored, so those two stores are best effort.
 */
package me.ele.android.deviceid;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.UUID;

import p.r.o.x.y.PrivacyDevice;

/**
 * 设备ID生成类
 * deviceUuid的生成策略
 * 1.deviceUuid不为空，且能匹配UUID的正则表达式，说明已生成过。
 * 2.获取之前生成过的deviceUuid
 * 1).android6.0以前
 * 在不需要获取权限的条件下，直接通过 SharedPreferences 获取。
 * 如果无法获取到deviceUuid，则如2所示，调用resolveDeviceId方法
 * 在需要获取权限的情况下，无法依赖权限组件，不能去请求SDCARD权限。
 * 只能用已有的权限，通过手机状态和其他信息生成deviceUuid.
 * 2).android 6.0以后
 * 直接通过 SharedPreferences 获取，如果无法获取，则重新生成
 */
public class DeviceUUID {
    /**
     * 连字符
     */
    private static final String SEPARATOR = "-";
    /**
     * 取模
     */
    private static final int DIGIT_MOD = 10;
    /**
     * 存放deviceid的SharedPreferences的名称
     */
    private static final String PREFS_NAME = "me.ele.foundation";
    /**
     * 存放的deviceid的SharedPreferences的key，也是系统Setting存储设备ID的key
     */
    private static final String DEVICE_ID_KEY = "me.ele.foundation.device_id";
    /**
     * 在sdcard下的公共路径
     */
    private static final String SECURITY_DIR = "/.security";
    /**
     * 存储deviceid的文件
     */
    private static final String CONFIG_FILE_NAME = ".config";

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private DeviceUUID() {
    }

    /**
     * Process-wide cache guarded by the synchronized getDeviceUUID; once it is non-empty, every
     * later call returns it without touching storage, whatever prefs name or key is passed.
     */
    private static String deviceUuid;

    /**
     * 获取设备的UUID
     *
     * @param context
     * @return
     */
    public static String get(Context context) {
        // Uses the class's own preferences file and key; the same key also names the system
        // setting used before M.
        return getDeviceUUID(context, PREFS_NAME, DEVICE_ID_KEY);
    }

    /**
     * 具体实现UUID的获取逻辑
     *
     * @param context
     * @param PREFS_NAME   dc info preferences name
     * @param DEVICE_ID_KEY device uuid key.
     * @return
     */
    public static synchronized String getDeviceUUID(Context context, String PREFS_NAME, String DEVICE_ID_KEY) {
        // Only an empty cache triggers lookup, so a failed attempt that leaves it null is retried
        // on the next call.
        if (TextUtils.isEmpty(deviceUuid)) {
            Context appContext = context.getApplicationContext();
            // Without an application context nothing can be read, and the cache (still null or
            // empty) is returned as is.
            if (appContext == null) {
                return deviceUuid;
            }
            SharedPreferences sp = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // On M and later only SharedPreferences is consulted, because resolveDeviceId's
            // fallbacks depend on storage and settings access.
            if (isMarshmallowOrLater()) {
                // above Marshmallow
                deviceUuid = sp.getString(DEVICE_ID_KEY, "");
            } else {
                deviceUuid = resolveDeviceId(appContext, sp, DEVICE_ID_KEY);
            }
            // A missing value and a value that fails UUIDUtils.match are treated the same way:
            // both are replaced by a freshly generated ID.
            if (TextUtils.isEmpty(deviceUuid) || !UUIDUtils.match(deviceUuid)) {
                deviceUuid = generateUUID(appContext);
                // generateUUID returns null only when no seed bytes were built, and in that case
                // nothing is persisted.
                if (!TextUtils.isEmpty(deviceUuid)) {
                    if (isMarshmallowOrLater()) {
                        // above Marshmallow
                        sp.edit().putString(DEVICE_ID_KEY, deviceUuid).apply();
                    } else {
                        // Before M the new ID is copied to all three stores, so it can be
                        // recovered later even if the preferences are cleared.
                        persistDeviceId(appContext, sp, DEVICE_ID_KEY, deviceUuid);
                    }
                }
            }
        }
        return deviceUuid;
    }

    /**
     * 当在Android6.0以下时，辅助生成UUID的逻辑
     *
     * @param context
     * @param sp
     * @param DEVICE_ID_KEY
     * @return
     */
    private static String resolveDeviceId(Context context, SharedPreferences sp, String DEVICE_ID_KEY) {
        // Returns the first non-empty value in this order: preferences, then the system setting,
        // then the external-storage file, or null or empty if none has one.
        String deviceId = null;
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return deviceId;
        }
        deviceId = sp.getString(DEVICE_ID_KEY, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PrivacyDevice.getSystemString(appContext.getContentResolver(),
                    DEVICE_ID_KEY);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = readIdFromSdcard(appContext);
        }
        // A value found in the setting or the file is copied into preferences, so the next lookup
        // is served from the first source.
        if (!TextUtils.isEmpty(deviceId)) {
            sp.edit().putString(DEVICE_ID_KEY, deviceId).apply();
        }
        return deviceId;
    }

    /**
     * 从sdcard读取deviceUUID
     *
     * @param context
     * @return
     */
    private static String readIdFromSdcard(Context context) {
        // Without read access it returns null and the file is not opened.
        final boolean isReadPermissionOk = PermissionUtil.canReadFromSdcard(context);
        String deviceUrid = null;
        if (isReadPermissionOk) {
            File outputpath = new File(Environment.getExternalStorageDirectory(), SECURITY_DIR);
            File config = new File(outputpath, CONFIG_FILE_NAME);
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(config)));
                // Only the first line is read; writeIdToSdcard writes the ID with no line break,
                // so this line is the whole ID.
                deviceUrid = reader.readLine();
            } catch (IOException e) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return deviceUrid;
    }

    /**
     * 当前是否不低于android M
     *
     * @return
     */
    private static boolean isMarshmallowOrLater() {
        // True on API 23 (Marshmallow) and later; this decides both which lookup path and which
        // seed builder is used.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 生成deviceid
     *
     * @param context
     * @return
     */
    private static String generateUUID(Context context) {
        String result = null;
        byte[] seeds = null;
        try {
            // in android M, READ_PHONE_STATE is not granted as default,so we should avoid
            // Telephony.getDeviceId
            if (isMarshmallowOrLater()) {
                seeds = getSecretAfterM(context);
            } else {
                seeds = buildSeedBytes(context);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (seeds != null) {
            // nameUUIDFromBytes always maps the same bytes to the same version-3 UUID. The
            // M-and-later seed can therefore reproduce an earlier ID, while the pre-M seed
            // contains a random UUID and yields a new ID each time.
            UUID uuid = UUID.nameUUIDFromBytes(seeds);
            result = uuid.toString();
        }

        return result;
    }

    /**
     * 把device id写到sharedpreference和setting
     *
     * @param context
     * @param sp
     * @param DEVICE_ID_KEY
     * @param deviceId
     */
    private static void persistDeviceId(Context context, SharedPreferences sp, String DEVICE_ID_KEY, String deviceId) {
        // Preferences are written first and without any permission check, so they hold the ID even
        // if the later writes fail.
        sp.edit().putString(DEVICE_ID_KEY, deviceId).apply();
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return;
        }
        // The system setting is written only when the app is allowed to modify settings, and any
        // exception from the write is ignored.
        if (PermissionUtil.canWriteSetting(appContext)) {
            try {
                Settings.System.putString(appContext.getContentResolver(),
                        DEVICE_ID_KEY, deviceId);
            } catch (Exception e) {
            }
        }
        writeIdToSdcard(deviceId, appContext);

    }

    /**
     * 写入deviceid到sdcard
     *
     * @param deviceId
     * @param context
     */
    private static void writeIdToSdcard(String deviceId, Context context) {
        final boolean isWritePermissionOk = PermissionUtil.canWriteToSdcard(context);
        if (isWritePermissionOk) {
            File outputpath = new File(Environment.getExternalStorageDirectory(), SECURITY_DIR);
            // If the directory is missing and cannot be created, the method gives up silently.
            if (!outputpath.exists()) {
                if (!outputpath.mkdirs()) {
                    return;
                }
            }
            File config = new File(outputpath, CONFIG_FILE_NAME);
            PrintWriter writer =null;
            try {
                // PrintWriter(File) truncates any existing file, so the file holds only the latest
                // ID.
                writer = new PrintWriter(config);
                writer.print(deviceId);
            } catch (Exception e) {
            }
            finally {
                if(writer!=null){
                    writer.close();
                }
            }

        }
    }

    /**
     * 生成UUID的种子byte[]
     *
     * @param context
     */
    private static byte[] buildSeedBytes(Context context) throws UnsupportedEncodingException {
        // Four parts joined with hyphens. A null phone ID or ANDROID_ID is appended as the text
        // "null", and the final random UUID makes every seed unique.
        StringBuffer deviceIdBuff = new StringBuffer()
                // readPhoneDeviceId中，可能有permission，获取不了
                .append(readPhoneDeviceId(context))
                .append(SEPARATOR)
                .append(getBuildFingerprint())
                .append(SEPARATOR)
                .append(getAndroidId(context))
                .append(SEPARATOR)
                .append(UUID.randomUUID().toString());

        return deviceIdBuff.toString().getBytes("UTF-8");
    }

    /**
     * get secret for android platform
     *
     * @param context
     * @return
     */
    static byte[] getSecretAfterM(Context context) {
        // A null ANDROID_ID is appended as "null". If reflection throws partway through, the
        // fields appended so far are still used as the seed.
        StringBuilder builder = new StringBuilder();
        builder.append(getAndroidId(context));
        try {
            appendBuildFields(Build.class, builder);
            appendBuildFields(Build.VERSION.class, builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converted with the platform default charset, unlike the explicit UTF-8 used in
        // buildSeedBytes.
        return builder.toString().getBytes();
    }

    /**
     * 将class的fields生成的string_buff
     *
     * @param clazz
     * @param building
     * @throws Exception
     */
    private static void appendBuildFields(Class<?> clazz, StringBuilder building) throws Exception {
        // Each declared field adds a line "name:value". Strings are appended as they are, arrays
        // are joined with commas, and any other type (for example an int) leaves just "name:".
        Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) {
            f.setAccessible(true);
            building.append(f.getName());
            building.append(":");
            // The instance argument is ignored when reading static fields, so passing the Class
            // object works for them.
            Object object = f.get(clazz);
            if (object instanceof String) {
                building.append(object);
            } else if (object instanceof Object[]) {
                // For example, an array holding "a" and "b" appends "a,b".
                final String join = TextUtils.join(",", (Object[]) object);
                building.append(join);
            }
            building.append("\n");
        }
    }

    /**
     * 利用IMEI来初始化id的一部分
     *
     * @param context
     */
    private static String readPhoneDeviceId(Context context) {

        String deviceId = null;
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return deviceId;
        }
        // Without READ_PHONE_STATE the phone ID is skipped and null is returned.
        if (PermissionUtil.checkPermission(appContext, Manifest.permission
                .READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) appContext
                    .getSystemService(Context
                            .TELEPHONY_SERVICE);
            deviceId = PrivacyDevice.getDeviceId
                    (telephonyManager);

        }
        return deviceId;
    }

    /**
     * 获取设备的Finger Print
     *
     * @return
     */
    private static String getBuildFingerprint() {
        // Each term below adds the last decimal digit of a field's length; for example, a BRAND of
        // length 12 adds "2". With 14 terms, the result is always 16 characters long.
        final String head = "35";

        // digits derived from the lengths of several Build fields
        return head + Build.BOARD.length() % DIGIT_MOD
                + Build.BOARD.length() % DIGIT_MOD
                + Build.BRAND.length() % DIGIT_MOD
                + Build.CPU_ABI.length() % DIGIT_MOD
                + Build.DEVICE.length() % DIGIT_MOD
                + Build.DISPLAY.length() % DIGIT_MOD
                + Build.HOST.length() % DIGIT_MOD
                + Build.ID.length() % DIGIT_MOD
                + Build.MANUFACTURER.length() % DIGIT_MOD
                + Build.MODEL.length() % DIGIT_MOD
                + Build.PRODUCT.length() % DIGIT_MOD
                + Build.TAGS.length() % DIGIT_MOD
                + Build.TYPE.length() % DIGIT_MOD
                + Build.USER.length() % DIGIT_MOD;
    }

    /**
     * 获取设备的ANDROID_ID
     *
     * @param context
     * @return
     */
    private static String getAndroidId(Context context) {
        // Returns null when no application context is available; otherwise returns the value
        // PrivacyDevice.getSecureString gives for Settings.Secure.ANDROID_ID.
        String androidId = null;
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return androidId;
        }
        androidId = PrivacyDevice.getSecureString(
                appContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        return androidId;
    }

}
