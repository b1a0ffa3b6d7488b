package com.valravel.ebai.erouter.core.processor;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.rn.constants.WeexScreenName;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.erouter.core.router.RouteResponse;

/**
 * PreprocessRouterProcessor
 *
 * 功能：把部分RN页面的URL提前改写为weex容器的URL，再交给后续拦截器
 */

public class PreprocessRouterProcessor implements RouterProcessor {

    @Override
    public RouteResponse intercept(Chain chain) throws Exception {
        RouteRequest request = chain.request();
        String url = request.getUrl();
        // Parsed for every URL so that the log and proceed below always have a Uri; an unchanged
        // URL passes through as Uri.parse(url).toString().
        Uri uri = Uri.parse(url);
        if (!TextUtils.isEmpty(url) && url.startsWith("shopkeeper://rn?")) {
            String pageName = uri.getQueryParameter("pageName");
            if ("OrderDetail".equals(pageName)) {
                //订单详情
                uri = rewriteOrderDetailUrl(url);
            } else if ("orderConverseDetailInfo".equals(pageName)) {
                //投诉详情
                uri = rewriteOrderConverseDetailUrl(url);
            } else if ("claimCenter".equals(pageName)
                    && !LoginManager.getInstance().isSupplier()
                    && SettingsManager.getInstance().getInt("appealCompensationOptGray" + LoginManager.getInstance().getCurrentEleIdOrSupplierId()) == 1) {
                //申诉赔付
                uri = rewriteClaimCenterUrl(url);
            }
        }
        Log.e("ERouter", "PreprocessRouterProcessor: " + url + " ---> " + uri.toString());
        // The request is always forwarded, carrying the original URL text or the rewrite.
        return chain.proceed(request.buildUpon().withUrl(uri.toString()).build());
    }

    /**
     * Reads orderId from the JSON in args, leaving it "" when args is missing or not parseable.
     * Example: pageName=OrderDetail with args {"orderId":"42"} becomes a weex URL with
     * pageName=weexContainer, the same args, the weex url and appName for orderDetailInfo, and
     * orderId=42.
     */
    private Uri rewriteOrderDetailUrl(String url) {
        Uri uri = Uri.parse(url);
        String orderId = "";
        if (uri.getQueryParameter("args") != null) {
            String argsStr = uri.getQueryParameter("args");
            try {
                JSONObject orderObject = JSONObject.parseObject(argsStr);
                orderId = orderObject.getString("orderId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Uri newUri = uri.buildUpon()
                .authority("weex")
                .clearQuery()
                .appendQueryParameter("pageName", "weexContainer")
                .appendQueryParameter("args", uri.getQueryParameter("args"))
                .appendQueryParameter("url", WeexScreenName.getWeexUrlByScreenName(WeexScreenName.orderDetailInfo))
                .appendQueryParameter("appName", WeexScreenName.orderDetailInfo)
                .appendQueryParameter("orderId", orderId)
                .build();

        return newUri;
    }

    /**
     * Puts only non-empty orderId and refundId into the args JSON; absent values become empty
     * query params. Example: orderId=7 with no refundId gives refundId="" and args
     * {"orderId":"7"}.
     */
    private Uri rewriteOrderConverseDetailUrl(String url) {
        Uri uri = Uri.parse(url);
        JSONObject jsonObject = new JSONObject();
        String orderId = uri.getQueryParameter("orderId");
        if (!TextUtils.isEmpty(orderId)) {
            jsonObject.put("orderId", orderId);
        }
        String refundId = uri.getQueryParameter("refundId");
        if (!TextUtils.isEmpty(refundId)) {
            jsonObject.put("refundId", refundId);
        }
        Uri newUri = uri.buildUpon()
                .authority("weex")
                .clearQuery()
                .appendQueryParameter("pageName", "weexContainer")
                .appendQueryParameter("orderId", orderId == null ? "" : orderId)
                .appendQueryParameter("refundId", refundId == null ? "" : refundId)
                .appendQueryParameter("url", WeexScreenName.getWeexUrlByScreenName(WeexScreenName.orderConverseDetailInfo))
                .appendQueryParameter("appName", WeexScreenName.orderConverseDetailInfo)
                .appendQueryParameter("args", jsonObject.toJSONString())
                .build();
        return newUri;
    }

    /**
     * 申诉赔付中心入口
     */
    private Uri rewriteClaimCenterUrl(String url) {
        // Of the original query, only args is kept; pageName, appName and url are replaced for the
        // claims center page.
        Uri uri = Uri.parse(url);
        String args = uri.getQueryParameter("args");
        return uri.buildUpon()
                .authority("weex")
                .clearQuery()
                .appendQueryParameter("args", args)
                .appendQueryParameter("pageName", "weexContainer")
                .appendQueryParameter("appName", WeexScreenName.claimsCenter)
                .appendQueryParameter("url", WeexScreenName.getWeexUrlByScreenName(WeexScreenName.claimsCenter))
                .build();
    }
}
