package com.baidu.lbs.xinlingshou.im.chat.launcher;

/**
 * 页面样式配置
 *
 */
public class PageStyle {

    // 普通样式
    public static String STYLE_NORMAL = "normal";

    // 弹出样式
    public static String STYLE_POPUP = "popup";

}
