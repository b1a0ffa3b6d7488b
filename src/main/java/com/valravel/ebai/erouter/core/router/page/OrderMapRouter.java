/*
 * Opens the order map screen from a route whose "args" URL parameter holds JSON with orderId,
 * address and distance. route() checks each layer in turn: params map, args value, non-empty text,
 * parsable JSON, then all three keys. It returns silently at the first gap, so a malformed link
 * does nothing. Only when every check passes are the three fields copied as string extras into an
 * Intent for CheckOrderMapActivity.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.mine.location.map.CheckOrderMapActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class OrderMapRouter implements IPageRouter {
    /**
     * When this hook is set and supports a method's key, that method delegates to it instead of
     * running its own body.
     */
    private static transient IpChange $ipChange;

    public static final String PAGE_NAME = "orderMap";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "1568207784")){
            change.ipc$dispatch("1568207784",new Object[]{this,routeRequest});
            return;
        }

        if (routeRequest.getUrlParams() == null) {
            return;
        }

        Object mapParams = routeRequest.getUrlParams().get("args");
        if (mapParams == null) {
            return;
        }

        // toString() accepts whatever type is stored under args. An empty result is treated the
        // same as a missing value.
        String args = mapParams.toString();
        if (TextUtils.isEmpty(args)) {
            return;
        }
        JSONObject jsonObject;
        try {
            // For example, args {"orderId":"1","address":"A","distance":"2km"} parses and passes
            // the key check. Text that is not JSON throws JSONException, which ends the route
            // here.
            jsonObject = JSONObject.parseObject(args);
        } catch (JSONException e) {
            return;
        }
        if (jsonObject == null
            || !jsonObject.containsKey("orderId")
            || !jsonObject.containsKey("address")
            || !jsonObject.containsKey("distance")) {
            return;
        }
        Intent intent = new Intent(routeRequest.getContext(), CheckOrderMapActivity.class);
        intent.putExtra("key_order_id", jsonObject.getString("orderId"));
        intent.putExtra("key_user_address", jsonObject.getString("address"));
        intent.putExtra("key_user_distance", jsonObject.getString("distance"));
        // The new-task flag lets the activity start even when the request's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        routeRequest.getContext().startActivity(intent);


    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-891399056")){
            return (String) change.ipc$dispatch("-891399056",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
