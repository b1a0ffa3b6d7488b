/*
 * Helpers that turn Weex render instances, page and bundle URLs, and activities into the page
 * object, page name, URL and H5 flag that page tracing records. parseWeexPageName first calls
 * rebuildBundleUrl to pick and normalise a URL, then takes a name from its query or strips the
 * query with removeUrlQuery. Every method first asks AndroidInstantRuntime whether the shared
 * static $ipChange hook supports it; when it does, the arguments go to ipc$dispatch and that
 * result is returned instead of running the body.
 */
package com.ralrolia.android.fulltracing;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerAdapterHelper;
import com.ralrolia.android.ltracker.ext.ITrackSwitch;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_framework.MUSInstance;

import java.util.Set;

public class LFTracerUtils {
    /**
     * Picks the object a Weex page is tracked under: the instance's UI context by default, or the
     * object tagged WeexCommonFragment when it is an ITrackSwitch whose isPageTrackEnable returns
     * true. A tag of another type, or one with tracking off, leaves the UI context; a null
     * instance throws.
     */
    public static Object getTracePageForWeex(MUSInstance instance) {
        if (AndroidInstantRuntime.support($ipChange, "235769625")) {
            return (Object) $ipChange.ipc$dispatch("235769625", new Object[]{instance});
        }
        Object page = instance.getUIContext();
        Object trackFragment = instance.getTag("WeexCommonFragment");

        if (trackFragment instanceof ITrackSwitch) {
            if (((ITrackSwitch) trackFragment).isPageTrackEnable()) {
                page = trackFragment;
            }
        }
        return page;
    }

    /**
     * Returns the bundle url unchanged when it points to a wss:// debug server; otherwise rebuilds the page url,
     * adding renderType=2 in dom mode and renaming weex_tpl to _wx_tpl.
     */
    public static String rebuildBundleUrl(String pageUrl, String bundleUrl) {
        if (AndroidInstantRuntime.support($ipChange, "1960097828")) {
            return (String) $ipChange.ipc$dispatch("1960097828", new Object[]{pageUrl, bundleUrl});
        }
        Uri ultronUri = Uri.parse(bundleUrl);
        String server = ultronUri.getQueryParameter("server");
        if ("true".equalsIgnoreCase(ultronUri.getQueryParameter("wh_weex"))
                && !TextUtils.isEmpty(server)
                && server.startsWith("wss://")) {
            return bundleUrl;
        } else {
            Uri pageUri = Uri.parse(pageUrl);

            // The dom mode and the missing renderType are read from the bundle URL, but
            // renderType=2 is appended to the page URL.
            if ("dom".equalsIgnoreCase(ultronUri.getQueryParameter("weex_mode")) && TextUtils.isEmpty(ultronUri.getQueryParameter("renderType"))) {
                pageUri = pageUri.buildUpon().appendQueryParameter("renderType","2").build();
            }

            // 针对$._wx_tpl兼容处理
            String bizName = "weex_tpl";
            if (!TextUtils.isEmpty(pageUri.getQueryParameter(bizName))) {
                Set<String> names = pageUri.getQueryParameterNames();
                // The query is cleared and rebuilt name by name, because Uri.Builder cannot rename
                // a parameter in place. Example: ?a=1&weex_tpl=x becomes ?a=1&_wx_tpl=x. Since
                // getQueryParameter returns the first value, a repeated name keeps only its first
                // value.
                Uri.Builder builder = pageUri.buildUpon().clearQuery();
                for (String name : names) {
                    builder.appendQueryParameter(bizName.equals(name) ? "_wx_tpl" : name, pageUri.getQueryParameter(name));
                }
                return builder.build().toString();
            } else {
                return pageUri.toString();
            }
        }
    }

    public static String parseWeexPageName(String pageName, String bundleUrl) {
        if (AndroidInstantRuntime.support($ipChange, "-774201974")) {
            return (String) $ipChange.ipc$dispatch("-774201974", new Object[]{pageName, bundleUrl});
        }
        String weexPageName = "";
        try {
            // pageName is used as the page URL.
            bundleUrl = rebuildBundleUrl(pageName, bundleUrl);
            if (TextUtils.isEmpty(bundleUrl)) {
                return weexPageName;
            }
            Uri uri = Uri.parse(bundleUrl);
            if (uri == null) {
                return weexPageName;
            }
            String pageNameParameter = "page_name";
            weexPageName = uri.getQueryParameter(pageNameParameter);
            if (!TextUtils.isEmpty(weexPageName)) {
                return weexPageName;
            }
            weexPageName = bundleUrl.startsWith("http") ? bundleUrl : null;


            if (TextUtils.isEmpty(weexPageName)) {
                weexPageName = uri.getQueryParameter("_mus_tpl");
            }
            if (TextUtils.isEmpty(weexPageName)) {
                weexPageName = uri.getQueryParameter("weex_tpl");
            }
            if (TextUtils.isEmpty(weexPageName)) {
                weexPageName = uri.getQueryParameter("_wx_tpl");
            }
            if (!TextUtils.isEmpty(weexPageName)) {
                return removeUrlQuery(weexPageName);
            }
            weexPageName = removeUrlQuery(bundleUrl);
        } catch (Exception e) {
            SpmLogCator.warn("PageTracker", "parseWeexPageName error, e=" + e);
        }
        return weexPageName;
    }


    private static String removeUrlQuery(String url) {
        if (AndroidInstantRuntime.support($ipChange, "-1249188807")) {
            return (String) $ipChange.ipc$dispatch("-1249188807", new Object[]{url});
        }
        String path = "";
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri urlInfo = Uri.parse(url);
                path = urlInfo.getScheme() + "://" + urlInfo.getHost();
                if (urlInfo.getPath() != null) {
                    path = path + urlInfo.getPath();
                }
            }
        } catch (Exception e) {
            SpmLogCator.warn("PageTracker", "removeUrlQuery error, e=" + e);
        }
        return path;
    }

    private static transient IpChange $ipChange;

    public static String getTracUrl(String url) {
        String trackUrl = null;
        if (AndroidInstantRuntime.support($ipChange, "930448757")) {
            return (String) $ipChange.ipc$dispatch("930448757", new Object[]{url});
        }

        if(StringUtils.isBlank(url)) {
            return trackUrl;
        }

        try {
            Uri urlInfo = Uri.parse(url);
            // 不带query信息
            trackUrl = urlInfo.getScheme() + "://" + urlInfo.getHost() + urlInfo.getPath();
        } catch (Throwable e) {
            SpmLogCator.handleThrowable("PageTracker", e);
        }

        return trackUrl;
    }

    public static boolean isH5Page(Activity activity) {
        if (AndroidInstantRuntime.support($ipChange, "1307737258")) {
            return (Boolean) $ipChange.ipc$dispatch("1307737258", new Object[]{activity});
        }

        if(activity == null) {
            return false;
        }

        LTrackerAdapterHelper.ILTrackerAdapter adapter = LTrackerAdapterHelper.getlTrackerAdapter();
        if(adapter == null) {
            return false;
        }

        // The exact runtime class name is matched against the adapter's H5 page classes, so a
        // subclass of a listed activity does not count; a null class set gives false.
        if(adapter.getH5PageClasses() != null && adapter.getH5PageClasses().contains(activity.getClass().getName())) {
            return true;
        }

        return false;
    }

}
