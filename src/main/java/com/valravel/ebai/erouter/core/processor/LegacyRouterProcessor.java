/*
 * Terminal step that first lets JumpByUrlManager handle the URL and falls back to ARouter
 * navigation only when the manager reports it did not. Unlike ARouterRouterProcessor, failures are
 * shown as an alert instead of thrown and no timing is logged, so this step returns success on
 * every path.
 */
package com.valravel.ebai.erouter.core.processor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.erouter.core.router.RouteResponse;
import com.valravel.ebai.util.AlertMessage;

/**
 * LegacyRouterProcessor
 *
 * 功能：先交给JumpByUrlManager处理，未处理时再交给ARouter跳转
 */
public class LegacyRouterProcessor implements RouterProcessor{

    @Override
    public RouteResponse intercept(Chain chain) throws Exception {
        RouteRequest request = chain.request();
        Context context = request.getContext();
        String url = request.getUrl();

        // A true result means navigation already happened, so ARouter must not also be tried.
        if(JumpByUrlManager.jumpByUrl(context, url)) {
            //Jump by url：已经跳转了，这里直接返回
            return RouteResponse.success(request);
        }

        try {
            Uri uri = Uri.parse(url);
            //If there's no group specified
            String defaultGroup = uri.getPath().substring(1, uri.getPath().indexOf("/", 1));
            if(TextUtils.isEmpty(defaultGroup)) {
                throw new HandlerException("ARouter::Extract the default group failed! There's nothing between 2 '/'!");
            } else {
                ARouter.getInstance().build(uri).navigation(context, new NavCallback() {

                    @Override
                    public void onLost(Postcard postcard) {
                        super.onLost(postcard);
                        AlertMessage.show("No route match：" + postcard.getUri());
                    }

                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        } catch (Exception exception) {
            // Swallowing the exception keeps route errors away from the caller, and the response
            // below still reports success.
            AlertMessage.show("Route failed：" + url);
        }

        return RouteResponse.success(request);
    }
}
