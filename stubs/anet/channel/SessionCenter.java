// Stand-in for the network channel kit's session center (anet.channel): no long links are kept open here; it only remembers which hosts were asked for and of which kind.
package anet.channel;

import anet.channel.util.HttpUrl;

import java.util.HashMap;
import java.util.Map;

public class SessionCenter {
    private static final Map<Config, SessionCenter> INSTANCES = new HashMap<>();

    private final Config config;
    private final Map<String, Integer> requested = new HashMap<>();

    private SessionCenter(Config config) {
        this.config = config;
    }

    public static synchronized SessionCenter getInstance(Config config) {
        SessionCenter center = INSTANCES.get(config);
        if (center == null) {
            center = new SessionCenter(config);
            INSTANCES.put(config, center);
        }
        return center;
    }

    public Config getConfig() {
        return config;
    }

    /** Records that a session of the given kind to the URL's host was asked for; returns no session. */
    public synchronized Object get(HttpUrl url, int sessionType, long timeout) {
        if (url != null) {
            requested.put(url.host(), sessionType);
        }
        return null;
    }

    /** The kind of session last asked for to the host, or null. */
    public synchronized Integer getRequestedType(String host) {
        return requested.get(host);
    }
}
