/*
 * Carries navigation-bar and status-bar settings for a web view page. alpha and webViewOriginY are
 * boxed, so an absent value stays null instead of becoming zero.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class NarBarConfig implements Serializable {
    public Float alpha;
    public String closeColor;
    public String backColor;
    public String disableNav;
    public String statusBarStyle;
    public String titleColor;
    public String useStatusBar;
    public String leftButton1ImageBase64; // 第一个按钮
    public String leftButton2ImageBase64; //第二个按钮
    public String backgroudColor; // 导航栏的背景颜色
    public Integer webViewOriginY; // webview的Y轴偏移量
}
