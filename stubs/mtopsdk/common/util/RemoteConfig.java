// Stand-in for the gateway client (mtopsdk): switches read from the config service.
package mtopsdk.common.util;

public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public volatile boolean enableArupTlog = true;
    public volatile boolean enableCache = true;
    public volatile boolean enableSpdy = true;

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }
}
