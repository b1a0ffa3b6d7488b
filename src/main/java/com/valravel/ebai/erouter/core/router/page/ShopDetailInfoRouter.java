/*
 * Opens the store detail page indirectly. It reads a URL stored in SettingsManager under
 * "aptitudeUrl" and routes it again through ERouter with the request's context, so whichever
 * handler matches the stored URL decides the page.
 */
package com.valravel.ebai.erouter.core.router.page;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

/**
 * 打开"店铺详细信息"页面
 */
public class ShopDetailInfoRouter implements IPageRouter {
    private static transient IpChange $ipChange;
    public static final String PAGE_NAME = "shopDetailInfo";

    @Override
    public void route(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1170522239")) {
            change.ipc$dispatch("-1170522239", new Object[]{this, request});
            return;
        }
        // Read on every call, so a changed setting takes effect on the next route.
        String aptitudeUrl = SettingsManager.getInstance().getString("aptitudeUrl");
        ERouter.route(request.getContext(), aptitudeUrl);
    }

    /**
     * Returns PAGE_NAME unless a patch in $ipChange handles the call.
     */
    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1564150025")) {
            return (String) change.ipc$dispatch("1564150025", new Object[]{this});
        }
        return PAGE_NAME;
    }

}
