/*
 * Builds ARGB color ints from a parsed color string and an alpha fraction in 0..1 scaled to
 * 0..255.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.graphics.Color;

public class ColorUtils {
  public static int transformColor(float alpha, String color) {
    int a = (int) (alpha * 255);

    try {
      float[] hsv = new float[3];
      //解析颜色成 hsv
      Color.colorToHSV(Color.parseColor(color), hsv);
      return Color.HSVToColor(a, hsv);
    } catch (Throwable ignored) {
      //遇到异常时不处理透明度，直接解析原颜色
      return Color.parseColor(color);
    }
  }

  /**
   * Replaces the parsed color's own alpha: alpha 0.5 with "#FF0000" gives 127 << 24 | 0xFF0000,
   * that is 0x7FFF0000.
   */
  public static int transformColorV2(float alpha, String color) {
    int c = Color.parseColor(color);

    return (int) (alpha * 255) << 24
        | Color.red(c) << 16
        | Color.green(c) << 8
        | Color.blue(c);
  }
}
