/*
 * Opens the account-and-security screen, or the account cancellation screen when the request's URL
 * parameters carry pageName equal to logOffAccount with case ignored. Both paths start the
 * activity from the request's context with FLAG_ACTIVITY_NEW_TASK.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.ActivitySecurityAccount;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.CancellationAccountActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

import java.util.Collections;
import java.util.List;

/**
 * router type: 页面跳转
 * description: 账号与安全
 * 注销页面pageName=logOffAccount
 */
public class AccountAndSecurityRouter implements IPageRouter {
    /**
     * Returned by getRouterName as this router's primary name.
     */
    public static final String PAGE_NAME = "accountAndSecurity";

    @Override
    public void route(RouteRequest request) {
        // The parameter map is null-checked before the lookup, and a missing map or any other
        // pageName falls through to the security screen; for example pageName=LOGOFFACCOUNT still
        // opens the cancellation screen.
        if (request.getUrlParams() != null &&
                "logOffAccount".equalsIgnoreCase(request.getUrlParams().get("pageName"))) {
            Intent cancelIntent = new Intent(request.getContext(), CancellationAccountActivity.class);
            // NEW_TASK lets startActivity work when the request context is not an Activity.
            cancelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            request.getContext().startActivity(cancelIntent);
        } else {
            Intent intent = new Intent(request.getContext(), ActivitySecurityAccount.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            request.getContext().startActivity(intent);
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }

    @Override
    public List<String> getRouterAlias() {
        // Offers logOffAccount as an extra name for this router besides accountAndSecurity.
        return Collections.singletonList("logOffAccount");
    }
}
