/*
 * Two public mutable static flags, both starting true, that any code can read or change at run
 * time.
 */
package com.baidu.lbs.xinlingshou.flutter.router;

/**
 * Flutter 页面跳转开关
 */

public class FlutterSwitch {
  public static boolean isToFlutterAPIPage = true;
  public static boolean isToFlutterDevice = true;
}
