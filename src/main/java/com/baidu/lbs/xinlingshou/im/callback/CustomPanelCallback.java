/*
 * Handles a tap on the chat panel's recommend-product entry by logging a click event and then
 * opening the shop product-selection page in the in-app webview.
 */
package com.baidu.lbs.xinlingshou.im.callback;

import android.content.Context;

import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.erouter.ERouter;

import java.net.URLEncoder;

import me.ele.im.uikit.EIMPanelCallback;

public class CustomPanelCallback implements EIMPanelCallback {
    @Override
    public void onClick(Context context, String mallId) {

        UTUtil.spmClick("Page_Message_Chat", "RecommendProduct", "a2f0g.b96295801.c1710383244480.d1710383244480", null);

        // The selection page URL is URL-encoded so that its own query string stays inside the
        // router link's url parameter.
        ERouter.route(context, "shopkeeper://native?pageName=webview.com&title=选择商品&url=" + URLEncoder.encode(H5UrlManager.getInstance().getShopSelectUrl()));
    }
}
