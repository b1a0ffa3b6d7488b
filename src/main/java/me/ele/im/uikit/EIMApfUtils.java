/*
 * Reports network request errors and timings as ApfUtils metrics. Both methods do nothing when
 * options is null. They put the request URL reduced to host plus path in the first map and the
 * full URL and error details in the second. Any exception while building a report is printed and
 * counted as "DTCommonError", so logging never throws to the caller.
 */
package me.ele.im.uikit;

import android.net.Uri;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.utils.ApfUtils;
import me.ele.im.uikit.network.EIMNetworkOptions;

public class EIMApfUtils {

    private transient static IpChange $ipChange;

    /**
     * Counts one "EIMRequestError" event for a failed request; responseHeaders is flattened with
     * String.valueOf, so a null map is logged as the text "null".
     */
    public static void logNetworkError(final EIMNetworkOptions options, final String errorCode, final String errorDescription, final Map<String, List<String>> responseHeaders) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-143025709")) {
            ipChange.ipc$dispatch("-143025709", new Object[]{options, errorCode, errorDescription, responseHeaders});
            return;
        }

        if (options == null) {
            return;
        }
        try {
            final String originUrl = options.getUrl();
            // A null URL from options makes Uri.parse throw, which the catch below turns into a
            // DTCommonError count.
            final Uri uri = Uri.parse(originUrl);

            ApfUtils.logCount("EIMRequestError", new HashMap<String, String>() {{
                // Host plus path drops scheme and query. Example: a URL with host h, path /a and
                // query ?x=1 is recorded as "h/a". A URL without a host gives "null" in front.
                put("url", uri.getHost() + uri.getPath());
                put("errorCode", errorCode);
            }}, new HashMap<String, Object>() {{
                put("errorCode ", errorCode);
                put("errorDescription", errorDescription);
                put("requestUrl", originUrl);
                put("responseHeader", String.valueOf(responseHeaders));
            }});
        } catch (Throwable e) {
            e.printStackTrace();
            ApfUtils.logCount("DTCommonError", null, new HashMap<String, Object>() {{
                put("log network error", e.getMessage());
            }});
        }
    }

    /**
     * Records the duration under "EIMRequestTime"; success is reduced to "1" or "0", and the error
     * fields are still included when isSuccess is true.
     */
    public static void logNetworkTime(final EIMNetworkOptions options, final long durationMills, final boolean isSuccess, final String errorCode, final String errorDescription) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1359084317")) {
            ipChange.ipc$dispatch("-1359084317", new Object[]{options, durationMills, isSuccess, errorCode, errorDescription});
            return;
        }

        if (options == null) {
            return;
        }
        try {
            final String originUrl = options.getUrl();
            final Uri uri = Uri.parse(originUrl);

            // Only the host-plus-path key goes in the first map, so timings of different query
            // strings on one endpoint share that key.
            ApfUtils.logTiming("EIMRequestTime", durationMills, new HashMap<String, String>() {{
                put("url", uri.getHost() + uri.getPath());
            }}, new HashMap<String, Object>() {{
                put("requestUrl", originUrl);
                put("success", isSuccess ? "1" : "0");
                put("errorCode ", errorCode);
                put("errorDescription", errorDescription);
            }});
        } catch (Throwable e) {
            e.printStackTrace();
            ApfUtils.logCount("DTCommonError", null, new HashMap<String, Object>() {{
                put("log network error", e.getMessage());
            }});
        }
    }
}
