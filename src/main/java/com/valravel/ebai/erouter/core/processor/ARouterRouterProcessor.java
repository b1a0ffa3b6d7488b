/*
 * Terminal step that hands the request URL to ARouter and never calls proceed, so nothing after it
 * in the chain runs. A route that arrives logs an "app_route" timing of 1, and a lost route shows
 * an alert and logs 0. A URL whose path has no non-empty first segment, or any other exception
 * during setup, is rethrown as an exception naming the URL. Success is returned at once, because
 * the navigation outcome only arrives later through the callbacks.
 */
package com.valravel.ebai.erouter.core.processor;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.erouter.core.router.RouteResponse;
import com.valravel.ebai.util.AlertMessage;

/**
 * ARouterRouterProcessor
 *
 * 功能：交给ARouter跳转，并记录跳转结果
 */
public class ARouterRouterProcessor implements RouterProcessor{

    @Override
    public RouteResponse intercept(Chain chain) throws Exception {
        String url = chain.request().getUrl();

        try {
            Uri uri = Uri.parse(url);
            //If there's no group specified
            String defaultGroup = uri.getPath().substring(1, uri.getPath().indexOf("/", 1));
            if(TextUtils.isEmpty(defaultGroup)) {
                throw new HandlerException("ARouter::Extract the default group failed! There's nothing between 2 '/'!");
            } else {
                // Each callback captures url, so the logged extra is the URL as requested, not the
                // Postcard's.
                ARouter.getInstance().build(uri).navigation(chain.request().getContext(), new NavCallback() {

                    @Override
                    public void onArrival(Postcard postcard) {
                        Trackers.timingBuilder("app_route", 1L).extra("url", url).log();
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        super.onLost(postcard);
                        AlertMessage.show("No route match：" + postcard.getUri());
                        Trackers.timingBuilder("app_route", 0L).extra("url", url).log();
                    }
                });
            }
        } catch (Exception exception) {
            // Every failure, including the HandlerException above, becomes a plain Exception
            // carrying only the URL.
            throw new Exception("Route failed：" + url);
        }

        // 默认是成功的，因为成功和失败通过异步回调处理的，这里无法感知
        return RouteResponse.success(chain.request());
    }
}
