package com.baidu.lbs.comwmlib.net.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The HTTP client's cookie jar, backed by the cookie manager.
 */
public class CookieJarImpl implements CookieJar {

    private final OkCookieManager cookieManager;

    public CookieJarImpl(OkCookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieManager.put(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieManager.get(url);
    }

    public OkCookieManager getCookieManager() {
        return cookieManager;
    }
}
