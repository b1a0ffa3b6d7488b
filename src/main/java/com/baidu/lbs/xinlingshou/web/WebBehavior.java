/*
 * Declares the actions a page host provides, such as showing, hiding and customising the title and
 * navigation bars, closing the page and opening further screens. Methods that take a
 * WVCallBackContext are handed the caller's callback context together with any JSONObject
 * parameters.
 */
package com.baidu.lbs.xinlingshou.web;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.baidu.lbs.xinlingshou.model.NarBarConfig;

import org.json.JSONObject;

public interface WebBehavior {
    void clearNaviBarRightItem(boolean clear);

    void closePage();

    void customTitleBarItem(JSONObject params);

    void firstOperateDismiss(WVCallBackContext callback);

    String getCustomTitle();

    void hideTitleBar();

    void openShopNotice();

    void resetTitleBarColor(boolean enabled, String color);

    void setCustomTitle(String title);

    void setNarBarConfig(NarBarConfig config);

    void setNavbarLeftItemConfig(String name, String value);

    void showTitleBar();

    void startQrScanner(WVCallBackContext callback);

    void takePhoto(JSONObject params, WVCallBackContext callback);

    void toBindPhonePage(JSONObject params, WVCallBackContext callback);
}
