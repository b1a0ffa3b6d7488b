/*
 * Converts layout sizes from attribute values into device pixels or into rpx, where 750 rpx span
 * the screen width. String values are handled by suffix: rpx, px (scaled by screen density), em
 * (scaled by a base font size and then treated as rpx), and bare numbers taken as rpx. MUSValue
 * inputs are routed to the numeric or the string path by their type. Screen width and density come
 * from the view helper using the application held in the environment, so that application must be
 * set before any conversion.
 */
package com.taobao.android.weex_framework.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.taobao.android.weex_framework.MUSEnvironment;
import com.taobao.android.weex_framework.MUSValue;

/**
 * convert size from something like rpx/em/px to pixel
 */
public class MUSSizeUtil {
  /**
   * convert rpx to pixel.
   *
   * @param rpx the value we get from attrs
   */
  public static float attrIntRpxToPixel(int rpx) {
    // Scales by screen width over 750; for example 100 rpx on a 1080-pixel-wide screen gives 100 *
    // 1080 / 750 = 144 pixels.
    return rpx * (float) MUSViewUtil.getScreenWidth(MUSEnvironment.sApp) / 750;
  }

  public static float attrIntRpxToPixel(Integer rpx) {
    if (rpx == null) {
      throw new IllegalArgumentException("Attr null");
    }
    return attrIntRpxToPixel(rpx.intValue());
  }

  /**
   * convert rpx to pixel.
   *
   * @param rpx the value we get from attrs
   */
  public static float attrFloatRpxToPixel(float rpx) {
    return rpx * (float) MUSViewUtil.getScreenWidth(MUSEnvironment.sApp) / 750;
  }

  public static float attrFloatRpxToPixel(Float rpx) {
    if (rpx == null) {
      throw new IllegalArgumentException("Attr null");
    }
    return attrFloatRpxToPixel(rpx.floatValue());
  }

  /**
   * convert something like rpx/em/px to pixel.
   *
   * @param value the value we get from attrs
   * @return the pixel
   */
  public static float attrStringToPixel(String value) {
    return attrStringToPixel(value, 1);
  }

  public static float attrStringToPixel(String value, float baseFont) {
    if (TextUtils.isEmpty(value)) {
      throw new IllegalArgumentException("value is empty or null");
    }
    // Suffixes are matched on trailing characters. Values of two characters or fewer skip these
    // checks and must parse as plain numbers, so a bare "px" throws NumberFormatException.
    if (value.length() > 2) {
      char end = value.charAt(value.length() - 1);
      char start = value.charAt(value.length() - 2);
      if (end == 'x' && start == 'p') {
        if (value.length() > 3 && value.charAt(value.length() - 3) == 'r') {
          return parseSimpleFloat(value.substring(0, value.length() - 3));
        } else {
          // px is multiplied by density rather than passed through, so 10px on a density-3 screen
          // gives 30 pixels.
          float v = Float.parseFloat(value.substring(0, value.length() - 2));
          float density = MUSViewUtil.getScreenDensity(MUSEnvironment.sApp);
          return v * density;
        }
      } else if (end == 'm' && start == 'e' && value.length() > 3) {
        float base = getRemFromValue(value);
        return attrFloatRpxToPixel(base * baseFont);
      } else {
        // plain number, treated as rpx
        return parseSimpleFloat(value);
      }
    } else {
      // short plain number, treated as rpx
      return parseSimpleFloat(value);
    }
  }

  public static float attrStringToRpx(String value) {
    return attrStringToRpx(value, 1);
  }

  public static float attrStringToRpx(String value, float baseFont) {
    if (TextUtils.isEmpty(value)) {
      throw new IllegalArgumentException("value is empty or null");
    }
    if (value.length() > 2) {
      char end = value.charAt(value.length() - 1);
      char start = value.charAt(value.length() - 2);
      if (end == 'x' && start == 'p') {
        if (value.length() > 3 && value.charAt(value.length() - 3) == 'r') {
          return Float.parseFloat(value.substring(0, value.length() - 3));
        } else {
          float v = Float.parseFloat(value.substring(0, value.length() - 2));
          Application app = MUSEnvironment.sApp;
          // Inverts the pixel conversion: 10px at density 3 on a 1080-pixel-wide screen gives 10 *
          // 750 * 3 / 1080, about 20.83 rpx, which converts back to 30 pixels.
          return v * 750.0f * MUSViewUtil.getScreenDensity(app) / (float) MUSViewUtil.getScreenWidth(app);
        }
      } else if (end == 'm' && start == 'e' && value.length() > 3) {
        float base = getRemFromValue(value);
        return base * baseFont;
      } else {
        // plain number, already rpx
        return Float.parseFloat(value);
      }
    } else {
      // short plain number, already rpx
      return Float.parseFloat(value);
    }
  }

  private static float getRemFromValue(String value) {
    return Float.parseFloat(value.substring(0, value.length() - 3));
  }

  /**
   * convert something like rpx/em/px to pixel.
   *
   * @param value the value we get from attrs
   * @return the pixel
   */
  public static float attrMUSValueToPixel(MUSValue value) {
    return attrMUSValueToPixel(value, 1);
  }

  /**
   * Numeric values are taken as rpx, strings go through suffix parsing with the given base font,
   * and any other type throws.
   */
  public static float attrMUSValueToPixel(MUSValue value, float baseFont) {
    if (value == null) {
      throw new IllegalArgumentException("value is null");
    }
    // 2 and 3 are numeric types, 4 is a string
    switch (value.getType()) {
      case 2:
      case 3:
        return attrFloatRpxToPixel(value.convertToFloat());
      case 4:
        return attrStringToPixel(value.getStringValue(), baseFont);
      default:
        throw new IllegalArgumentException("Float can't parse from attr value type: " + value.toString());
    }
  }

  private static float parseSimpleFloat(String value) {
    float num = Float.parseFloat(value);
    num = attrFloatRpxToPixel(num);
    return num;
  }

  /**
   * Divides by the display density, so 30 pixels at density 3 give 10 dp.
   */
  public static float px2dipf(Context context, int pxValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return pxValue / scale;
  }

  public static float pxf2dipf(Context context, float pxf) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return pxf / scale;
  }

  public static float dpToPX(Context context, float dp) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return dp * scale;
  }

  /**
   * Same formula as the px branch of attrStringToRpx; 360 dp at density 3 on a 1080-pixel-wide
   * screen gives 360 * 750 * 3 / 1080 = 750 rpx, the full width.
   */
  public static float dpToRpx(Context context, float dp) {
    final int width = MUSViewUtil.getScreenWidth(context);
    final float density = MUSViewUtil.getScreenDensity(context);
    return dp * 750f * density / width;
  }

  // Intentionally does nothing; calling it loads this class.
  public static void preloadClass() {

  }
}
