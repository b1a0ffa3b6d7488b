/*
 * Wraps the query parameters of a page URL and derives from them the page key and bundle name that
 * the config center uses to find prefetch templates. fromUrl parses the URL, stamps the call time
 * and lets the registered bundle provider replace the context. getLocalParams reads expression
 * properties from that same provider.
 */
package com.valravel.ebai.prefetch.executor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.valravel.ebai.prefetch.Prefetch;
import com.valravel.ebai.prefetch.config.provider.IBundlePrefetchConfigProvider;
import com.valravel.ebai.prefetch.utility.Utility;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrefetchContext {
    public static final String APP_NAME = "appName";
    public static final String PAGE_NAME = "pageName";
    public static final String ARGS = "args";
    public static final String MANIFEST = "manifest";

    private Map<String, String> queryParams = new HashMap<>();
    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep; fromUrl stamps the
     * value again when it creates a context.
     */
    private transient long prefetchCallTime = SystemClock.elapsedRealtime();

    public static PrefetchContext fromUrl(String url) {
        PrefetchContext context = new PrefetchContext();
        context.prefetchCallTime = SystemClock.elapsedRealtime();
        context.queryParams.putAll(Utility.getQueryParams(url));
        IBundlePrefetchConfigProvider configProvider = Prefetch.get().getBundlePrefetchProvider();
        if (configProvider != null) {
            // The provider may return a different instance, so callers receive the returned object
            // rather than the one built above.
            context = configProvider.transformContext(context);
        }
        return context;

    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public Map<String, String> getLocalParams() {
        return Prefetch.get().getBundlePrefetchProvider().getExpressionProperties();
    }

    public void setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    public long getPrefetchCallTime() {
        return prefetchCallTime;
    }

    public void setPrefetchCallTime(long prefetchCallTime) {
        this.prefetchCallTime = prefetchCallTime;
    }

    /**
     * A non-empty appName wins over pageName, so appName=x with pageName=y gives x; an empty
     * appName falls back to pageName, which may be null.
     */
    public String getPageKey() {
        String pageName = queryParams.get(PAGE_NAME);
        String appName = queryParams.get(APP_NAME);
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        return pageName;
    }

    public String getBundleName() {

        String bundleName = null;

        // The first present key wins even if its value is null or empty, and the manifest is
        // parsed only when neither bundle key exists.
        if (queryParams.containsKey("bundleName")) {
            bundleName = queryParams.get("bundleName");
        } else if (queryParams.containsKey("embeddedBundleName")) {
            bundleName = queryParams.get("embeddedBundleName");
        } else if (queryParams.containsKey("manifest")) {
            String manifestStr = queryParams.get("manifest");
            try {
                String decode = URLDecoder.decode(manifestStr, "utf-8");
                // The greedy groups take the longest middle part: decoded
                // a/eleme-retail-react-native/shop/1.0/index.json yields group 2 as
                // eleme-retail-react-native/shop/1.0, and replacing slashes with underscores gives
                // eleme-retail-react-native_shop_1.0.
                String regEx = "(.*/)(eleme-retail-react-native.*)(/.*.json)";
                Pattern pat = Pattern.compile(regEx);
                Matcher mat = pat.matcher(decode);
                if (mat.matches() && mat.groupCount() >= 3) {
                    bundleName = mat.group(2);
                    if (bundleName != null) {
                        bundleName = bundleName.replace("/", "_");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bundleName;
    }
}
