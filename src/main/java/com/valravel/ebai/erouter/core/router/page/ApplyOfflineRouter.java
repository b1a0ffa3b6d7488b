/*
 * Opens the shop cancellation screen when the request URL's args query parameter is a JSON object
 * holding an applyOfflineStatus key, passing that value on as the applyOfflineStatusMo extra. The
 * URL is parsed with Uri and args with fastjson, and when a piece is missing the route ends
 * without opening anything.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopCancellationActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

/**
 * router type: 页面跳转
 * description: 申请停业
 */
public class ApplyOfflineRouter implements IPageRouter {
    public static final String PAGE_NAME = "applyOffline";

    @Override
    public void route(RouteRequest request) {
        Uri uri = Uri.parse(request.getUrl());
        if (uri != null) {
            // args comes from the raw URL query, not from getUrlParams, and is decoded; for
            // example ?args=%7B%22applyOfflineStatus%22%3A%221%22%7D yields
            // {"applyOfflineStatus":"1"}.
            String argsString = uri.getQueryParameter("args");
            if (!TextUtils.isEmpty(argsString)) {
                JSONObject jsonObject = JSONObject.parseObject(argsString);
                // Presence of the key is enough; its value is cast to String and passed on as it
                // is, empty or not.
                if (jsonObject.containsKey("applyOfflineStatus")) {
                    String status = (String) jsonObject.get("applyOfflineStatus");
                    Intent intent = new Intent(request.getContext(), ShopCancellationActivity.class);
                    intent.putExtra("applyOfflineStatusMo", status);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    request.getContext().startActivity(intent);
                }
            }
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
