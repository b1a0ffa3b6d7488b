/*
 * Opens the offline-risk shops screen, always starting it from the application context rather than
 * the context in the request.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.home.order.deal.ui.OfflineRiskShopsActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

/**
 * router type: 页面跳转
 * description: 资质证照即将到期
 */
public class AptitudeExpireRouter implements IPageRouter {
    public static final String PAGE_NAME = "aptitudeExpire";

    @Override
    public void route(RouteRequest request) {
        Context context = request.getContext();
        // The application context is not an Activity, which is what makes FLAG_ACTIVITY_NEW_TASK
        // below required for startActivity.
        context = context.getApplicationContext();

        final Intent intent = new Intent(context, OfflineRiskShopsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
