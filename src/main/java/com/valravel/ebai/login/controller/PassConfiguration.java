/*
 * Holds the settings built through the nested Builder: protocol, host, port, channel, platform,
 * device id, debug and encryption flags, timeouts and retry limit. The Builder starts from
 * defaults and each setter returns the builder for chaining. build() refuses an empty platform and
 * then copies every field into a new PassConfiguration. After building, only the platform can
 * change, through setPlatform. PassManager keeps one instance and uses its Context to reach the
 * preference cache.
 */
package com.valravel.ebai.login.controller;

import android.content.Context;
import android.text.TextUtils;

public class PassConfiguration {

    /** context*/
    private Context mContext;

    /** 接口协议 */
    private String mProtocol;
    /** 接口地址 */
    private String mHost;
    /** 接口端口 */
    private int mPort;
    /** 渠道标识 */
    private String mChannel;
    /** 平台标示 */
    private String mPlatform;
    /** 是否开启日志和调试 */
    private boolean mDebug;
    /** 是否加密 */
    private boolean mEncrypt;
    /** 请求超时设置 */
    private int mReadTimeout;
    /**
     * Connect timeout, default 30000 from the Builder, kept apart from the read timeout, which
     * defaults to 15000.
     */
    private int mConnectTimeout;
    /** 失败重试次数 */
    private int mRetryLimit;
    /** 设备标识 */
    private String mCuid;

    /**
     * Copies every Builder field. Calling this public constructor directly skips the non-empty
     * platform check that build() performs.
     */
    public PassConfiguration(Builder builder) {
        mContext = builder.mContext;
        mProtocol = builder.mProtocol;
        mHost = builder.mHost;
        mPort = builder.mPort;
        mChannel = builder.mChannel;
        mPlatform = builder.mPlatform;
        mDebug = builder.mDebug;
        mReadTimeout = builder.mReadTimeout;
        mConnectTimeout = builder.mConnectTimeout;
        mRetryLimit = builder.mRetryLimit;
        mCuid = builder.mCuid;
        mEncrypt = builder.mEncrypt;
    }

    public Context getContext() {
        return mContext;
    }

    public String getProtocol() {
        return mProtocol;
    }

    public String getHost() {
        return mHost;
    }

    public int getPort() {
        return mPort;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getPlatform() {
        return mPlatform;
    }

    /**
     * Unlike build(), this setter does no check, so the platform can become null or empty after
     * construction.
     */
    public void setPlatform(String platform) {
        this.mPlatform = platform;
    }

    public String getCuid() {
        return mCuid;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getRetryLimit() {
        return mRetryLimit;
    }

    public boolean isEncrypt() {
        return mEncrypt;
    }

    // 建造者
    public static class Builder {
        /**
         * Kept as given; PassManager hands it to PassCache, which uses it to open the preferences
         * file.
         */
        private Context mContext;

        private String mHost = "login.example";
        /**
         * Defaults apply when a setter is not called: https on port 443, channel android,
         * encryption on, debug off and three retries.
         */
        private String mProtocol = "https";
        private int mPort = 443;
        private String mChannel = "android";
        /**
         * Platform and cuid have no default; platform must be set before build() or it throws.
         */
        private String mPlatform;
        private String mCuid;
        private boolean mDebug = false;
        private boolean mEncrypt = true;
        private int mReadTimeout = 15000;
        private int mConnectTimeout = 30000;
        private int mRetryLimit = 3;

        public Builder(Context context) {
            mContext = context;
        }

        /** 设备标识 **/
        public Builder cuid(String cuid) {
            mCuid = cuid;
            return this;
        }

        /** 重试次数 **/
        public Builder retryLimit(int retryLimit) {
            // No range check; any int, including zero or a negative value, is stored as given.
            mRetryLimit = retryLimit;
            return this;
        }

        /** 连接超时时间设置 **/
        public Builder connectTimeout(int connectTimeout) {
            mConnectTimeout = connectTimeout;
            return this;
        }

        /** 请求超时时间设置 **/
        public Builder readTimeout(int readTimeout) {
            mReadTimeout = readTimeout;
            return this;
        }

        /** 协议 **/
        public Builder protocol(String protocol) {
            mProtocol = protocol;
            return this;
        }

        /** 接口地址 **/
        public Builder host(String host) {
            mHost = host;
            return this;
        }

        /** 端口 **/
        public Builder port(int port) {
            mPort = port;
            return this;
        }

        /** 渠道标识 **/
        public Builder channel(String channel) {
            mChannel = channel;
            return this;
        }

        /** 平台标示 **/
        public Builder platform(String platform) {
            mPlatform = platform;
            return this;
        }

        /** 日志开关 **/
        public Builder debug(boolean debug) {
            mDebug = debug;
            return this;
        }

        /** 加密 **/
        public Builder encrypt(boolean encrypt) {
            mEncrypt = encrypt;
            return this;
        }

        /** 构建 **/
        public PassConfiguration build() {
            // TextUtils.isEmpty treats null and "" alike, so new Builder(ctx).build() without
            // platform(...) throws IllegalArgumentException.
            if (TextUtils.isEmpty(mPlatform)) {
                throw new IllegalArgumentException("platform can not be null, please initialize them.");
            }
            return new PassConfiguration(this);
        }
    }
}
