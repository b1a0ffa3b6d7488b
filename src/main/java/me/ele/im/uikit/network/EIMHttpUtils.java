package me.ele.im.uikit.network;

import android.net.Uri;

import java.util.Map;

import me.ele.im.base.EIMClient;

/**
 * Builds the chat's HTTP addresses: the API host of the chat environment (EIMClient's IM env)
 * followed by the path and the query parameters.
 */
public class EIMHttpUtils {

    private static final String BATCH_QUERY_STATUS_PATH = "/im.api/user/batchQueryStatus";

    public static String buildUrl(String path) {
        return buildUrl(path, null);
    }

    public static String buildUrl(String path, Map<String, String> params) {
        return appendQuery(EIMClient.EIMHTTPHost.forEnv(EIMClient.getIMEnv()) + path, params);
    }

    /**
     * The address on the navigation host: the daily one in the debug env, else the env's host.
     */
    public static String buildUrlForNavi(String path) {
        String host = EIMClient.getIMEnv() == EIMClient.EIMEnv.DEBUG
                ? EIMClient.EIMHTTPHost.DAILY_NAVI.host : EIMClient.EIMHTTPHost.forEnv(EIMClient.getIMEnv());
        return host + path;
    }

    /**
     * The url (from buildUrlForNavi) with the parameters added to its query.
     */
    public static String buildUrlForNavi(String url, Map<String, String> params) {
        return appendQuery(url, params);
    }

    public static String buildUrlForBatchQueryStatus() {
        return buildUrlForNavi(BATCH_QUERY_STATUS_PATH);
    }

    private static String appendQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
