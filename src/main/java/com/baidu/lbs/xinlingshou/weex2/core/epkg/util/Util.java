/*
 * Static URL helpers for package prefetch. They pull template addresses out of query parameters,
 * strip queries to build page names, check whether a template is bundled, and read the bundle URL
 * off a Weex instance. Most of them catch their own exceptions, log them, and fall back to an
 * empty string, false, or the input.
 */
package com.baidu.lbs.xinlingshou.weex2.core.epkg.util;

import android.net.Uri;
import android.text.TextUtils;

import com.taobao.android.alimuise.MUSTemplateManager;
import com.taobao.android.weex.WeexInstance;
import com.taobao.android.weex.WeexInstanceImpl;

import me.ele.pkg_sdk.utils.LogUtils;

public class Util {

    private static final String TAG = "PKG-Util";

    /**
     * 获取WX TPL地址
     */
    public static String parseWXTpl(Uri uri) {
        // Checks weex_tpl, then _wx_tpl, then url, and returns the first non-empty value; for
        // example, ?_wx_tpl=a&url=b gives a. A null uri or no match gives an empty string, and the
        // catch covers getQueryParameter throwing on opaque URIs.
        try {
            if (uri != null) {
                String tpl = uri.getQueryParameter("weex_tpl");
                if (!TextUtils.isEmpty(tpl)) return tpl;
                tpl = uri.getQueryParameter("_wx_tpl");
                if (!TextUtils.isEmpty(tpl)) return tpl;
                //有些url后面就只是带了一个url
                tpl = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(tpl)) return tpl;
            }
        } catch (Throwable e) {
            LogUtils.logw(TAG, "parseTpl e=" + e);
        }
        return "";
    }

    /**
     * 判断当前的url是否属于预拉取的bundle
     */
    public static boolean isBundleUrl(String bundleUrl) {
        // Any exception, including a failed cast of the template manager instance, leaves the
        // answer false.
        boolean isBundledUrl = false;
        try {
            isBundledUrl = ((MUSTemplateManager) MUSTemplateManager.getInstance()).isBundledUrl(Uri.parse(bundleUrl));
        } catch (Exception e) {
            LogUtils.loge(TAG, "dataPrefetch isBundledUrl exception, e=" + e);
        }
        return isBundledUrl;
    }

    /**
     * 获取到pagename
     */
    public static String parsePageName(String url) {
        String pageName = "";
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    pageName = uri.getQueryParameter("page_name");
                    if (TextUtils.isEmpty(pageName)) {
                        String tpl = null;
                        if (url.startsWith("http")) {//content-inside的情况下，直接取h5的url
                            tpl = url;
                        }
                        if (TextUtils.isEmpty(tpl)) {//mus
                            tpl = uri.getQueryParameter("_mus_tpl");
                        }
                        if (TextUtils.isEmpty(tpl)) {//原生weex
                            tpl = uri.getQueryParameter("weex_tpl");
                        }
                        if (TextUtils.isEmpty(tpl)) {
                            tpl = uri.getQueryParameter("_wx_tpl");//原生wx
                        }
                        if (TextUtils.isEmpty(tpl)) {
                            tpl = uri.getQueryParameter("url");
                        }
                        if (!TextUtils.isEmpty(tpl)) {
                            pageName = removeUrlQuery(tpl);
                        } else {
                            pageName = removeUrlQuery(url);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logw(TAG, "parsePageName error, e=" + e);
        }
        return pageName;
    }

    private static String removeUrlQuery(String url) {
        String res = "";
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                res = uri.getScheme()
                    + "://"
                    + uri.getHost();
                if (uri.getPath() != null) {
                    res += uri.getPath();
                }
            }
        } catch (Exception e) {
            LogUtils.logw(TAG, "removeUrlQuery error, e=" + e);
        }
        return res;
    }

    /**
     * 是否禁用 WeexPageCache 的缓存
     *
     * @return 是否需要更新模版
     */
    public static boolean cacheDisabled(String bundleUrl) {
        // A plain substring test, so the flag matches anywhere in the string, including inside a
        // nested URL's query. Empty or null input returns false.
        if (TextUtils.isEmpty(bundleUrl)) {
            return false;
        }
        return bundleUrl.contains("weex_cache_disabled=true");
    }

    /**
     * 获取 weex bundle url
     *
     * @return weex bundle url
     */
    public static String getBundleUrl(WeexInstance weexInstance) {

        // Only a WeexInstanceImpl exposes the bundle URL here; any other instance, or null, gives
        // an empty string.
        if (weexInstance instanceof WeexInstanceImpl) {
            return ((WeexInstanceImpl) weexInstance).getBundleUrl();
        }

        return "";
    }

    /**
     * 解析 bundleUrl 为 实际打开的 pkg 页面 url
     *
     * @return 实际打开页面 url
     */
    public static String bundleUrl2pkgPageUrl(String bundleUrl) {

        try {
            if (!TextUtils.isEmpty(bundleUrl)) {
                Uri uri = Uri.parse(bundleUrl);
                String scheme = uri.getScheme();
                if (scheme == null || scheme.startsWith("http")) {
                    return bundleUrl;
                }

                // 非 http 的 scheme，从查询参数中取页面 url
                String muise_tpl = uri.getQueryParameter("_mus_tpl");
                String weex_tpl = uri.getQueryParameter("weex_tpl");
                String weex_pure_tpl = uri.getQueryParameter("_wx_tpl");
                String url = uri.getQueryParameter("url");

                if (!TextUtils.isEmpty(muise_tpl)) {
                    return muise_tpl;
                } else if (!TextUtils.isEmpty(weex_tpl)) {
                    return weex_tpl;
                } else if (!TextUtils.isEmpty(weex_pure_tpl)) {
                    return weex_pure_tpl;
                } else if (!TextUtils.isEmpty(url)) {
                    return url;
                }

            }
        } catch (Exception e) {
            LogUtils.loge(TAG, "bundleUrl2pkgPageUrl exception, e=" + e);
        }

        return bundleUrl;
    }
}
