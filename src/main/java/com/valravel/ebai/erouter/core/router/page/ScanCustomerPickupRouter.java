/*
 * Opens ScanActivity for store pickup scanning, reading its options from the request's URL
 * parameters. Three integer options default to 1 and keep that value when their parameter is
 * absent or not a valid integer. tips and orderId are passed only when non-empty. The activity is
 * started in a new task from the request context.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.scan.ScanActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

/**
 * 打开门店收货扫码功能
 */
public class ScanCustomerPickupRouter implements IPageRouter {
    private static transient IpChange $ipChange;
    public static final String PAGE_NAME = "scanCustomerPickup";

    @Override
    public void route(RouteRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1503950305")) {
            change.ipc$dispatch("-1503950305", new Object[]{this, request});
            return;
        }
        Context context = request.getContext();
        if (context == null) {
            return;
        }

        // Defaults used when the matching parameter is missing or fails to parse. For example,
        // showCustom=abc leaves showCustom at 1.
        int showCustom = 1;
        int mode = 1;
        int pickOrderMode = 1;
        String tips;
        String orderId;

        if (null != request.getUrlParams() && request.getUrlParams().containsKey("showCustom")) {
            try {
                // A key present with a null value also keeps the default, since
                // Integer.parseInt(null) throws NumberFormatException.
                showCustom = Integer.parseInt(request.getUrlParams().get("showCustom"));
            } catch (NumberFormatException ignored) {
            }
        }

        if (null != request.getUrlParams() && request.getUrlParams().containsKey("mode")) {
            try {
                mode = Integer.parseInt(request.getUrlParams().get("mode"));
            } catch (NumberFormatException ignored) {
            }
        }

        // The URL key "pickupType" is delivered to ScanActivity under the extra name
        // "pickOrderMode".
        if (null != request.getUrlParams() && request.getUrlParams().containsKey("pickupType")) {
            try {
                pickOrderMode = Integer.parseInt(request.getUrlParams().get("pickupType"));
            } catch (NumberFormatException ignored) {
            }
        }
        tips = null != request.getUrlParams() && request.getUrlParams().containsKey("tips")
                ? request.getUrlParams().get("tips") : null;
        orderId = null != request.getUrlParams() && request.getUrlParams().containsKey("orderId")
                ? request.getUrlParams().get("orderId") : null;

        Intent intent = new Intent(context, ScanActivity.class);
        // Android requires this flag when the request context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showCustom", showCustom);
        intent.putExtra("mode", mode);
        intent.putExtra("pickOrderMode", pickOrderMode);
        // Empty or missing values add no extra at all, so the receiver sees the extra as absent
        // rather than empty.
        if (!TextUtils.isEmpty(tips)) {
            intent.putExtra("tips", tips);
        }
        if (!TextUtils.isEmpty(orderId)) {
            intent.putExtra("orderId", orderId);
        }
        context.startActivity(intent);
    }

    /**
     * Returns PAGE_NAME unless a patch in $ipChange takes the call.
     */
    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1468457433")) {
            return (String) change.ipc$dispatch("-1468457433", new Object[]{this});
        }
        return PAGE_NAME;
    }

}
