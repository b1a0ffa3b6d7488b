/*
 * For the orderDetailInfo route, opens the order detail page through
 * JumpByUrlManager.toRNDetailActivity with the orderId URL parameter.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class OrderDetailInfoRouter implements IPageRouter {

    public static final String PAGE_NAME = "orderDetailInfo";

    @Override
    public void route(RouteRequest request) {
        Context context = request.getContext();
        // A missing context, missing parameters or an empty orderId each end the route quietly,
        // with no alert or log.
        if (context == null || request.getUrlParams() == null) {
            return;
        }
        String orderId = request.getUrlParams().get("orderId");
        if (!TextUtils.isEmpty(orderId)) {
            JumpByUrlManager.toRNDetailActivity(context, orderId);
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
