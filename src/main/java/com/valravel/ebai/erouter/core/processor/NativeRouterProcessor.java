/*
 * Handles URLs that start with SCHEMA_NATIVE and passes every other URL on unchanged. The query
 * after the prefix is parsed into a map, which is also attached to the request as URL params.
 * pageName then chooses the action. Names starting with "webview" open NewWebContainerActivity
 * with a decoded title and url. Any other name either triggers a relogin when setResult is "1" and
 * the page is "login", or goes to PageRouterDispatcher. An empty query or a missing pageName
 * returns success without navigating.
 */
package com.valravel.ebai.erouter.core.processor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.valravel.ebai.erouter.core.router.PageRouterDispatcher;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.erouter.core.router.RouteResponse;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * NativeRouterProcessor
 *
 * 功能：处理shopkeeper://native?协议，打开原生页面或webview容器
 */
public class NativeRouterProcessor implements RouterProcessor {

    public static final String SCHEMA_NATIVE = "shopkeeper://native?";

    /**
     * Splits on '&' and then '='. "k=v" is stored as is. "url=a=b" yields three pieces, so it is
     * cut at the first '=' into key "url" and value "a=b". A piece with no '=', or with an empty
     * value like "k=", splits into one piece and is skipped. Values are not decoded here,
     * duplicate keys keep the last value, and a null query gives an empty map.
     */
    public HashMap<String, String> parseQueryParams(String query) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (query != null) {
            String[] arrayOfQuery = query.split("&");
            for (String str : arrayOfQuery) {
                if (str != null) {
                    String[] values = str.split("=");
                    if (values.length == 2) {
                        if (values[0] != null && values[1] != null) {
                            params.put(values[0], values[1]);
                        }
                    } else if (values.length > 2) {  //值里也带有=的情况，只按第一个=切分
                        int index = str.indexOf("=");
                        if (index > 0) {
                            params.put(str.substring(0, index),
                                    str.substring(index + 1, str.length()));
                        }
                    }
                }
            }
        }
        return params;
    }

    @Override
    public RouteResponse intercept(Chain chain) throws Exception {
        RouteRequest request = chain.request();
        String url = request.getUrl();
        if(!url.startsWith(SCHEMA_NATIVE)) {
            return chain.proceed(request);
        }

        Log.e("ERouter", "NativeRouterProcessor intercepted url:" + request.getUrl());
        Context context = request.getContext();
        // 20 is the length of SCHEMA_NATIVE, so this is everything after its '?'.
        String queryString = url.substring(20);
        if (!TextUtils.isEmpty(queryString)) {
            HashMap<String, String> majorParamMap = parseQueryParams(queryString);
            // The request is rebuilt so that PageRouterDispatcher receives the parsed params along
            // with the URL.
            request = request.buildUpon().withUrlParams(majorParamMap).build();
            String pageName = majorParamMap.get("pageName");

            if (!TextUtils.isEmpty(pageName)) {
                //如果是跳转到容器内webview
                if (pageName.startsWith("webview.com") || pageName.startsWith("webview")) {
                    String title = majorParamMap.get("title");
                    String realUrl = majorParamMap.get("url"); // 这里的url已被encode，需要解码
                    String isHideTitleBar = majorParamMap.get("isHideTitleBar"); // 是否隐藏TitleBar
                    String noCloseOrBack = majorParamMap.get("noCloseOrBack"); // 没有关闭or返回按钮
                    // A failed decode is only printed, and the value keeps whatever it held before
                    // the call.
                    try {
                        if (title != null)
                            title = URLDecoder.decode(title, "UTF-8");
                        realUrl = URLDecoder.decode(realUrl, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // url非空时启动webview容器
                    Intent i = new Intent(context, NewWebContainerActivity.class);
                    i.putExtra("key_title", title);
                    i.putExtra("key_url", realUrl);
                    i.putExtra("key_no_close_back", noCloseOrBack);
                    if (isHideTitleBar != null) {
                        try {
                            // The text is parsed as an integer and stored under "isShowTitleBar".
                            // Non-numeric text is logged and the extra is left out.
                            i.putExtra("isShowTitleBar", Integer.valueOf(isHideTitleBar));
                        } catch (NumberFormatException e) {
                            Log.e("ERouter", "invalid isHideTitleBar:" + isHideTitleBar, e);
                        }
                    }
                    // Lets startActivity work when the request context is not an Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The container is launched only when a url value was present, although the
                    // intent is built either way.
                    if (realUrl != null) {
                        context.startActivity(i);
                    }
                } else {
                    String setResult = majorParamMap.get("setResult");
                    String pageFrom = majorParamMap.get("pageFrom");
                    // When routed from inside the web container, the page origin is recorded on
                    // that activity.
                    if (pageFrom != null && context instanceof NewWebContainerActivity) {
                        NewWebContainerActivity webContainerActivity = (NewWebContainerActivity) context;
                        webContainerActivity.addPageTraceParam("na_page_from", pageFrom);
                    }
                    // With setResult "1", only pageName "login" acts; any other page does nothing
                    // and is not dispatched.
                    if (setResult != null && setResult.equals("1")) {
                        if (TextUtils.equals(pageName, "login")) {
                            LoginManager.getInstance().reLogin("RouterToLogin");
                        }
                    }
                    else {
                        try {
                            PageRouterDispatcher.getInstance().dispatchRoute(request);
                        } catch (IllegalArgumentException e) {
                            Log.e("ERouter", "router failed", e);
                            // A dispatcher rejection becomes a failed response instead of an
                            // exception.
                            return RouteResponse.failed(request, "illegal argument exception");
                        }
                    }
                }
            }
        }
        return RouteResponse.success(request);
    }
}
