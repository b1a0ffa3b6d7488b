/*
 * Answers whether Android runtime permissions are granted and starts requests for them, returning
 * handler objects that carry the request details for follow-up. checkPermission decides one
 * permission by platform level. Anything below API 23 counts as granted. On 23 and above,
 * write-settings and overlay are checked through Settings, and the rest through the support
 * library's self-check, with a manufacturer check on some ROMs before API 29.
 * filterDeniedPermissions runs that check over a list, and checkPermissions and the isGranted
 * overloads build on it or on checkPermission.
 */
package com.valravel.ebai.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.valravel.ebai.permission.definitions.OnCanceledListener;
import com.valravel.ebai.permission.handlers.AlertHandler;
import com.valravel.ebai.permission.handlers.RequestHandler;
import com.valravel.ebai.permission.handlers.SpecialPermissionRequestHandler;
import com.valravel.ebai.permission.utils.DialogUtils;

import java.lang.reflect.Method;
import java.util.Arrays;

import me.ele.ebai.logger.Logger;
import me.ele.privacy.error.InvokeOriginalMethodException;

import p.r.o.x.y.PrivacyApi;

/**
 * 权限申请的实际工具修饰
 */

public class PermissionCompat {

  /**
   * Tag under which every debug line of this class is logged through Logger.
   */
  protected final static String TAG = "permission";
  private static final ArrayMap<String, Integer> PERMISSION_MAPPING = new ArrayMap<>();
  private static Method sMethod;

  static {
    PERMISSION_MAPPING.put(Manifest.permission.READ_PHONE_STATE, 51);
    PERMISSION_MAPPING.put(Manifest.permission.CAMERA, 26);
    PERMISSION_MAPPING.put(Manifest.permission.ACCESS_COARSE_LOCATION, 0);
    PERMISSION_MAPPING.put(Manifest.permission.ACCESS_FINE_LOCATION, 1);
    PERMISSION_MAPPING.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 60);
    PERMISSION_MAPPING.put(Manifest.permission.READ_EXTERNAL_STORAGE, 59);
    PERMISSION_MAPPING.put(Manifest.permission.CALL_PHONE, 13);
    PERMISSION_MAPPING.put(Manifest.permission.WRITE_SETTINGS, 23);
    PERMISSION_MAPPING.put(Manifest.permission.WAKE_LOCK, 40);
    PERMISSION_MAPPING.put(Manifest.permission.VIBRATE, 3);
    PERMISSION_MAPPING.put(Manifest.permission.SYSTEM_ALERT_WINDOW, 24);
    PERMISSION_MAPPING.put(Manifest.permission.RECORD_AUDIO, 27);
    PERMISSION_MAPPING.put(Manifest.permission.READ_CONTACTS, 4);
  }

  /**
   * @param context     用于检测权限的 context
   * @param permissions 详细的权限字符串数组
   * @return 每个权限的检测结果，0 表示已授权，-1 表示被拒绝
   */
  public static ArrayMap<String, Integer> checkPermissions(Context context, @NonNull String... permissions) {
    // Refreshes the app label first so that explanation texts built from it name the installed
    // app.
    PermissionExplain.updateAppName(context);
    // Passing false keeps granted entries too, so on API 23 and above the map has one entry per
    // distinct permission. Below that level it is empty because nothing is checked, so read a
    // missing key as granted.
    return filterDeniedPermissions(context, false, permissions);
  }

  /**
   * @param context    用于检测权限的 context
   * @param permission 当个权限的详细字符串
   * @return 0 表示已授权，-1 表示被拒绝
   */
  @TargetApi(Build.VERSION_CODES.BASE)
  public static int checkPermission(final Context context, @NonNull final String permission) {
    PermissionExplain.updateAppName(context);
    Logger.t(TAG).d("#checkPermission: " +
            "context = [" + context + "], " +
            "permission = [" + permission + "]");
    // The Context must already be non-null, since updateAppName reads it before this check.
    if (permission == null) {
      throw new IllegalArgumentException("permission should not be null !");
    }
    // Only used on API 23 and above, where apps targeting below 23 are checked through
    // PermissionChecker instead of the runtime self-check.
    final int targetSDKVersion = context.getApplicationInfo().targetSdkVersion;

    // Both branches below API 23 report granted without asking the system, so every result under
    // level 23 is PERMISSION_GRANTED.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) { //19以下
      return PackageManager.PERMISSION_GRANTED;
    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // >18, <23
      return PackageManager.PERMISSION_GRANTED;
    } else { // 23 >= x
      if (targetSDKVersion < Build.VERSION_CODES.M) {
        // 0 and -1 match PERMISSION_GRANTED and PERMISSION_DENIED, so callers can compare against
        // those constants on every branch.
        return (PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) ? 0 : -1;
      } else if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
        // These two special permissions are not granted through the runtime dialog, so their state
        // comes from Settings.System.canWrite and Settings.canDrawOverlays.
        return Settings.System.canWrite(context) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
      }else if(Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)){

        return Settings.canDrawOverlays(context) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
      } else {
        //逐权限检测
        int state = ActivityCompat.checkSelfPermission(context, permission);
        // A denial from the support library is final; only a granted result goes on to the checks
        // below.
        if (state == PackageManager.PERMISSION_DENIED) {
          return PackageManager.PERMISSION_DENIED;
        }
        // On API 29 and above the second self-check decides. Below it, ROMs flagged by
        // Manufacturer.isAbnormalRom get the answer from Manufacturer.isGranted, and all others
        // keep the granted state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          return ActivityCompat.checkSelfPermission(context, permission);
        } else if (Manufacturer.isAbnormalRom()) {
          return Manufacturer.isGranted(context, permission) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        } else {
          return PackageManager.PERMISSION_GRANTED;
        }
      }
    }
  }

  public static ArrayMap<String, Integer> filterDeniedPermissions(Context context,
                                                                  boolean isOnlyDeniedPermissions, @NonNull String... permissions) {
    // Keyed by permission, so a permission passed twice appears once.
    ArrayMap<String, Integer> deniedPermissions = new ArrayMap<>();

    // Null or empty input yields an empty map, which isGranted reads as all granted.
    if (permissions == null || permissions.length == 0) {
      return deniedPermissions;
    }

    Logger.t(TAG).d("#filterDeniedPermissions: " +
            "context = [" + context + "], " +
            "isOnlyDeniedPermissions = [" + isOnlyDeniedPermissions + "], " +
            "permissions = [" + Arrays.toString(permissions) + "]");

    // Below API 23 no permission is checked and the map stays empty.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) { //19以下
      return deniedPermissions;
    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // >18, <23
      return deniedPermissions;
    } else { // 23 >= x
      for (String permission : permissions) {
        int state = checkPermission(context, permission);
        // With isOnlyDeniedPermissions true, granted permissions are left out. For example, CAMERA
        // denied and CALL_PHONE granted gives {CAMERA=-1}; with false it also holds CALL_PHONE=0.
        if (state == PackageManager.PERMISSION_DENIED) {
          deniedPermissions.put(permission, PackageManager.PERMISSION_DENIED);
        } else if (state == PackageManager.PERMISSION_GRANTED && !isOnlyDeniedPermissions) {
          deniedPermissions.put(permission, PackageManager.PERMISSION_GRANTED);
        }
      }
    }
    Logger.t(TAG).d("filterDeniedPermissions result : " + deniedPermissions.toString());
    return deniedPermissions;
  }

  // 若全部被授权，则返回true。
  @TargetApi(Build.VERSION_CODES.BASE)
  public static boolean isGranted(final Context context, @NonNull String... permissions) {
    // True when no permission was reported denied, which includes null or empty input and any
    // device below API 23.
    return filterDeniedPermissions(context, true, permissions).isEmpty();
  }

  @Deprecated
  public static boolean isGranted(Activity activity, @NonNull String... permissions) {
    return filterDeniedPermissions(activity, true, permissions).isEmpty();
  }

  @Deprecated
  @TargetApi(Build.VERSION_CODES.BASE)
  public static boolean isGranted(final Activity activity, @NonNull String permission) {
    // Checks the single permission directly, without the list filter.
    return checkPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
  }

  @TargetApi(Build.VERSION_CODES.BASE)
  public static RequestHandler requestPermissions(Activity activity, int requestCode, @NonNull String... permissions) {
    ActivityCompat.requestPermissions(activity, permissions, requestCode);
    // The handler is built from the application context, the request code and the same permissions
    // passed to the system request.
    return new RequestHandler(activity.getApplicationContext(), requestCode, permissions);
  }

  @TargetApi(Build.VERSION_CODES.BASE)
  public static RequestHandler requestPermissions(Fragment fragment, int requestCode, @NonNull String... permissions) {
    requestPermissionsCompat(fragment, permissions, requestCode);
    // Unlike the Activity overload, the handler gets the fragment's own context rather than the
    // application context.
    return new RequestHandler(fragment.getContext(), requestCode, permissions);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static boolean canWriteSettings(Context context) {
    return SettingsCompat.canWriteSettings(context);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static SpecialPermissionRequestHandler requestSystemSettingPermission(Activity activity, int mCode) {
    // Returns null when the app can already write settings, and again below API 23 where no
    // settings screen is opened, so callers must null-check the handler.
    if (SettingsCompat.canWriteSettings(activity)) {
      return null;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
      // The package: URI opens the write-settings page for this app only; its result returns to
      // the activity under mCode, the same code stored in the handler.
      intent.setData(Uri.parse("package:" + activity.getPackageName()));
      activity.startActivityForResult(intent, mCode);
      return new SpecialPermissionRequestHandler(activity, mCode, Manifest.permission.WRITE_SETTINGS);
    }
    return null;
  }


  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static boolean canDrawOverlays(Context context) {
    return SettingsCompat.canDrawOverlays(context);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static SpecialPermissionRequestHandler requestSystemAlertWindowPermission(Activity activity, int mCode) {
    // Same flow as requestSystemSettingPermission, for the draw-over-other-apps page: null when
    // already allowed or below API 23.
    if (SettingsCompat.canDrawOverlays(activity)) {
      return null;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
      intent.setData(Uri.parse("package:" + activity.getPackageName()));
      activity.startActivityForResult(intent, mCode);
      return new SpecialPermissionRequestHandler(activity, mCode, Manifest.permission.SYSTEM_ALERT_WINDOW);
    }
    return null;
  }





  public static AlertHandler alertDirectly(Activity activity, String permission, String message, int mCode, OnCanceledListener listener) {
    // Wraps the single permission in an array for DialogUtils, which builds the dialog from it,
    // the message, mCode and the cancel listener; AlertHandler keeps that dialog with the
    // activity, code and permission.
    return new AlertHandler(DialogUtils.getDialog(activity, new String[]{permission}, message, mCode, listener), activity, mCode, permission);
  }


  // 优先走隐私合规接口，失败时回退到 Fragment 自身的申请方法
  private static void requestPermissionsCompat(Fragment fragment, String[] permissions, int requestCode) {
    // Only InvokeOriginalMethodException switches to Fragment.requestPermissions; any other
    // exception from PrivacyApi reaches the caller.
    try {
        PrivacyApi.requestPermissions(fragment, permissions, requestCode);
    } catch (InvokeOriginalMethodException invokeOriginal) {
        fragment.requestPermissions(permissions, requestCode);
    }
  }
}
