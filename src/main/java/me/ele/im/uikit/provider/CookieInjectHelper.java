/*
 * Prepares image requests so that loads from the IM media host carry the WebView cookies stored
 * for that host. providerGliderUrl turns a URL string into the model handed to Glide.
 * providerOKDownloader supplies a Picasso downloader whose OkHttp client adds the same cookie to
 * each request. Both check EIMClient.useIm2() and isMediaHost, which compares the request host
 * with the media URL's host for the current IM environment.
 */
package me.ele.im.uikit.provider;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.squareup.picasso.OkHttp3Downloader;

import java.io.IOException;

import me.ele.im.base.EIMClient;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInjectHelper {
    static OkHttp3Downloader downloader;

    public static Object providerGliderUrl(String url) {
        // Any URL that contains the file scheme anywhere in the string is returned as a Uri, with
        // no headers.
        if (url != null && url.contains("file://")) {
            return Uri.parse(url);
        }
        if (!EIMClient.useIm2()) {
            return url;
        }

        // Null or empty input becomes the literal text "null", so the GlideUrl is always built
        // from a non-empty string.
        url = TextUtils.isEmpty(url) ? "null" : url;
        LazyHeaders.Builder headers = new LazyHeaders.Builder();
        if (isMediaHost(url)) {
            headers.addHeader("Cookie", CookieManager.getInstance().getCookie(EIMClient.MediaHost.forEnv(EIMClient
                    .getIMEnv())));
        }
        GlideUrl cookieUrl = new GlideUrl(url, headers.addHeader("Accept", "*/*").build());
        return cookieUrl;
    }

    private static boolean isMediaHost(String url) {
        String mediaUrl = EIMClient.MediaHost.forEnv(EIMClient.getIMEnv());
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mediaUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String mediaHost = Uri.parse(mediaUrl).getHost();
        // A media URL without a scheme, such as a bare host name, parses with no host, so the raw
        // string is compared instead.
        if (mediaHost == null) {
            mediaHost = mediaUrl;
        }
        return host != null && host.equalsIgnoreCase(mediaHost);
    }

    public static OkHttp3Downloader providerOKDownloader() {
        // Built once and cached in a static field. The interceptor checks useIm2 and the host on
        // every request, so later changes to either take effect without rebuilding the client.
        if (downloader == null) {
            OkHttpClient okHttpClient;
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            if (EIMClient.useIm2() && isMediaHost(request.url().toString())) {
                                String cookie = CookieManager.getInstance()
                                        .getCookie(EIMClient.MediaHost.forEnv(EIMClient.getIMEnv()));
                                if (cookie != null) {
                                    request = request.newBuilder().addHeader("Cookie", cookie).build();
                                }
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            downloader = new OkHttp3Downloader(okHttpClient);
        }
        return downloader;
    }
}
