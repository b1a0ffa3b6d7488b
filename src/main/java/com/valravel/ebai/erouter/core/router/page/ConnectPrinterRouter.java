/*
 * Opens the Bluetooth printer connection screen from the request's context, ignoring the URL and
 * its parameters; the router also offers the alias bluetoothPrinter.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.home.mine.print.ConnectPrinterActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

import java.util.Collections;
import java.util.List;

/**
 * router type: 页面跳转
 * description: 蓝牙打印机
 */
public class ConnectPrinterRouter implements IPageRouter {
    public static final String PAGE_NAME = "connectPrinter";

    @Override
    public void route(RouteRequest request) {
        Intent intent = new Intent();
        // Setting the class after construction has the same effect as the two-argument Intent
        // constructor used by the other routers.
        intent.setClass(request.getContext(), ConnectPrinterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        request.getContext().startActivity(intent);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }

    @Override
    public List<String> getRouterAlias() {
        // Offers bluetoothPrinter as an extra name for this router besides connectPrinter.
        return Collections.singletonList("bluetoothPrinter");
    }
}
