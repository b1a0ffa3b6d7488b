/*
 * Handles the "utdid" route by showing a fixed alert that the device utdid has been reported. The
 * alert is posted to the main thread, so route returns before it appears and may be called from
 * any thread.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.os.Handler;
import android.os.Looper;

import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.util.AlertMessage;

// 提示设备utdid已上报
public class UtdidRouter implements IPageRouter {
    public static final String PAGE_NAME = "utdid";

    /**
     * Bound to the main looper, so it works whichever thread first loads this class.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());

    private static void showUtdidReportedMessage(){
        AlertMessage.show("设备utdid已上报，请联系开发同学处理");
    }

    @Override
    public void route(RouteRequest requestParams) {
        uiHandler.post(() -> showUtdidReportedMessage());
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
