/*
 * Turns a router URL into an Android page start. The URL is parsed into a group and page name, and
 * the group picks either a native Activity or the Flutter host Activity. The resulting Intent is
 * then launched with the flags the context requires. The getter methods build base URLs from the
 * scheme and group constants.
 */
package com.baidu.lbs.xinlingshou.flutter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.ActivitySecurityAccount;
import com.baidu.lbs.xinlingshou.flutter.activity.EbaiFlutterRouterActivity;

import java.util.Map;

/**
 * 页面路由通道
 */
public class EbaiPageRouter {

    public static final String ROUTER_SCHEME = "retailers";

    public static final String NATIVE_PAGE_URL = "nativePage";
    public static final String FLUTTER_PAGE_URL = "flutterPage";
    public static final String FLUTTER_FRAGMENT_PAGE_URL = "flutterFragmentPage";
    public static final String FLUTTER_ROUTE_PAGE_URL = "main/flutter";

    public static final String PAGE_IM_SETTING = "imSettings";//im 设置页面
    public static final String PAGE_IM_AUTO_REPLY = "imAutoReply";
    public static final String PAGE_DEVICES_LIST = "devices";
    public static final String PAGE_API_AUTH = "APIDetailPage";


    /**
     * 通过链接跳转页面
     *
     * @param context
     * @param url
     * @return
     */
    public static boolean openPageByUrl(Context context, String url) {
        return openPageByUrl(context, url, null, -1);
    }


    /**
     * 通过链接跳转页面
     *
     * @param context     activity
     * @param url         跳转目标，相对链接，如 retailers://nativePage/ActivitySecurityAccount
     * @param params      页面固定参数
     * @param requestCode startActivityForResult 的请求码，为 -1 时不需要调用 startActivityForResult
     * @return
     */
    public static boolean openPageByUrl(Context context, String url, Map<String, Object> params, int requestCode) {
        // Any parse exception is swallowed and leaves urlEntity null, so a malformed URL makes the
        // method return false rather than throw.
        UrlUtil.UrlEntity urlEntity = null;
        try {
            urlEntity = UrlUtil.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = null;

        if (urlEntity == null || TextUtils.isEmpty(urlEntity.groupName)) {
            return false;
        }
        switch (urlEntity.groupName) {
            case NATIVE_PAGE_URL:
                // Only this page name is mapped in the native group; any other name leaves intent
                // null and the call returns false.
                if ("ActivitySecurityAccount".equals(urlEntity.pageName)) {
                    intent = new Intent(context, ActivitySecurityAccount.class);
                    // With no request code, the page is started in a new task even when the
                    // context is an Activity.
                    if (requestCode == -1) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    if (urlEntity.params != null) {
                        intent.putExtra("phone_num", urlEntity.params.get("phone_num"));
                    }
                }
                break;
            case FLUTTER_PAGE_URL:
                intent = new Intent(context, EbaiFlutterRouterActivity.class);
                // The whole original URL, not just the page name, is handed to the Flutter host as
                // routerUrl.
                intent.putExtra("routerUrl", url);
                break;

            // The fragment and route groups create no Intent, so URLs in them return false.
            case FLUTTER_FRAGMENT_PAGE_URL:
                break;

            case FLUTTER_ROUTE_PAGE_URL:

                break;
        }

        if (intent != null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a
            // non-Activity context such as the application.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A result is requested only when there is a request code and an Activity to receive
            // it; otherwise the request code is dropped and a plain start is used.
            if (requestCode != -1 && context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            return true;
        }

        return false;
    }


    public static String getFlutterPageUrl() {
        return ROUTER_SCHEME + "://" + FLUTTER_PAGE_URL;
    }

    public static String getFlutterFragmentPageUrl() {
        return ROUTER_SCHEME + "://" + FLUTTER_FRAGMENT_PAGE_URL;
    }

    public static String getFlutterRoutePageUrl() {
        return ROUTER_SCHEME + "://" + FLUTTER_ROUTE_PAGE_URL;
    }



    public static String getNativePageUrl() {
        return ROUTER_SCHEME + "://" + NATIVE_PAGE_URL;
    }

}
