/*
 * Passes each request on unchanged and rewrites the Cache-Control header of the response that
 * comes back. Whatever the server sent is replaced with a public max-age taken from the
 * constructor.
 */
package com.baidu.lbs.comwmlib.net.dns;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long mCacheTime = 60L;

    public CacheInterceptor(long cacheTime) {
        mCacheTime = cacheTime;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, 852, new Class[]{Chain.class}, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, 852, new Class[]{Chain.class}, Response.class);
        }
        final Request request = chain.request();
        Response response = chain.proceed(request);
        // header() replaces any existing Cache-Control value; with cacheTime 60 the header becomes
        // "public, max-age=60", which HTTP reads as seconds.
        return response.newBuilder()
                .header("Cache-Control", "public, max-age=" + mCacheTime)
                .build();
    }
}
