/*
 * Rewrites a router URL according to redirection rules kept as a JSON list in settings under
 * "key_router_redirection". router parses that list into RedirectionModel entries and checks each
 * entry's origin URL against the running URL with compareRouter. For the first entry that matches,
 * buildNewRouterUrl builds the replacement, and the form of that replacement depends on the
 * running URL's scheme. Each redirection and each caught exception is counted through Trackers
 * under "RouteRedirection". One shared instance is reached through getInstance; it keeps no rule
 * state, so the setting is read again on every call.
 */
package com.baidu.lbs.xinlingshou.router.redirection;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.data.SettingsManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import me.ele.im.base.utils.GsonUtils;

public class ERouterRedirection {
    /**
     * Whenever AndroidInstantRuntime.support reports a method's key, that method passes its
     * arguments to $ipChange.ipc$dispatch and returns that result instead of running its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Volatile, so the double-checked lock in getInstance gives other threads a fully constructed
     * instance.
     */
    private static volatile ERouterRedirection instance;

    public static ERouterRedirection getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "1785434414")) {
            return (ERouterRedirection) $ipChange.ipc$dispatch("1785434414", new Object[0]);
        }
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (ERouterRedirection.class) {
                if (instance == null) {
                    instance = new ERouterRedirection();
                }
            }
        }
        return instance;
    }

    private ERouterRedirection() {
    }

    /**
     * Returns the rewritten URL for the first matching rule. It returns ruiningUrl unchanged when
     * the setting is empty, when no rule matches, or when anything throws. Rules are tried in list
     * order, so an earlier rule hides a later one with the same origin.
     */
    public String router(String ruiningUrl) {
        if (AndroidInstantRuntime.support($ipChange, "472833551")) {
            return (String) $ipChange.ipc$dispatch("472833551", new Object[]{this, ruiningUrl});
        }
        String finalUrl = ruiningUrl;
        Log.i("RouterParser: ", "router -> 现在的路由 URL : " + finalUrl);
        try {
            String routerJsonForOrange = SettingsManager.getInstance().getString("key_router_redirection");
            Log.i("RouterParser: ", "router -> routerJsonForOrange  " + routerJsonForOrange);
            // A null or empty setting skips parsing, and the URL falls through unchanged.
            if (!TextUtils.isEmpty(routerJsonForOrange)) {
                ArrayList<RedirectionModel> routeRedirectionModelList = (ArrayList) GsonUtils.singleton().fromJson(routerJsonForOrange, new TypeToken<List<RedirectionModel>>() {
                }.getType());
                ListIterator listIterator = routeRedirectionModelList.listIterator();
                while (listIterator.hasNext()) {
                    RedirectionModel routerRedirectionModel = (RedirectionModel) listIterator.next();
                    Log.i("RouterParser: ", "router -> for 循环中  " + routerRedirectionModel.originRouterPath + " " + routerRedirectionModel.newRouterPath);
                    String newRouterPath = routerRedirectionModel.newRouterPath;
                    String originRouterPath = routerRedirectionModel.originRouterPath;
                    // A rule that lacks either path is skipped rather than ending the search.
                    if (!(TextUtils.isEmpty(newRouterPath) || TextUtils.isEmpty(originRouterPath))) {
                        Uri runningRouterPath = Uri.parse(finalUrl);
                        Uri originRouterPathUri = Uri.parse(originRouterPath);
                        Uri newRouterPathUri = Uri.parse(newRouterPath);
                        // The first match ends the loop either way. If the built URL is empty, the
                        // original comes back and later rules are not tried.
                        if (compareRouter(runningRouterPath, originRouterPathUri)) {
                            String newUrl = buildNewRouterUrl(runningRouterPath, newRouterPathUri);
                            if (!TextUtils.isEmpty(newUrl)) {
                                return newUrl;
                            }
                            return finalUrl;
                        } else {
                            continue;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown while reading, parsing, matching or building falls back to the
            // original URL, after its text is recorded through trackException.
            e.printStackTrace();
            trackException(e.toString());
            Log.e("RouterParser: ", "printStackTrace: " + e);
        }
        Log.e("RouterParser: ", "老路由：final URL : " + finalUrl);
        return finalUrl;
    }

    /**
     * Chooses one of three rewrites by the running URL's scheme: swap the pageName value for
     * "shopkeeper", swap only the path for http and https, and use the rule's target as it stands
     * for anything else.
     */
    private String buildNewRouterUrl(Uri runningUri, Uri newRouterPathUrl) {
        if (AndroidInstantRuntime.support($ipChange, "-1823560899")) {
            return (String) $ipChange.ipc$dispatch("-1823560899", new Object[]{this, runningUri, newRouterPathUrl});
        }
        Log.d("RouterParser: ", "getNewRouterPathUrl -> 重定向路由 : runningUri: " + runningUri + "  newRouterPathUrl:" + newRouterPathUrl);
        if ("shopkeeper".equals(runningUri.getScheme())) {
            String oldPageName = getEncodedQueryValue(runningUri, "pageName");
            String newPageName = getEncodedQueryValue(newRouterPathUrl, "pageName");
            String newUrl = runningUri.toString().replace("pageName=" + oldPageName, "pageName=" + newPageName);
            trackRedirection("shopkeeper", runningUri.toString(), newUrl);
            Log.d("RouterParser: ", "getNewRouterPathUrl -> 重定向新路由 shopkeeper: final URL : " + newUrl);
            return newUrl;
        } else if ("https".equals(runningUri.getScheme()) || "http".equals(runningUri.getScheme())) {
            Uri.Builder builder = runningUri.buildUpon();
            String path = newRouterPathUrl.getPath();
            // An empty target path leaves the running path in place, so the result equals the
            // running URL.
            if (!TextUtils.isEmpty(path)) {
                builder.path(path);
            }
            trackRedirection("https", runningUri.toString(), builder.toString());
            Log.d("RouterParser: ", "getNewRouterPathUrl -> 重定向新路由: https URL : " + builder.toString());
            return builder.toString();
        } else {
            // The running URL's query and host are discarded, and the rule's target is used
            // exactly as written.
            trackRedirection("other", runningUri.toString(), newRouterPathUrl.toString());
            Log.d("RouterParser: ", "getNewRouterPathUrl -> 重定向新路由: final URL : " + newRouterPathUrl.toString());
            return newRouterPathUrl.toString();
        }
    }

    /**
     * Returns the still-encoded value of the first parameter whose decoded name equals key. It
     * returns null when there is no query or no such name. Example: query "pageName=a%20b&x" with
     * key "pageName" gives "a%20b".
     */
    private static String getEncodedQueryValue(Uri uri, String key) {
        String query = uri.getEncodedQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            // Only the name is decoded for comparison. The value stays encoded so that it matches
            // the text of the URL's toString form.
            if (key.equals(Uri.decode(name))) {
                // A bare name with no '=' counts as present with an empty value.
                return eq >= 0 ? pair.substring(eq + 1) : "";
            }
        }
        return null;
    }

    public boolean compareRouter(Uri runningUrl, Uri originRouterPathUri) {
        if (AndroidInstantRuntime.support($ipChange, "-1032863088")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1032863088", new Object[]{this, runningUrl, originRouterPathUri})).booleanValue();
        }
        Log.d("RouterParser: ", "compareRouter -> 我来检测了，runningRouterUrl : " + runningUrl + " originRouterPathUri:" + originRouterPathUri);
        Log.d("RouterParser: ", "compareRouter -> Scheme 对比: runningScheme：" + runningUrl.getScheme() + "  originScheme: " + originRouterPathUri.getScheme());
        // Objects.equals treats two nulls as equal, so a rule with no host matches a running URL
        // with no host. The comparison is case-sensitive.
        if (!Objects.equals(runningUrl.getScheme(), originRouterPathUri.getScheme())) {
            Log.e("RouterParser: ", "compareRouter -> Scheme 对比出错: runningScheme：" + runningUrl.getScheme() + "  originScheme: " + originRouterPathUri.getScheme());
            return false;
        }
        Log.d("RouterParser: ", "compareRouter -> Host 对比:runningHost：" + runningUrl.getHost() + "  originHost: " + originRouterPathUri.getHost());
        if (!Objects.equals(runningUrl.getHost(), originRouterPathUri.getHost())) {
            Log.e("RouterParser: ", "compareRouter -> Host 对比出错: runningHost：" + runningUrl.getHost() + "  originHost: " + originRouterPathUri.getHost());
            return false;
        }
        Log.d("RouterParser: ", "compareRouter -> Path 对比: runningPath：" + runningUrl.getPath() + "  originPath: " + originRouterPathUri.getPath());
        if (!Objects.equals(runningUrl.getPath(), originRouterPathUri.getPath())) {
            Log.i("RouterParser: ", "compareRouter -> Path 对比出错: runningPath：" + runningUrl.getPath() + "  originPath: " + originRouterPathUri.getPath());
            return false;
        }
        // getQueryParameter reads only the first value of a repeated parameter. A parameter the
        // rule names but the running URL lacks compares a value against null and fails.
        for (String paramKey : originRouterPathUri.getQueryParameterNames()) {
            Log.d("RouterParser: ", "compareRouter -> 参数对比： runningQuery：" + paramKey + "  " + runningUrl.getQueryParameter(paramKey) + "  originQuery: " + originRouterPathUri.getQueryParameter(paramKey));
            if (!Objects.equals(runningUrl.getQueryParameter(paramKey), originRouterPathUri.getQueryParameter(paramKey))) {
                Log.e("RouterParser: ", "compareRouter -> 参数对比出错： runningQuery：" + paramKey + "  " + runningUrl.getQueryParameter(paramKey) + "  originQuery: " + originRouterPathUri.getQueryParameter(paramKey));
                return false;
            }
        }
        Log.e("RouterParser: ", "compareRouter ->  路由对比成功");
        return true;
    }

    /**
     * Records the second argument under "runningRouterPath" and the third under "newRouterPath";
     * urlRedirectType becomes the tag value.
     */
    private void trackRedirection(String urlRedirectType, String type, String runningRouterPath) {
        if (!AndroidInstantRuntime.support($ipChange, "-846038801")) {
            Trackers.countBuilder("RouteRedirection").extra("runningRouterPath", type).extra("newRouterPath", runningRouterPath).tag("getNewRouterPathUrl", urlRedirectType).log();
        } else {
            $ipChange.ipc$dispatch("-846038801", new Object[]{this, urlRedirectType, type, runningRouterPath});
        }
    }

    /**
     * Counts a rules JSON string under the same "RouteRedirection" event, tagged
     * "routerJsonForOrange".
     */
    public void trackerGetJsonFromOrange(String jsonString) {
        if (!AndroidInstantRuntime.support($ipChange, "1066989116")) {
            Trackers.countBuilder("RouteRedirection").extra("routerJsonForOrange", jsonString).tag("routerJsonForOrange", "routerJsonForOrange").log();
        } else {
            $ipChange.ipc$dispatch("1066989116", new Object[]{this, jsonString});
        }
    }

    /**
     * Records the exception text under "catchStr" with a "TryCatch" tag.
     */
    private void trackException(String exceptionText) {
        if (!AndroidInstantRuntime.support($ipChange, "-991367700")) {
            Trackers.countBuilder("RouteRedirection").extra("catchStr", exceptionText).tag("TryCatch", "TryCatch").log();
        } else {
            $ipChange.ipc$dispatch("-991367700", new Object[]{this, exceptionText});
        }
    }
}
