package me.ele.pkg_sdk.manifest;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.utils.CommonUtils;
import me.ele.pkg_sdk.utils.JsonUtil;

/**
 * Extra request headers for manifest requests, from the "manifest_request_headers" config: a JSON
 * object keyed by manifest URL whose values are header objects.
 */
final class ManifestHeaderCache {

    private ManifestHeaderCache() {
    }

    /**
     * The headers for this manifest URL as JSON text, or null when none are configured.
     */
    static String getHeaders(String manifestUrl) {
        if (TextUtils.isEmpty(manifestUrl)) return null;
        String config = PkgSDK.configProvider().getConfig("manifest_request_headers");
        if (TextUtils.isEmpty(config)) return null;
        JSONObject all = JsonUtil.parseObject(config);
        if (all == null) return null;
        Uri uri = Uri.parse(manifestUrl);
        for (String key : all.keySet()) {
            if (key != null && CommonUtils.isSameUrl(Uri.parse(key), uri)) {
                JSONObject headers = all.getJSONObject(key);
                return headers == null ? null : headers.toJSONString();
            }
        }
        return null;
    }
}
