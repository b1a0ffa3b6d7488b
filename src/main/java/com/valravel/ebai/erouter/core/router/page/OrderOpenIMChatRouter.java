/*
 * Starts an IM chat session for an order through EbaiIMManager.createSession. It takes orderId
 * from the URL params and an optional sceneType from JSON in the "extra" param. A missing params
 * map or an empty orderId ends the call before any session is created. sceneType defaults to 0 and
 * changes only when extra parses and carries that key.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class OrderOpenIMChatRouter implements IPageRouter {
    /**
     * When set and supporting a method's key, this hook receives the call and the method's own
     * body is skipped.
     */
    private static transient IpChange $ipChange;

    public static final String PAGE_NAME = "orderOpenIMChat";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-339468452")){
            change.ipc$dispatch("-339468452",new Object[]{this,routeRequest});
            return;
        }

        // orderId and extra are both cast from the params map, so they are expected to be strings.
        if (routeRequest.getUrlParams() == null || TextUtils.isEmpty((CharSequence) routeRequest.getUrlParams().get("orderId"))) {
            return;
        }
        int sceneType = 0;
        String extra = (String) routeRequest.getUrlParams().get("extra");
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(extra);
                if (jsonObject.containsKey("sceneType")) {
                    // sceneType is read as a string and then parsed; for example, "3" gives 3. A
                    // non-string value or non-numeric text throws, the catch prints it, and
                    // sceneType stays 0.
                    sceneType = Integer.parseInt((String) jsonObject.get("sceneType"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        EbaiIMManager ebaiIMManager = EbaiIMManager.getInstance();
        ebaiIMManager.createSession(routeRequest.getContext(), (String) routeRequest.getUrlParams().get("orderId"), sceneType);
    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "2092252964")){
            return (String) change.ipc$dispatch("2092252964",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
