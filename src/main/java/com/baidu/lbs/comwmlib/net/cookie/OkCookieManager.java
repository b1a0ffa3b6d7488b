package com.baidu.lbs.comwmlib.net.cookie;

import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Decides which cookies a server may set, by the given policy, and reads them back from the store.
 */
public class OkCookieManager {

    private final PersistentCookieStore store;
    private final CookiePolicy policy;

    public OkCookieManager(PersistentCookieStore store, CookiePolicy policy) {
        this.store = store;
        this.policy = policy == null ? CookiePolicy.ACCEPT_ORIGINAL_SERVER : policy;
    }

    public void put(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            HttpCookie httpCookie = new HttpCookie(cookie.name(), cookie.value());
            httpCookie.setDomain(cookie.domain());
            httpCookie.setPath(cookie.path());
            if (policy.shouldAccept(url.uri(), httpCookie)) {
                store.add(url, cookie);
            }
        }
    }

    public List<Cookie> get(HttpUrl url) {
        return store.get(url);
    }

    public PersistentCookieStore getCookieStore() {
        return store;
    }
}
