/*
 * Moves request hosts between two domain suffixes. findOpposite maps a host ending in one suffix
 * to the same prefix with the other suffix. switchHostEnable allows that move only when the
 * opposite host ends with the suffix stored under "domain_name". The OkHttp interceptor, adjustUrl
 * and adjustHost all apply the same two checks, so a host already on the configured suffix passes
 * through unchanged.
 */
package me.ele.foundation.domain;

import android.util.Pair;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ele.util.SharedPreferencesUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * domain调度开关, 在两组域名后缀之间切换到当前配置的域名.
 */
public class HostSwitcher {

    private static final String HEADER_NAME = "Redirect-Host";

    private static final String HOST_KEY = "domain_name";

    /**
     * Suffix pairs are checked in list order and the first match wins; each suffix maps to the
     * other.
     */
    private static final List<Pair<String, String>> sHosts;

    private static final String TAG = "HostSwitcher";

    private static final Interceptor sInterceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String oppositeHost = findOpposite(request.url().host());
            // With the default preference, "api.secondary.example" becomes "api.primary.example"
            // and is re-sent; "api.primary.example" is left alone.
            if (oppositeHost != null && switchHostEnable(oppositeHost)) {
                Request switchRequest = switchHost(request, oppositeHost);
                return chain.proceed(switchRequest);
            }
            return chain.proceed(request);
        }
    };

    public static String adjustUrl(String url) {
        try {
            URL rawUrl = new URL(url);
            String oppositeHost = findOpposite(rawUrl.getHost());
            if (oppositeHost != null && switchHostEnable(oppositeHost)) {
                // Only the first occurrence of the host text in the URL string is replaced.
                return url.replaceFirst(rawUrl.getHost(), oppositeHost);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A URL that cannot be parsed is returned unchanged.
        return url;
    }

    public static String adjustHost(String host) {
        String oppositeHost = findOpposite(host);
        if (oppositeHost != null && switchHostEnable(oppositeHost)) {
            return oppositeHost;
        }
        return host;
    }

    static {
        List<Pair<String, String>> temp = new ArrayList<>();
        temp.add(Pair.create(".primary.example", ".secondary.example"));
        temp.add(Pair.create(".secondary.example", ".primary.example"));
        
        sHosts = Collections.unmodifiableList(temp);
    }

    public static Interceptor interceptor() {
        return sInterceptor;
    }

    private static String findOpposite(String host) {
        for (Pair<String, String> host_ : sHosts) {
            if (host.endsWith(host_.first)) {
                // Keeps everything before the matched suffix: "a.primary.example" minus
                // ".primary.example" leaves "a", giving "a.secondary.example".
                return host.substring(0, host.length() - host_.first.length()) + host_.second;
            }
        }
        return null;
    }

    private static Request switchHost(Request request, String host) {
        return request.newBuilder().url(request.url().newBuilder().host(host).build()).build();
    }

    private static boolean switchHostEnable(String opposite) {
        // A leading dot is added so the stored value matches a whole domain label.
        String suffix = "." + SharedPreferencesUtils.getString(HOST_KEY, "primary.example");

        return opposite.endsWith(suffix);
    }
}
