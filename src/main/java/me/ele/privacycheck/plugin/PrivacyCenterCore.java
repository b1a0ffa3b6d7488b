/*
 * Maps web-facing auth type names to AuthType values, each AuthType to a fixed list of Android
 * permissions, and a permission to an AuthStatus and then to an integer code. requestAuthStatus
 * ties these together: it picks the first permission in the type's list that the app's manifest
 * requests, then checks that permission at runtime. The manifest's requested permissions are
 * loaded into the shared static set and reused by later lookups. openAuthSettings separately sends
 * the user to this app's system details screen.
 */
package me.ele.privacycheck.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 隐私中心：权限状态监测核心
 */
public class PrivacyCenterCore {
    private transient static IpChange $ipChange;
    private static final String TAG = "PrivacyCenterCore";
    /**
     * Filled by loadRequestedPermissions from the package's declared permissions. While it is
     * empty (not yet loaded, or loading added nothing) the next lookup tries to load it again.
     */
    private static final Set<String> requestedPermissions = new HashSet<>();

    /**
     * Package-private, so no instance can be made outside this package; every member is static.
     */
    PrivacyCenterCore() {
    }

    public synchronized static void openAuthSettings(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1707578142")) {
            ipChange.ipc$dispatch("-1707578142", new Object[]{context});
            return;
        }
        // The package: URI built from this app's package name opens the application details
        // settings on this app's own page. Exceptions from startActivity reach the caller.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static AuthStatus requestAuthStatus(Context context, AuthType authTypes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1673896010")) {
            return (AuthStatus) ipChange.ipc$dispatch("1673896010", new Object[]{context, authTypes});
        }
        AuthStatus ret = AuthStatus.UNKNOWN;
        // A type with an empty permission list stays UNKNOWN without touching the package manager;
        // examples are SENSORS below KITKAT_WATCH and any type the switch does not list. Otherwise
        // the first manifest-requested permission is checked. If the manifest requests none of
        // them, the permission is null and getAuthStatus also answers UNKNOWN.
        if (getPermissionByAuthType(authTypes).size() > 0) {
            ret = PrivacyCenterCore.getAuthStatus(context, getValidPermissionByAuthType(context, authTypes));
        }

        return ret;
    }

    /**
     * 字符串转认类型枚举
     *
     * @param authTypes 认证字符类型
     */
    public static AuthType getAuthStatusByStringName(String authTypes) throws PrivacyCenterException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-262067856")) {
            return (AuthType) ipChange.ipc$dispatch("-262067856", new Object[]{authTypes});
        }
        // Matching is exact and case-sensitive, and only these five names map. "Camera" or any
        // other name throws PrivacyCenterException with ERROR_CODE_UN_SUPPORTED_TYPE, and a null
        // name throws NullPointerException from the string switch.
        switch (authTypes) {
            case "album": {
                return AuthType.ALBUM;
            }
            case "contact": {
                return AuthType.CONTACTS;
            }
            case "location": {
                return AuthType.LOCATION;
            }
            case "recorder": {
                return AuthType.MICROPHONE;
            }
            case "camera": {
                return AuthType.CAMERA;
            }
            default: {
                throw new PrivacyCenterException(authTypes + " is not support now.", PrivacyCenterException.ErrorCode.ERROR_CODE_UN_SUPPORTED_TYPE);
            }
        }
    }

    /**
     * 根据AuthStatus返回状态码：1 允许；-1 状态未知；其余 -3
     */
    public static int getAuthStatusCodeByEnum(AuthStatus authStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1321782101")) {
            return ((Integer) ipChange.ipc$dispatch("-1321782101", new Object[]{authStatus})).intValue();
        }
        // A null status throws NullPointerException in the enum switch, and any constant not
        // listed falls through to -3.
        switch (authStatus) {
            case GRANTED:
                return 1;
            case FIRST_TIME_OR_NEVER_AGAIN:
            case SHOULD_SHOW_RATIONALE:
            case UNKNOWN:
                return -1;
            default: {
                return -3;
            }
        }
    }

    public static List<String> getPermissionByAuthType(AuthType authTypes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1826531630")) {
            return (List<String>) ipChange.ipc$dispatch("1826531630", new Object[]{authTypes});
        }
        // Returns a new list on each call. Its order matters because getValidPermissionByAuthType
        // takes the first entry the manifest requests. STORAGE and ALBUM share one list.
        List<String> permissionRequestList = new ArrayList<>();
        switch (authTypes) {
            case STORAGE:
            case ALBUM: {
                // READ_EXTERNAL_STORAGE is added only from API 16 (JELLY_BEAN) on, so on older
                // devices WRITE_EXTERNAL_STORAGE is the only entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    permissionRequestList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                permissionRequestList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            }

            case LOCATION: {
                permissionRequestList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                permissionRequestList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            }
            case MICROPHONE: {
                permissionRequestList.add(Manifest.permission.RECORD_AUDIO);
                break;
            }
            case CALENDAR: {
                permissionRequestList.add(Manifest.permission.READ_CALENDAR);
                permissionRequestList.add(Manifest.permission.WRITE_CALENDAR);
                break;
            }
            case CAMERA: {
                permissionRequestList.add(Manifest.permission.CAMERA);
                break;
            }
            case CONTACTS: {
                permissionRequestList.add(Manifest.permission.READ_CONTACTS);
                permissionRequestList.add(Manifest.permission.WRITE_CONTACTS);
                permissionRequestList.add(Manifest.permission.GET_ACCOUNTS);
                break;
            }
            case PHONE: {
                permissionRequestList.add(Manifest.permission.READ_PHONE_STATE);
                permissionRequestList.add(Manifest.permission.CALL_PHONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    permissionRequestList.add(Manifest.permission.READ_CALL_LOG);
                    permissionRequestList.add(Manifest.permission.WRITE_CALL_LOG);
                }
                permissionRequestList.add(Manifest.permission.ADD_VOICEMAIL);
                permissionRequestList.add(Manifest.permission.USE_SIP);
                permissionRequestList.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
                break;
            }
            case SENSORS: {
                // Below API 20 (KITKAT_WATCH) the list stays empty, so requestAuthStatus answers
                // UNKNOWN for SENSORS.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    permissionRequestList.add(Manifest.permission.BODY_SENSORS);
                }
                break;
            }
            case SMS: {
                permissionRequestList.add(Manifest.permission.SEND_SMS);
                permissionRequestList.add(Manifest.permission.RECEIVE_SMS);
                permissionRequestList.add(Manifest.permission.READ_SMS);
                permissionRequestList.add(Manifest.permission.RECEIVE_WAP_PUSH);
                permissionRequestList.add(Manifest.permission.RECEIVE_MMS);
                break;
            }
            // Any AuthType constant not named above gets an empty list.
            default: {
                break;
            }

        }
        return permissionRequestList;
    }

    /**
     * 根据AuthType 获取一个已注册的应用权限
     *
     * @param context context
     * @param type    type
     * @return permission
     */
    public static String getValidPermissionByAuthType(Context context, AuthType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "907274801")) {
            return (String) ipChange.ipc$dispatch("907274801", new Object[]{context, type});
        }
        String returnPermission = null;
        // Loads the manifest set before the lookup, so the very first call can already find a
        // match.
        loadRequestedPermissions(context);
        List<String> permissions = getPermissionByAuthType(type);
        // Checks in list order and stops at the first match. For LOCATION with only
        // ACCESS_COARSE_LOCATION declared, ACCESS_FINE_LOCATION misses and ACCESS_COARSE_LOCATION
        // is returned. If neither is declared, the result is null.
        for (String permission : permissions) {
            if (requestedPermissions.contains(permission)) {
                Log.d(TAG, "Get permission by auth type: " + permission);
                returnPermission = permission;
                break;
            }
        }
        return returnPermission;
    }

    private synchronized static void loadRequestedPermissions(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "297866750")) {
            ipChange.ipc$dispatch("297866750", new Object[]{context});
            return;
        }
        // Once the set holds entries, later calls return here without querying the package manager
        // again; synchronized keeps concurrent first calls from filling it twice.
        if (!requestedPermissions.isEmpty()) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // If requestedPermissions is null, Arrays.asList throws and the catch logs it, leaving
            // the set empty. Catching Throwable keeps any lookup failure from reaching callers.
            String[] permissions = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            requestedPermissions.addAll(Arrays.asList(permissions));

        } catch (Throwable e) {
            Log.e(TAG, "Update requested permissions error:" + e.getMessage());
        }
    }

    public static AuthStatus getAuthStatus(Context context, String permission) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-620623915")) {
            return (AuthStatus) ipChange.ipc$dispatch("-620623915", new Object[]{context, permission});
        }
        // Runtime checks run only from API 23 (M). Earlier versions answer UNKNOWN, as do a null
        // context and a null or empty permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context == null) {
                return AuthStatus.UNKNOWN;
            }
            if (TextUtils.isEmpty(permission)) {
                return AuthStatus.UNKNOWN;
            }
            // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED. Only a grant
            // maps to GRANTED; every other result maps to UNKNOWN, which getAuthStatusCodeByEnum
            // turns into -1.
            int ret = context.checkSelfPermission(permission);
            if (ret == PackageManager.PERMISSION_GRANTED) {
                return AuthStatus.GRANTED;
            }
            if (ret == PackageManager.PERMISSION_DENIED) {
                return AuthStatus.UNKNOWN;
            }
            return AuthStatus.UNKNOWN;
        }
        return AuthStatus.UNKNOWN;

    }

}
