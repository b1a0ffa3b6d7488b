/*
 * Turns a manifest's fallback flag and URL into answers for callers: a yes/no check, the fallback
 * URL, a lookup from a page URL that answers through a callback, and NetworkResponse objects that
 * carry either the fallback status with a Location header or the client-error status. The
 * client-error status string also serves as a marker, so isManifestFetchError can spot it inside
 * an error message. Every public method first offers the call to the IpChange in $ipChange and
 * returns that result when the runtime reports support for the method's key.
 */
package me.ele.pkg_sdk.resplatform;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pkg_sdk.api.PkgSDKAPIImpl;
import me.ele.pkg_sdk.manifest.ManifestResult;
import me.ele.pkg_sdk.model.ManifestModel;
import me.ele.pkg_sdk.monitor.RequestType;
import me.ele.pkg_sdk.network.NetworkResponse;
import me.ele.pkg_sdk.utils.Utils;

public class ManifestExt {
    private static transient IpChange $ipChange;
    public static final String ERROR_CLIENT_ERROR = "RES_SYS_CLIENT_ERROR";
    private static final String FALLBACK_STATUS = "RES_SYS_FALLBACK";

    /**
     * Null-safe: a null model counts as not falling back, so callers can pass whatever a lookup
     * returned.
     */
    public static boolean curAppFallback(ManifestModel manifestModel) {
        IpChange ipc$self = $ipChange;
        if (AndroidInstantRuntime.support(ipc$self, "-1162279674")) {
            return ((Boolean) ipc$self.ipc$dispatch("-1162279674", new Object[]{manifestModel})).booleanValue();
        }
        if (manifestModel != null && manifestModel.isFallback) {
            return true;
        }
        return false;
    }

    /**
     * Returns fallbackUrl only when isFallback is set; the URL is read as it is, so it can still
     * be null even then.
     */
    public static String curAppFallbackUrl(ManifestModel manifestModel) {
        IpChange ipc$self = $ipChange;
        if (AndroidInstantRuntime.support(ipc$self, "-1656159567")) {
            return (String) ipc$self.ipc$dispatch("-1656159567", new Object[]{manifestModel});
        }
        if (curAppFallback(manifestModel)) {
            return manifestModel.fallbackUrl;
        }
        return null;
    }

    /**
     * Maps the page URL to its manifest URL, loads that manifest through the SDK pipeline, and
     * answers the callback with the fallback URL or null. When no manifest URL can be derived and
     * a callback exists, it answers null at once without loading.
     */
    public static void getFallbackUrl(String url, ValueCallback<String> callback) {
        IpChange ipc$self = $ipChange;
        if (AndroidInstantRuntime.support(ipc$self, "851739059")) {
            ipc$self.ipc$dispatch("851739059", new Object[]{url, callback});
            return;
        }
        String manifestUrl = Utils.pageUrl2ManifestUrl(url);
        if (TextUtils.isEmpty(manifestUrl) && callback != null) {
            callback.onReceiveValue(null);
            return;
        }
        PkgSDKAPIImpl.instance().loadManifestNewPipeline(manifestUrl, true, true, RequestType.unknow.name(),
                value -> ManifestExt.dispatchFallbackUrl(callback, value));
    }

    /**
     * Runs when the pipeline delivers its result; a null result and a null manifestModel both give
     * null to the callback, because curAppFallback treats a null model as not falling back.
     */
    private static void dispatchFallbackUrl(ValueCallback callback, ManifestResult value) {
        if (callback != null) {
            ManifestModel manifestModel = null;
            if (value != null) {
                manifestModel = value.manifestModel;
            }
            if (curAppFallback(manifestModel)) {
                callback.onReceiveValue(manifestModel.fallbackUrl);
            } else {
                callback.onReceiveValue(null);
            }
        }
    }


    /**
     * Builds a redirect-like response whose status is the fallback marker and whose only header,
     * Location, holds the manifest's fallback URL.
     */
    public static NetworkResponse buildFallbackResponse(ManifestModel manifest) {
        IpChange ipc$self = $ipChange;
        if (AndroidInstantRuntime.support(ipc$self, "878881053")) {
            return (NetworkResponse) ipc$self.ipc$dispatch("878881053", new Object[]{manifest});
        }
        NetworkResponse response = new NetworkResponse();
        response.setStatusCode(FALLBACK_STATUS);
        Map<String, java.util.List<String>> headers = new HashMap<>();
        List<String> list = new ArrayList<>();
        // The list holds null when the manifest is null or not marked as fallback, so code that
        // reads Location must allow a null entry.
        list.add(curAppFallbackUrl(manifest));
        headers.put("Location", list);
        response.setHeaders(headers);
        return response;
    }

    /**
     * Carries only the client-error status and no headers, so isManifestFetchError can recognise
     * it later by that string.
     */
    public static NetworkResponse buildClientErrorResponse() {
        IpChange ipc$self = $ipChange;
        if (AndroidInstantRuntime.support(ipc$self, "1973528829")) {
            return (NetworkResponse) ipc$self.ipc$dispatch("1973528829", new Object[0]);
        }
        NetworkResponse response = new NetworkResponse();
        response.setStatusCode(ERROR_CLIENT_ERROR);
        return response;
    }

    /**
     * Decides on the message alone; errorCode plays no part in the result.
     */
    public static boolean isManifestFetchError(int errorCode, String errorMsg) {
        IpChange ipc$self = $ipChange;
        if (AndroidInstantRuntime.support(ipc$self, "-394667746")) {
            return ((Boolean) ipc$self.ipc$dispatch("-394667746", new Object[]{errorCode, errorMsg})).booleanValue();
        } else {
            return isManifestFetchError(errorMsg);
        }
    }

    public static boolean isManifestFetchError(String errorMsg) {
        IpChange ipc$self = $ipChange;
        if (AndroidInstantRuntime.support(ipc$self, "-791954143")) {
            return ((Boolean) ipc$self.ipc$dispatch("-791954143", new Object[]{errorMsg})).booleanValue();
        }
        // Substring match: "load failed: RES_SYS_CLIENT_ERROR" gives true, while null or "" gives
        // false.
        return !TextUtils.isEmpty(errorMsg) && errorMsg.contains(ERROR_CLIENT_ERROR);
    }
}
