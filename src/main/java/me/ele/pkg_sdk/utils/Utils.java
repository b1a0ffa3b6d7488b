/*
 * Derives manifest addresses from a page URL, compares URLs by their path and query values, builds
 * an Intent carrying the OS name and the current time, and rewrites a resource JSONObject's
 * parameters in place. All methods are static and share no state. urlContains relies on
 * urlExcludeParams to cut each URL at its first '?' before it compares query parameters.
 */
package me.ele.pkg_sdk.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Set;

public class Utils {
    private static final String logTag = "PkgSDK.Utils";

    /**
     * PageUrl转Manifest请求Url
     *
     * @param pageUrl 页面的 Url
     * @return Manifest 的请求 Url，返回空字符串表示转换失败。
     */
    public static String pageUrl2ManifestUrl(String pageUrl) {
        String manifestUrl;
        try {
            Uri url = Uri.parse(pageUrl);
            manifestUrl = url.getScheme() + "://" + url.getHost() + url.getPath() + "?wh_ttid=native&pha=true";
        } catch (Exception e) {
            // Uri.parse throws NullPointerException for a null pageUrl, which ends here as the
            // empty-string result.
            LogUtils.loge(logTag, "pageUrl2ManifestUrl error, e=" + e);
            manifestUrl = "";
        }
        return manifestUrl;
    }

    /**
     * PageUrl 提取 Manifest 预加载 Key（scheme + host + path，不含查询参数）。
     *
     * @param pageUrl 页面的 Url
     * @return Manifest 的预加载 Key，返回空字符串表示转换失败。
     */
    public static String pageUrl2ManifestPrefetchKey(String pageUrl) {
        String pageManifestKey;
        try {
            Uri url = Uri.parse(pageUrl);
            // Same pieces as pageUrl2ManifestUrl but without the appended query, so page URLs that
            // differ only in query, fragment or port share one key.
            pageManifestKey = url.getScheme() + "://" + url.getHost() + url.getPath();
        } catch (Exception e) {
            LogUtils.loge(logTag, "pageUrl2ManifestPrefetchKey error, e=" + e);
            pageManifestKey = "";
        }
        return pageManifestKey;
    }

    public static Intent getMtopTaskIntent() {
        Intent intent = new Intent();
        intent.putExtra("osNameLowerCase", "android");
        // A single clock reading feeds both extras so they agree: 1700000000123 ms gives
        // "1700000000123" and, by integer division, "1700000000" seconds, both stored as strings.
        long timestamp = System.currentTimeMillis();
        intent.putExtra("timestampInMillisecond", timestamp + "");
        intent.putExtra("timestamp", (timestamp / 1000) + "");
        return intent;
    }

    /**
     * Mutates resource in place. It first copies every entry of "data" into "params", creating
     * "params" when it is absent or null, with data values overwriting same-named keys. It then
     * renames keys inside params and fills mtopIgnore. A resource with neither key is left
     * unchanged.
     */
    public static void tscheduleAdapter(JSONObject resource) {
        if (resource.containsKey("data")) {
            JSONObject data = resource.getJSONObject("data");
            if (data != null) {
                JSONObject paramsTmp = null;
                if (resource.containsKey("params")) {
                    paramsTmp = resource.getJSONObject("params");
                }
                if (paramsTmp == null) {
                    paramsTmp = new JSONObject();
                    resource.put("params", paramsTmp);
                }
                paramsTmp.putAll(data);
            }
        }
        if (resource.containsKey("params")) {
            JSONObject params = resource.getJSONObject("params");
            if (params != null) {
                /**
                 * 添加 mtop 缺省参数
                 */
                if (params.containsKey("timer")) {
                    // timer moves to timeout only when it reads as an Integer; a null value leaves
                    // timer in place.
                    Integer t = params.getInteger("timer");
                    if (t != null) {
                        params.remove("timer");
                        params.put("timeout", t);
                    }
                }
                // post is always removed and replaced by method. A missing post or "0" gives GET,
                // and any other value, such as "1", gives POST.
                String tPost = "0";
                if (params.containsKey("post")) {
                    tPost = params.getString("post");
                }
                params.remove("post");
                params.put("method", !TextUtils.equals(tPost, "0") ? "POST" : "GET");
                if (params.containsKey("type")) {
                    String type = params.getString("type");
                    // type is removed even when empty, but dataType is written only for a
                    // non-empty value.
                    params.remove("type");
                    if (!TextUtils.isEmpty(type)) {
                        params.put("dataType", type);
                    }
                }
                if (params.containsKey("isSec")) {
                    // Same rule as timer: isSec becomes secType only when it reads as an Integer.
                    Integer isSec = params.getInteger("isSec");
                    if (isSec != null) {
                        params.remove("isSec");
                        params.put("secType", isSec);
                    }
                }
                JSONArray tmpJsonArray = null;
                if (params.containsKey("mtopIgnore")) {
                    tmpJsonArray = params.getJSONArray("mtopIgnore");
                }
                // A missing or null mtopIgnore is replaced by a new array stored in params, so the
                // adds below always reach params.
                if (tmpJsonArray == null) {
                    tmpJsonArray = new JSONArray();
                    params.put("mtopIgnore", tmpJsonArray);
                }
                // Each name is added only if absent, so running the adapter twice on one resource
                // adds no duplicates.
                if (!tmpJsonArray.contains("ext_headers")) {
                    tmpJsonArray.add("ext_headers");
                }
                if (!tmpJsonArray.contains("x-ua")) {
                    tmpJsonArray.add("x-ua");
                }
                if (!tmpJsonArray.contains("user-agent")) {
                    tmpJsonArray.add("user-agent");
                }
                if (!tmpJsonArray.contains("pageUrl")) {
                    tmpJsonArray.add("pageUrl");
                }
                if (!tmpJsonArray.contains("ext_querys")) {
                    tmpJsonArray.add("ext_querys");
                }
                if (!tmpJsonArray.contains("instanceid")) {
                    tmpJsonArray.add("instanceid");
                }
                if (!tmpJsonArray.contains("ext_querys")) {
                    tmpJsonArray.add("ext_querys");
                }
            }
        }
    }

    public static boolean urlContains(String url, String part) {
        try {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(part)) {
                return false;
            }
            String urlRemoveQueryString = urlExcludeParams(url);
            String partRemoveQueryString = urlExcludeParams(part);
            if (TextUtils.isEmpty(urlRemoveQueryString) || !TextUtils.equals(urlRemoveQueryString, partRemoveQueryString)) {
                return false;
            }
            Uri uri = Uri.parse(url);
            Uri partUri = Uri.parse(part);
            Set<String> partQueryParamsSet = partUri.getQueryParameterNames();
            for (String param : partQueryParamsSet) {
                if (!TextUtils.isEmpty(param)) {
                    String partParamValue = partUri.getQueryParameter(param);
                    String urlParamValue = uri.getQueryParameter(param);
                    if (!TextUtils.equals(partParamValue, urlParamValue)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the text before the first '?', or url unchanged when it has none, so "a/b?x=1?y"
     * gives "a/b". A null url throws NullPointerException.
     */
    public static String urlExcludeParams(String url) {
        String newUrl = url;
        final int tEnd = url.indexOf('?');
        if (tEnd >= 0 && tEnd <= url.length() - 1) {
            newUrl = url.substring(0, tEnd);
        }
        return newUrl;
    }
}
