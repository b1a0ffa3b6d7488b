/*
 * Routes the IMSetting page name to the message settings screen through EbaiIMManager, unless the
 * logged-in account is a supplier, in which case it only shows an alert.
 */
package com.valravel.ebai.erouter.core.router.page;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.util.AlertMessage;

public class IMSettingRouter implements IPageRouter {

    public static final String PAGE_NAME = "IMSetting";

    @Override
    public void route(RouteRequest request) {
        // The request is never read; the choice rests only on the current login state.
        if (!LoginManager.getInstance().isSupplier()) {
            EbaiIMManager.toIMSetting();
        } else {
            AlertMessage.show("供应商账户无法查看消息设置页面");
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
