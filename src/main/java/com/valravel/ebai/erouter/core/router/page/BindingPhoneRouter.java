/*
 * Opens the phone-binding screen from the request's context, passing no extras and ignoring the
 * URL and its parameters.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.BindPhoneActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

/**
 * router type: 页面跳转
 * description: 绑定手机
 */
public class BindingPhoneRouter implements IPageRouter {
    public static final String PAGE_NAME = "bindingPhone";

    @Override
    public void route(RouteRequest request) {
        Intent intent = new Intent(request.getContext(), BindPhoneActivity.class);
        // Needed for startActivity when the request context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        request.getContext().startActivity(intent);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
