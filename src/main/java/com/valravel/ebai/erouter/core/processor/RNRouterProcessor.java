/*
 * Opens RN pages for SCHEMA_RN URLs and passes other URLs on. If the manifest param is missing, it
 * is looked up in ManifestRegistry by embeddedBundleName and appended. A missing manifest or a
 * missing pageName throws IllegalArgumentException to the caller. pageStyle "dialog" selects
 * RNTransparentActivity, and any other value selects RNActivity. Errors while starting are logged
 * and swallowed.
 */
package com.valravel.ebai.erouter.core.processor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.baidu.lbs.xinlingshou.rn.container2.RNTransparentActivity;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.erouter.core.router.RouteResponse;
import com.valravel.ebai.rnrouter.RNRouter;
import com.valravel.ebai.rnrouter.manifest.ManifestRegistry;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;

/**
 * RNRouterProcessor
 *
 * 功能：处理shopkeeper://rn?协议，打开RN页面
 */

public class RNRouterProcessor implements RouterProcessor {

    public static final String SCHEMA_RN = "shopkeeper://rn?";

    @Override
    public RouteResponse intercept(Chain chain) throws Exception {
        RouteRequest request = chain.request();
        String url = request.getUrl();
        if(!request.getUrl().startsWith(SCHEMA_RN)) {
            return chain.proceed(request);
        }

        Log.e("ERouter", "RNRouterProcessor intercepted url:" + request.getUrl());
        // parse uri
        Uri uri = Uri.parse(request.getUrl());
        Context context = request.getContext();

        // set default manifest if uri doesn't include manifest params
        if (TextUtils.isEmpty(uri.getQueryParameter("manifest"))) {
            String name = uri.getQueryParameter("embeddedBundleName");
            if (!TextUtils.isEmpty(name)) {
                // get manifest from registry
                String manifest = ManifestRegistry.get().getManifest(name);
                if (!TextUtils.isEmpty(manifest)) {
                    uri = uri.buildUpon().appendQueryParameter("manifest", manifest).build();
                } else {
                    // manifest不能为空
                    throw new IllegalArgumentException("manifest was required!!!");
                }
            } else {
                // manifest不能为空
                throw new IllegalArgumentException("manifest was required!!!");
            }
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("pageName"))) {
            // pageName is required
            throw new IllegalArgumentException("pageName was required!!!");
        }


        // Only exceptions raised while building params or routing are caught here.
        try {
            // 路由错误不应导致程序崩溃，这里捕获异常
            // build ActivityContainerParams and start RNActivity
            Class targetContainer = RNActivity.class;
            if (TextUtils.equals(uri.getQueryParameter("pageStyle"), "dialog")) {
                targetContainer = RNTransparentActivity.class;
            }

            ActivityContainerParams params = ActivityContainerParams.newBuilder(context, uri.toString())
                    .withTargetContainerClass(targetContainer)
                    .build();
            RNRouter.get().route(params);
        } catch (Exception e) {
            Log.d("ERouter", "RNRouterProcessor route error", e);
        }


        // Returns success even when a route error was logged above.
        return RouteResponse.success(request);
    }
}
