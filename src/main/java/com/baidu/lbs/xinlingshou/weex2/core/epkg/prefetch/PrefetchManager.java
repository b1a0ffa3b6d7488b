/*
 * Starts a data prefetch for a page schema. Util pulls the template URL out of the schema, and the
 * SDK is asked to prefetch only when that URL is a bundled one. The request carries a monitor
 * named after the page, and caching is turned off when the schema contains
 * weex_cache_disabled=true.
 */
package com.baidu.lbs.xinlingshou.weex2.core.epkg.prefetch;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.xinlingshou.weex2.core.epkg.util.Util;

import me.ele.pkg_sdk.api.DataPrefetchAPIMonitor;
import me.ele.pkg_sdk.api.PkgSDKAPIImpl;
import me.ele.pkg_sdk.utils.LogUtils;

/**
 * prefetch manager
 */
public class PrefetchManager {

    public static final String TAG = "PKG-PrefetchManager";

    /**
     * 数据预拉取
     *
     * @param schema 请求schema
     */
    public static String datePrefetch(String schema) {
        String wxTpl = Util.parseWXTpl(Uri.parse(schema));
        if (TextUtils.isEmpty(wxTpl)) {
            Log.d(TAG, "a invalid scheme,plz check again");
        } else if (Util.isBundleUrl(wxTpl)) {
            return PkgSDKAPIImpl.instance().dataPrefetch(
                wxTpl,
                schema,
                new DataPrefetchAPIMonitor(Util.parsePageName(schema)), true,
                !Util.cacheDisabled(schema));
        } else {
            LogUtils.logi(TAG, "dataPrefetch exit, tpl is not bundleUrl");
        }
        // Reached when the template is missing or not bundled; only the bundled path returns the
        // SDK's result.
        return "";


    }
}
