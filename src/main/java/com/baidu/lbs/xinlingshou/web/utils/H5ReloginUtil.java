/*
 * Holds one EbWebView in a public mutable static field that starts as null.
 */
package com.baidu.lbs.xinlingshou.web.utils;

import com.baidu.lbs.xinlingshou.web.webview.EbWebView;

public class H5ReloginUtil {
    public static EbWebView mBaseShopKeeperWebView = null;
}
