package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.rn.constants.WeexScreenName;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

import java.util.Map;

public class OrderConverseDetailInfoRouter implements IPageRouter {

    public static final String PAGE_NAME = "orderConverseDetailInfo";

    @Override
    public void route(RouteRequest request) {
        Context context = request.getContext();
        if (context == null) {
            return;
        }
        Map<String, String> params = request.getUrlParams();
        if (params == null) {
            return;
        }
        String orderId = params.get("orderId");
        if (!TextUtils.isEmpty(orderId)) {
            // refundId defaults to empty, so the query always carries a refundId key, while the
            // args JSON gains one only when the URL has it.
            String refundId = "";
            JSONObject arg = new JSONObject();
            arg.put("orderId", orderId);
            if (params.containsKey("refundId")) {
                refundId = params.get("refundId");
                arg.put("refundId", refundId);
            }
            // Uri.Builder percent-encodes each query value, so the JSON text stays one parameter;
            // orderId 12 without a refundId yields an empty refundId and args {"orderId":"12"}.
            String scheme = new Uri.Builder()
                    .scheme("shopkeeper")
                    .authority("weex")
                    .appendQueryParameter("pageName", "weexContainer")
                    .appendQueryParameter("appName", WeexScreenName.orderConverseDetailInfo)
                    .appendQueryParameter("url", WeexScreenName.getWeexUrlByScreenName(WeexScreenName.orderConverseDetailInfo))
                    .appendQueryParameter("orderId", orderId)
                    .appendQueryParameter("refundId", refundId)
                    .appendQueryParameter("args", arg.toJSONString())
                    .build()
                    .toString();
            JumpByUrlManager.startWeexActivity(context, scheme);
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
