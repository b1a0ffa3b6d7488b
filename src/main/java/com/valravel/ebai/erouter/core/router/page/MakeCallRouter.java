/*
 * Opens the phone dialer prefilled with the phone URL parameter for the makecall route, and does
 * nothing when the parameter map is null or the value is empty.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class MakeCallRouter implements IPageRouter {

    public static final String PAGE_NAME = "makecall";

    @Override
    public void route(RouteRequest request) {
        if (request.getUrlParams() != null) {
            String url = request.getUrlParams().get("phone");
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The value goes after tel: unchanged, so 123-456 is prefilled as is, unlike the
                // makePhoneCall route, which splits out an extension.
                intent.setData(Uri.parse("tel:" + url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                request.getContext().startActivity(intent);
            }
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
