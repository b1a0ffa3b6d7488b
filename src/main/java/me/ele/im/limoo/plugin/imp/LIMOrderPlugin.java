/*
 * Order actions driven by LIMScheme query parameters. open requests the order list for a scene and
 * shows it, showOrder shows a list parsed from JSON carried in the scheme, and getOrderTitle looks
 * up a title by scene. Any missing query parameter defaults to an empty string.
 */
package me.ele.im.limoo.plugin.imp;

import android.content.Context;

import java.util.List;
import java.util.Map;

import me.ele.im.base.utils.GsonUtils;
import me.ele.im.limoo.plugin.LIMScheme;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.bean.OrderListBean;
import me.ele.im.uikit.coupon.CouponHelper;
import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.order.OrderUtils;

public class LIMOrderPlugin {

    public static String NAME = "order";

    public void open(LIMScheme p) {

        final Context context = p.getContext();
        final String scene = p.getQueryParameter("scene", "");
        final String title = p.getQueryParameter("title", "");
        // The request completes later, so context, scene and title are captured as finals for use
        // inside the callback.
        CouponHelper.requestOrderList(scene, new EIMHttpService.ResponseCallback.DefaultResponseCallback<OrderListBean>() {
            @Override
            public void onSuccess(int statusCode, OrderListBean data, Map<String, List<String>> headers) {
                super.onSuccess(statusCode, data, headers);
                // A null body or null orderList shows nothing; otherwise the title and scene from
                // the scheme are copied onto the bean before it is displayed.
                if (data != null && data.orderList != null) {
                    data.title = title;
                    data.scene = scene;
                    // Skips display when the context is no longer active, because the response can
                    // arrive after the screen has gone.
                    if (AppUtils.isActive(context)) {
                        OrderUtils.showOrder(context, data);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                // Every failure shows the same generic toast, whatever the error code and message.
                AppUtils.showToast("服务器好像出错了...");
            }
        });
    }


    public void showOrder(LIMScheme p) {
        Context context = p.getContext();
        String orderListBeanJson = p.getQueryParameter("orderListBean", "");
        OrderListBean orderListBean = GsonUtils.singleton().fromJson(orderListBeanJson, OrderListBean.class);
        OrderUtils.showOrder(context, orderListBean);
    }


    public String getOrderTitle(LIMScheme p) {
        Context context = p.getContext();
        String scene = p.getQueryParameter("scene", "");
        String title = OrderUtils.getOrderTitle(scene);
        return title;
    }

}
