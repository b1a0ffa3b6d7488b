/*
 * Wraps another EIMHttpService so each request it forwards is logged, timed and reported.
 * sendRequest drops requests whose options or URL are null, hands a DefaultResponseCallback its
 * options, then forwards the request with an inner callback. That inner callback relays the
 * response or failure to the caller first and only then records the elapsed time through
 * EIMApfUtils. If the wrapped service throws while the request is being sent, the error is counted
 * under "EIMErrorNetwork". If building that report throws too, a "DTCommonError" count carries
 * both messages instead.
 */
package me.ele.im.uikit;

import android.net.Uri;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.log.LogMsg;
import me.ele.im.base.utils.ApfUtils;
import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.network.EIMNetworkOptions;

/**
 * Http service proxy, to provide extra functionality, like log.
 */
public class EIMHttpServiceProxy implements EIMHttpService {
    /**
     * The wrapped service that does the real work; set only in the constructor.
     */
    private EIMHttpService mService;

    public EIMHttpServiceProxy(EIMHttpService service) {
        super();
        mService = service;
    }

    @Override
    public void sendRequest(final EIMNetworkOptions options, final ResponseCallback callback) {
        // With null options or a null URL the request is dropped after logging, and the callback
        // is never called, so the caller gets neither onResponse nor onFail.
        if (options == null || options.getUrl() == null) {
            LogMsg.buildMsg("EIMHttpServiceProxy  options || options.getUrl is null!!!" + options).i().tag("EIMHttpService¬").submit();
            return;
        }
        LogMsg.buildMsg("sendRequest EIMNetworkOptions: " + options).i().tag("EIMHttpService¬").submit();
        // The options are attached to a DefaultResponseCallback before the request goes out, so
        // they are in place before any response can arrive.
        if (callback != null && callback instanceof ResponseCallback.DefaultResponseCallback) {
            ((ResponseCallback.DefaultResponseCallback) callback).setOptions(options);
        }
        // Both inner callbacks subtract this from the current time, so the logged duration covers
        // the whole round trip; a start at 1000 ms and a response at 1350 ms logs 350 ms.
        final long startTime = System.currentTimeMillis();
        try {
            mService.sendRequest(options, new EIMHttpService.ResponseCallback<Object>() {
                @Override
                public void onResponse(int statusCode, InputStream responseData, Map<String, List<String>> headers) {
                    LogMsg.buildMsg("onResponse statusCode: " + statusCode, responseData, headers).i().tag("EIMHttpService¬").submit();
                    // Do the inner networking callback first.
                    if (callback != null) {
                        callback.onResponse(statusCode, responseData, headers);
                    }

                    // Do log next.
                    EIMApfUtils.logNetworkTime(options, System.currentTimeMillis() - startTime, true, "", "");
                }

                @Override
                public void onFail(String errorCode, String errorMessage) {
                    LogMsg.buildMsg("onFail code: " + errorCode + ", msg: " + errorMessage).i().tag("EIMHttpService¬").submit();
                    // Do the inner networking callback first.
                    if (callback != null) {
                        callback.onFail(errorCode, errorMessage);
                    }

                    // Do log next.
                    EIMApfUtils.logNetworkTime(options, System.currentTimeMillis() - startTime, false, errorCode, errorMessage);
                }
            });
        } catch (final Throwable e1) {
            if (options == null) {
                return;
            }
            try {
                final String originUrl = options.getUrl();
                final Uri uri = Uri.parse(originUrl);

                // The count dimension is host plus path, so the query string is left out: host "h"
                // with path "/a/b" gives "h/a/b". The full URL goes into the second map as
                // requestUrl.
                ApfUtils.logCount("EIMErrorNetwork", new HashMap<String, String>() {{
                    put("url", (uri.getHost() + uri.getPath()));
                    // The same fixed error code goes into both maps for this case, where the
                    // wrapped service threw.
                    put("errorCode", "-1001");
                }}, new HashMap<String, Object>() {{
                    put("errorCode ", "-1001");
                    put("errorDescription", e1.getMessage());
                    put("requestUrl", originUrl);
                }});
            } catch (final Throwable e2) {
                e2.printStackTrace();
                // Runs if parsing the URL or reporting the first error throws. It passes null for
                // the dimension map and keeps both exception messages.
                ApfUtils.logCount("DTCommonError", null, new HashMap<String, Object>() {
                    {
                        put("log network error e2", e2.getMessage());
                        put("log network error e1", e1.getMessage());
                    }
                });
            }
        }
    }

}
