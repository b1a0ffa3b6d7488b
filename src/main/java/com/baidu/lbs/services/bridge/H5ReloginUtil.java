package com.baidu.lbs.services.bridge;

/**
 * The earlier web view that asked for a new sign-in, so that its page gets the answer afterwards;
 * null until a page asks.
 */
public class H5ReloginUtil {
    public static BaseShopKeeperWebView mBaseShopKeeperWebView = null;
}
