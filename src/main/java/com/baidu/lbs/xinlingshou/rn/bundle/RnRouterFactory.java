package com.baidu.lbs.xinlingshou.rn.bundle;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RnRouterFactory {
    /**
     * The manifest URLs are stored already percent-encoded, so the builders append them to the
     * query string as they are.
     */
    private static final String mainBundleUrl = "https%3A%2F%2Fbundles.example%2Fapp%2Fretail-react-native-biz-bundle%2Fmain%2FRNEntry.json";
    private static final String orderBundleUrl = "https%3A%2F%2Fbundles.example%2Fapp%2Fretail-react-native-js-bundle%2Forder%2FRNEntry.json";
    private static final String pickGoodsBundleUrl = "https%3A%2F%2Fbundles.example%2Fapp%2Fretail-react-native-js-bundle%2FpickGoods%2FRNEntry.json";
    private static final String shopOperateBundleUrl = "https%3A%2F%2Fbundles.example%2Fapp%2Fretail-react-native-biz-bundle%2Fshopoperate%2FRNEntry.json";
    /**
     * Maps an embedded bundle name to its manifest URL. A name not in the table makes get return
     * null, and StringBuilder then appends the text null after "&manifest=".
     */
    private static final Map<String, String> bundleManifestUrls = new HashMap();
    private static transient IpChange $ipChange;
    /**
     * When true, checkAndTransformUrl adds ppeHostPrefix to the host of each URL it is given.
     */
    private static boolean ppeEnabled = false;
    private static final String ppeHostPrefix = "ppe-";

    static {
        bundleManifestUrls.put("eleme-retail-react-native-js-bundle_order", orderBundleUrl);
        bundleManifestUrls.put("eleme-retail-react-native-biz-bundle_shopoperate", shopOperateBundleUrl);
        bundleManifestUrls.put("eleme-retail-react-native-biz-bundle_main", mainBundleUrl);
        bundleManifestUrls.put("eleme-retail-react-native-js-bundle_pickGoods", pickGoodsBundleUrl);
    }

    public static String checkAndTransformUrl(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-840097826")) {
            return (String) ipChange.ipc$dispatch("-840097826",new Object[]{url});
        } else if (!ppeEnabled || TextUtils.isEmpty(url)) {
            return url;
        } else {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                // A host that already starts with "ppe-" is left alone, so a second call does not
                // produce ppe-ppe-. A URL without a host is also returned as is.
                return (host == null || host.startsWith(ppeHostPrefix)) ? url : uri.buildUpon().authority(ppeHostPrefix + host).build().toString();
            }
            return url;
        }
    }

    public static String buildRouter(String embeddedBundleName, String pageName, String args) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange,"692742137") ? (String) ipChange.ipc$dispatch("692742137",new Object[]{embeddedBundleName, pageName, args}) : buildRouter(embeddedBundleName, pageName, args, (Map<String, String>) null);
    }

    /**
     * Same layout as the four-argument buildRouter, but the query has no embeddedBundleName. The
     * name is still used to look up the manifest URL, and extra parameters cannot be added.
     */
    public static String buildRouterNoneEmbedded(String embeddedBundleName, String pageName, String args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"30315899")) {
            return (String) ipChange.ipc$dispatch("30315899",new Object[]{embeddedBundleName, pageName, args});
        } else {
            StringBuilder append = new StringBuilder().append("shopkeeper://rn?");
            StringBuilder sb = new StringBuilder();
            sb.append("pageName=");
            sb.append(pageName);
            append.append(sb.toString());
            // Empty or null args adds neither parameter; otherwise args is UTF-8 URL-encoded and
            // isArgsEncoded=1 is appended alongside it.
            if (!TextUtils.isEmpty(args)) {
                try {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("&args=");
                    sb2.append(URLEncoder.encode(args, "UTF-8"));
                    append.append(sb2.toString());
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("&isArgsEncoded=");
                    sb3.append("1");
                    append.append(sb3.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            StringBuilder sb4 = new StringBuilder();
            sb4.append("&manifest=");
            sb4.append(bundleManifestUrls.get(embeddedBundleName));
            append.append(sb4.toString());
            return append.toString();
        }
    }

    public static String buildRouter(String embeddedBundleName, String pageName, String args, Map<String, String> extraParams) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"2039825218")) {
            return (String) ipChange.ipc$dispatch("2039825218",new Object[]{embeddedBundleName, pageName, args, extraParams});
        } else {
            StringBuilder append = new StringBuilder().append("shopkeeper://rn?");
            StringBuilder sb = new StringBuilder();
            sb.append("pageName=");
            sb.append(pageName);
            append.append(sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("&embeddedBundleName=");
            sb2.append(embeddedBundleName);
            append.append(sb2.toString());
            if (!TextUtils.isEmpty(args)) {
                try {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("&args=");
                    sb3.append(URLEncoder.encode(args, "UTF-8"));
                    append.append(sb3.toString());
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("&isArgsEncoded=");
                    sb4.append("1");
                    append.append(sb4.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            StringBuilder sb5 = new StringBuilder();
            sb5.append("&manifest=");
            sb5.append(bundleManifestUrls.get(embeddedBundleName));
            append.append(sb5.toString());
            // Extra parameters come last, in the map's iteration order. Neither key nor value is
            // URL-encoded, so callers must pass text that is already valid in a query string.
            if (!(extraParams == null || extraParams.entrySet().size() <= 0)) {
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append("&");
                    sb6.append((String) entry.getKey());
                    sb6.append("=");
                    append.append(sb6.toString());
                    append.append((String) entry.getValue());
                }
            }
            return append.toString();
        }
    }

    /**
     * Copies every key and value of the Bundle into a HashMap and serializes it with fastjson. A
     * null Bundle returns null and an empty one returns "{}"; key order in the output follows the
     * HashMap, not the Bundle.
     */
    public static String transformBundleToString(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1574589970")) {
            return (String) ipChange.ipc$dispatch("1574589970",new Object[]{bundle});
        } else if (bundle == null) {
            return null;
        } else {
            HashMap hashMap = new HashMap();
            for (String next : bundle.keySet()) {
                hashMap.put(next, bundle.get(next));
            }
            return JSONObject.toJSONString(hashMap);
        }
    }
}
