/*
 * Opens ReturnAddressActivity with a return address model built from the route URL. The "args"
 * query parameter is parsed with fastjson. Its "shopAttribute" string is then parsed again with
 * Gson into an AttributeMo, which goes into the intent as the addressModel extra. If args is empty
 * or has no shopAttribute key, nothing is started.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ReturnAddressActivity;
import com.baidu.lbs.xinlingshou.mtop.model.setting.AttributeMo;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.google.gson.Gson;

public class ReturnGoodsAddressRouter implements IPageRouter {
    /**
     * When this hook supports a method's key, that method delegates to it and skips its own body.
     */
    private static transient IpChange $ipChange;

    public static final String PAGE_NAME = "returnGoodsAddress";

    @Override
    public void route(RouteRequest routeRequest) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-1377488376")){
            change.ipc$dispatch("-1377488376",new Object[]{this,routeRequest});
            return;
        }


        // Here args is read directly from the raw URL's query rather than from getUrlParams,
        // unlike the other routers in this package.
        Uri uri = Uri.parse(routeRequest.getUrl());
        if (uri == null) {
            return;
        }
        String args = uri.getQueryParameter("args");
        // args carries a JSON object whose "shopAttribute" field is itself a JSON string
        if (!TextUtils.isEmpty(args)) {
            JSONObject jsonObject = JSONObject.parseObject(args);
            if (jsonObject.containsKey("shopAttribute")) {
                // The cast requires shopAttribute to be a JSON string, not a nested object. For
                // example, args {"shopAttribute":"{...}"} carries the inner JSON as text for Gson
                // to parse.
                String shopAttribute = (String) jsonObject.get("shopAttribute");

                AttributeMo shopAttributeMo = new Gson().fromJson(shopAttribute, AttributeMo.class);

                Intent intent = new Intent(routeRequest.getContext(), ReturnAddressActivity.class);
                // Putting the model in as an extra requires AttributeMo to be Serializable or
                // Parcelable for this putExtra overload to compile.
                intent.putExtra("addressModel", shopAttributeMo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                routeRequest.getContext().startActivity(intent);
            }
        }


    }

    @Override
    public String getRouterName() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "-83256624")){
            return (String) change.ipc$dispatch("-83256624",new Object[]{this});
        }else{
            return PAGE_NAME;
        }
    }
}
