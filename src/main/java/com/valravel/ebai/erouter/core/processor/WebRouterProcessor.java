/*
 * Opens http and https URLs in NewWebContainerActivity, passing the full URL as key_url; other
 * URLs go on.
 */
package com.valravel.ebai.erouter.core.processor;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.erouter.core.router.RouteResponse;

/**
 * WebRouterProcessor
 *
 * 功能：用NewWebContainerActivity打开http/https链接
 */

public class WebRouterProcessor implements RouterProcessor{

    public static final String SCHEMA_HTTP = "http://";
    public static final String SCHEMA_HTTPS = "https://";

    @Override
    public RouteResponse intercept(Chain chain) throws Exception {
        RouteRequest request = chain.request();
        String url = request.getUrl();

        if(!(url.startsWith(SCHEMA_HTTP) || url.startsWith(SCHEMA_HTTPS))) {
            return chain.proceed(request);
        }

        Log.d("ERouter", "WebRouterProcessor intercepted url:" + request.getUrl());
        Context context = request.getContext();
        Intent intent = new Intent(context, NewWebContainerActivity.class);
        intent.putExtra("key_url", url);

        // Allows startActivity when the request context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return RouteResponse.success(request);
    }
}
