// Stand-in for the network channel kit's parsed URL (anet.channel): scheme, host and the whole URL.
package anet.channel.util;

import java.net.URI;

public class HttpUrl {
    private final String scheme;
    private final String host;
    private final String url;

    private HttpUrl(String scheme, String host, String url) {
        this.scheme = scheme;
        this.host = host;
        this.url = url;
    }

    /** The parsed URL, or null when the text is not an http(s) URL with a host. */
    public static HttpUrl parse(String url) {
        if (url == null) {
            return null;
        }
        try {
            URI uri = new URI(url.trim());
            String scheme = uri.getScheme();
            if (uri.getHost() == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                return null;
            }
            return new HttpUrl(scheme.toLowerCase(), uri.getHost(), url.trim());
        } catch (Exception e) {
            return null;
        }
    }

    public String scheme() {
        return scheme;
    }

    public String host() {
        return host;
    }

    public String urlString() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}
