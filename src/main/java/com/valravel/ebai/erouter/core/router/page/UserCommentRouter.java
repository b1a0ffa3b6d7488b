/*
 * Starts UserEvaluateActivity from the request's context. The optional pageType and shopId URL
 * parameters are copied into intent extras only when they are non-empty.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateActivity;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

public class UserCommentRouter implements IPageRouter {
    public static final String PAGE_NAME = "userComment";

    @Override
    public void route(RouteRequest requestParams) {
        Intent intent=new Intent(requestParams.getContext(), UserEvaluateActivity.class);
        // NEW_TASK lets startActivity succeed when the request's context is not an Activity, such
        // as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(requestParams.getUrlParams()!=null){
            // The cast assumes the pageType value is a String; any other type throws
            // ClassCastException here.
            String pageType = (String) requestParams.getUrlParams().get("pageType");
            if(!TextUtils.isEmpty(pageType)){
                try{
                    // pageType goes in as an int extra, so "2" becomes 2. A non-numeric value such
                    // as "abc" is skipped and the activity starts without it.
                    intent.putExtra("pageType", Integer.parseInt(pageType));
                }catch(NumberFormatException e){}
            }

            String shopId = (String) requestParams.getUrlParams().get("shopId");
            if(!TextUtils.isEmpty(shopId)){
                intent.putExtra("shopId",shopId);
            }
        }
        requestParams.getContext().startActivity(intent);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
