/*
 * Keeps the explanation text shown for each permission, with the app's display name inserted, and
 * merges the texts for one request into a single dialog message. A map subclass formats each text
 * with APP_NAME at the moment it is stored, so prepare must run again whenever the name changes.
 * updateAppName does both steps, and PermissionCompat calls it before each check.
 */
package com.valravel.ebai.permission;

import android.Manifest;
import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PermissionExplain {

  /**
   * Default label until updateAppName replaces it with the label the package manager reports for
   * the installed app.
   */
  static String APP_NAME = "零售商家版";

  /**
   * Null values are stored unformatted, leaving those permissions without text so getExplain skips
   * them. Any other value is a String.format pattern, so a literal percent sign must be written
   * %%.
   */
  private static HashMap<String, String> permissionsExplainMap = new HashMap<String, String>() {
    @Override
    public String put(String key, String value) {
      return super.put(key, value == null ? null : String.format(value, APP_NAME));
    }
  };

  static {
    // Fills the map once with the default name when the class loads.
    prepare();
  }

  public static void updateAppName(Context context) {
    // Texts already stored still hold the old name, which is why prepare runs right after.
    APP_NAME = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    // This overwrites every key prepare defines, so an addExplain text for one of those keys is
    // replaced on each update. Texts for other keys keep the name that was current when they were
    // added.
    prepare();
  }

  public static String getExplain(String permissions[], String dialogMessage) {
    if (permissions == null || permissions.length == 0) {
      return null;
    }
    // A set drops identical texts: READ_PHONE_STATE plus READ_CALL_LOG share one text and give a
    // single paragraph. HashSet order is not the input order.
    Set<String> explains = new HashSet<>();
    for (int i = 0; i < permissions.length; i++) {
      String permission = permissions[i];
      if (permission == null) {
        continue;
      }
      String explain = permissionsExplainMap.get(permission);
      if (explain == null) {
        continue;
      }
      explains.add(explain);
    }

    StringBuilder builder = new StringBuilder();
    if (explains.size() > 0) {
      Iterator<String> iterator = explains.iterator();
      String temp = iterator.next();
      builder.append(temp);
      while (iterator.hasNext()) {
        String s = iterator.next();
        // Paragraphs are separated by a blank line.
        builder.append("\n\n");
        builder.append(s);
      }
    }

    // Falls back to the caller's dialogMessage when no permission had a text, for example only
    // READ_CONTACTS, which maps to null.
    return builder.length() == 0 ? dialogMessage : builder.toString();
  }

  public static void addExplain(String permission, String explain) {
    // Formatted with the APP_NAME current at this call; replaces any text already stored for the
    // permission.
    permissionsExplainMap.put(permission, explain);
  }

  static void prepare() {
    permissionsExplainMap.put(Manifest.permission.READ_PHONE_STATE, "为了正常使用自动接单、提示音播放，保证账号安全等功能，请您允许%s获取电话权限。");
    permissionsExplainMap.put(Manifest.permission.CALL_PHONE, "为了正常拨打用户、骑手、业务经理等电话，请您允许%s获取电话权限。");
    permissionsExplainMap.put(Manifest.permission.READ_CALL_LOG, "为了正常使用自动接单、提示音播放，保证账号安全等功能，请您允许%s获取电话权限。");
    permissionsExplainMap.put(Manifest.permission.WRITE_CALL_LOG, "为了正常使用自动接单、提示音播放，保证账号安全等功能，请您允许%s获取电话权限。");
    permissionsExplainMap.put(Manifest.permission.USE_SIP, "为了正常使用自动接单、提示音播放，保证账号安全等功能，请您允许%s获取电话权限。");
    permissionsExplainMap.put(Manifest.permission.PROCESS_OUTGOING_CALLS, "为了正常使用自动接单、提示音播放，保证账号安全等功能，请您允许%s获取电话权限。");
    permissionsExplainMap.put("com.android.voicemail.permission.ADD_VOICEMAIL", "为了正常使用自动接单、提示音播放，保证账号安全等功能，请您允许%s获取电话权限。");
    permissionsExplainMap.put(Manifest.permission.ACCESS_FINE_LOCATION, "为了正常使用设置门店地理位置、配送范围、自配送轨迹上报等功能，请您允许%s获取地理位置权限，并选择始终允许。");
    permissionsExplainMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, "为了正常使用设置门店地理位置、配送范围、自配送轨迹上报等功能，请您允许%s获取地理位置权限，并选择始终允许。");
    permissionsExplainMap.put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, "为了正常使用设置门店地理位置、配送范围、自配送轨迹上报等功能，请您允许%s获取地理位置权限，并选择始终允许。");
    permissionsExplainMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, "为了实现图片、数据缓存或应用升级更新，降低流量消耗，请您允许%s获取存储权限。");
    permissionsExplainMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "为了实现图片、数据缓存或应用升级更新，降低流量消耗，请您允许%s获取存储权限。");
    permissionsExplainMap.put(Manifest.permission.CAMERA, "为了正常使用扫描条形码，上传图片等功能，请您允许%s获取相机权限。");
    permissionsExplainMap.put(Manifest.permission.READ_CALENDAR, "请您允许%s获取日历权限。");
    permissionsExplainMap.put(Manifest.permission.WRITE_CALENDAR, "请您允许%s获取日历权限。");
    permissionsExplainMap.put(Manifest.permission.RECORD_AUDIO, "请您允许%s获取麦克风权限。");
    permissionsExplainMap.put(Manifest.permission.READ_CONTACTS, null);
    permissionsExplainMap.put(Manifest.permission.WRITE_CONTACTS, null);
    permissionsExplainMap.put(Manifest.permission.READ_SMS, null);
    permissionsExplainMap.put(Manifest.permission.SEND_SMS, null);
    permissionsExplainMap.put(Manifest.permission.RECEIVE_MMS, null);
    permissionsExplainMap.put(Manifest.permission.RECEIVE_SMS, null);
    permissionsExplainMap.put(Manifest.permission.RECEIVE_WAP_PUSH, null);
    permissionsExplainMap.put(Manifest.permission.GET_ACCOUNTS, null);
    permissionsExplainMap.put(Manifest.permission.BODY_SENSORS, null);
    permissionsExplainMap.put("android.permission.READ_CELL_BROADCASTS", null);
  }
}
