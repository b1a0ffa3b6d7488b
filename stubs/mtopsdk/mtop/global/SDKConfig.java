// Stand-in for the gateway client (mtopsdk): process-wide settings.
package mtopsdk.mtop.global;

import android.content.Context;

public class SDKConfig {
    private static final SDKConfig INSTANCE = new SDKConfig();

    private volatile String globalTtid;
    private volatile String globalAppVersion;
    private volatile Context globalContext;

    public static SDKConfig getInstance() {
        return INSTANCE;
    }

    public String getGlobalTtid() {
        return globalTtid;
    }

    public SDKConfig setGlobalTtid(String ttid) {
        globalTtid = ttid;
        return this;
    }

    public String getGlobalAppVersion() {
        return globalAppVersion;
    }

    public SDKConfig setGlobalAppVersion(String appVersion) {
        globalAppVersion = appVersion;
        return this;
    }

    public Context getGlobalContext() {
        return globalContext;
    }

    public SDKConfig setGlobalContext(Context context) {
        globalContext = context;
        return this;
    }
}
