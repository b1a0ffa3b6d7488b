// Stand-in for the device log kit's set-up: keeps what it is given (level, names, user); TLog writes the lines.
package com.taobao.tao.log;

import android.app.Application;
import android.content.Context;

import com.taobao.android.tlog.message.TLogMessage;
import com.taobao.android.tlog.uploader.TLogUploader;

public class TLogInitializer {
    private static final TLogInitializer INSTANCE = new TLogInitializer();
    public String accsServiceId;
    public String ossBucketName;
    private String rsaPublishKey;
    private volatile String logLevel = "VERBOSE";
    private volatile String userNick;
    private TLogUploader logUploader;
    private TLogMessage messageSender;
    private boolean initialized;

    public static TLogInitializer getInstance() {
        return INSTANCE;
    }

    public void changeRsaPublishKey(String key) {
        rsaPublishKey = key;
    }

    public Builder builder(Context context, LogLevel level, String dir, String process, String appKey, String version) {
        logLevel = level.name();
        return new Builder();
    }

    public void setLogUploader(TLogUploader uploader) {
        logUploader = uploader;
    }

    public void setMessageSender(TLogMessage sender) {
        messageSender = sender;
    }

    public void updateLogLevel(String level) {
        logLevel = level;
    }

    public void setUserNick(String nick) {
        userNick = nick;
    }

    public class Builder {
        public Builder setApplication(Application application) {
            return this;
        }

        public Builder setSecurityKey(String key) {
            return this;
        }

        public Builder setUserNick(String nick) {
            userNick = nick;
            return this;
        }

        public Builder setUtdid(String utdid) {
            return this;
        }

        public void init() {
            initialized = true;
        }
    }
}
