/*
 * Sends Weex page URLs to a Weex activity and passes every other URL down the processor chain
 * unchanged. A matched URL's query chooses a popup or full-screen activity and supplies the intent
 * extras and request code. The activity is started for a result, and a success response ends the
 * chain.
 */
package com.valravel.ebai.erouter.core.processor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.weex2.core.ui.WeexActivity;
import com.baidu.lbs.xinlingshou.weex2.core.ui.WeexPopupActivity;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.erouter.core.router.RouteResponse;

// Weex路由处理器
public class WeexRouterProcessor implements RouterProcessor {
    private static transient IpChange $ipChange;
    //额外协议scheme, 跟weex结合起来使用
    public static final String SCHEMA_WEEX = "shopkeeper://weex?";

    @Override
    public RouteResponse intercept(Chain chain) throws Exception {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-545285591")) return (RouteResponse) change.ipc$dispatch("-545285591", new Object[]{this, chain});
        RouteRequest request = chain.request();
        String url = request.getUrl();

        if (url.startsWith("shopkeeper://weex?")
                || url.startsWith("https://dev.weex")
                || url.startsWith("https://weex")) {
            Log.e("ERouter", "WeexRouterProcessor intercepted url:" + request.getUrl());
            Uri uri = Uri.parse(url);
            Context context = request.getContext();
            String popup = uri.getQueryParameter("weex_popup");
            Intent intent;
            // getQueryParameter gives null when weex_popup is absent, and TextUtils.equals accepts
            // null, so only the exact value "true" selects WeexPopupActivity.
            if (TextUtils.equals(popup, "true")) {
                intent = new Intent(context, WeexPopupActivity.class);
            } else {
                intent = new Intent(context, WeexActivity.class);
            }

            if (url.startsWith("shopkeeper://weex?")) {
                String wlmUrl = uri.getQueryParameter("url");
                String args = uri.getQueryParameter("args");
                String appName = uri.getQueryParameter("appName");
                String wx_input_mode = uri.getQueryParameter("wx_input_mode");
                intent.putExtra("args", args);
                intent.putExtra("appName", appName);
                intent.putExtra("routerUrl", url);
                intent.putExtra("wx_input_mode", wx_input_mode);
                intent.putExtra("wlmUrl", wlmUrl);
                intent.putExtra("bundleUrl", wlmUrl);
            } else {
                intent.putExtra("wlmUrl", url);
                intent.putExtra("bundleUrl", url);
            }

            // A missing or empty requestCode keeps 0, a non-numeric one such as "abc" is logged
            // and reset to 0, and "requestCode=7" yields 7.
            int requestCode = 0;
            String strRequestCode = uri.getQueryParameter("requestCode");
            try {
                if (!TextUtils.isEmpty(strRequestCode)) {
                    requestCode = Integer.parseInt(strRequestCode);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                requestCode = 0;
            }

            // This cast requires the request's context to be an Activity.
            Activity activity = (Activity) context;

            activity.startActivityForResult(intent, requestCode);
            //弹窗动画
            if (TextUtils.equals(popup, "true")) {
                // Runs after startActivityForResult so the popup's entry animation applies to the
                // transition just started.
                activity.overridePendingTransition(R.anim.dialog_view_in_anim, 0);
            }

            return RouteResponse.success(request);
        }

        // The response for unmatched URLs comes from the later processors.
        return chain.proceed(request);
    }
}
