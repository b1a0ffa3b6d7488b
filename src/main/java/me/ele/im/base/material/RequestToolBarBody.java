/*
 * A value holder for the body of a toolbar content request, built through createBody, which fills
 * the context, industry type, shop id and cid fields.
 */
package me.ele.im.base.material;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 请求Content的body部分
 */
public class RequestToolBarBody {
    private static transient IpChange $ipChange;

    public Context mContext;

    /**
     * 店铺类别
     */
    public String mIndustryType;

    public String mCid;

    public String mImShopId;

    public static RequestToolBarBody createBody(Context context, String industryType, String mImShopId, String cid) {
        final IpChange ipChange = $ipChange;
        // If the runtime supports a replacement for this method key, the call and its arguments go
        // to that dispatcher and its result is returned, so no body is built here.
        if (AndroidInstantRuntime.support(ipChange, "2110476238")) {
            return (RequestToolBarBody) ipChange.ipc$dispatch("2110476238", new Object[]{context, industryType, mImShopId, cid});
        }
        RequestToolBarBody body = new RequestToolBarBody();
        // The application context is kept instead of the caller's context; a null context throws
        // here.
        body.mContext = context.getApplicationContext();
        body.mIndustryType = industryType;
        body.mCid = cid;
        body.mImShopId = mImShopId;
        return body;
    }

}
