// Stand-in for the push connection kit (accs): settings of one push client, by tag.
package com.taobao.accs;

public class AccsClientConfig {
    public static final String[] DEFAULT_CENTER_HOSTS = {"", "", ""};
    public static int mEnv;

    private String appKey;
    private String appSecret;
    private int configEnv;
    private boolean disableChannel;
    private boolean quickReconnect;
    private String tag = "default";

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public int getConfigEnv() {
        return configEnv;
    }

    public boolean isDisableChannel() {
        return disableChannel;
    }

    public boolean isQuickReconnect() {
        return quickReconnect;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private final AccsClientConfig config = new AccsClientConfig();

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder setConfigEnv(int env) {
            config.configEnv = env;
            return this;
        }

        public Builder setDisableChannel(boolean disable) {
            config.disableChannel = disable;
            return this;
        }

        public Builder setQuickReconnect(boolean quick) {
            config.quickReconnect = quick;
            return this;
        }

        public Builder setTag(String tag) {
            config.tag = tag;
            return this;
        }

        public AccsClientConfig build() throws AccsException {
            if (config.appKey == null || config.appKey.length() == 0) {
                throw new AccsException("appkey null");
            }
            return config;
        }
    }
}
