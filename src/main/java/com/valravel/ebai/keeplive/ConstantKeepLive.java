/*
 * Holds the default poll period in seconds and the preference key that overrides it.
 */
package com.valravel.ebai.keeplive;

public class ConstantKeepLive {

    /**
     * 默认通知点的间隔周期
     */
    public static final int DEFAULT_NOTICE_PERID = 30;

    /**
     * 轮询间隔
     */
    public static final String CONFIG_POLL_INTERVAL_SECOND = "poll_interval_second";
}
