package me.ele.im.uikit.service.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.material.EIMCommonCallBack;
import me.ele.im.base.material.EIMCommonLoader;
import me.ele.im.base.material.RequestCommonBody;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.LIMRouter;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.CommonLoaderHolder;
import me.ele.im.uikit.bean.OrderListBean;
import me.ele.im.uikit.coupon.CouponHelper;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.order.OrderUtils;

public class EIMRouterHandler implements IRouterHandler {

    @Override
    public boolean route(final Context context, final String url) {
        try {
            // Every other link is declined so the caller can fall back to its own click handling.
            if (TextUtils.isEmpty(url)
                    || !url.startsWith("eim://order")) {
                return false;
            }
            Uri uri = Uri.parse(url);
            final String scene = uri.getQueryParameter("scene");
            final String title;

            // Scenes "0", "1", "11" and "15" get specific picker titles; any other value gets the
            // generic one.
            switch (scene) {
                case "0":
                    title = "选择要改地址的订单";
                    break;
                case "1":
                    title = "选择要修改手机号的订单";
                    break;
                case "11":
                    title = "选择要开发票的订单";
                    break;
                case "15":
                    title = "选择要理赔的订单";
                    break;
                default:
                    title = "请选择要修改的订单";
                    break;
            }
            // The switch picks which backend supplies the order list; both branches reuse the
            // title and scene computed above.
            if (LimooSwitchManager.beOrderList()) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("industryType", "TAKEOUT");
                // cid is the conversation id minus its last six characters, sent only when the id
                // is longer than six; for example a ten-character id "abcdefghij" yields "abcd".
                if (EIMConvManager.getInstance().getConversation()!=null && EIMConvManager.getInstance().getConversation().getId()!=null && EIMConvManager.getInstance().getConversation().getId().length()>6){
                    hashMap.put("cid", EIMConvManager.getInstance().getConversation().getId().substring(0,EIMConvManager.getInstance().getConversation().getId().length()-6));
                }
                hashMap.put("imSdkVersion", "2.0");
                // A non-numeric scene is left out of the request instead of aborting the route.
                try {
                    hashMap.put("scene", Integer.parseInt(scene));
                }catch(NumberFormatException e){}
                List<EIMGroupMember> memberList = EIMConvManager.getInstance().getConversation()
                        .getEimGroupMembers();
                if (memberList != null && memberList.size() > 0) {
                    // The first member whose id starts with "3" and has more than two characters
                    // supplies eleStoreId, which is the id without its first two characters, e.g.
                    // "3x12345" gives "12345".
                    for (EIMGroupMember member : memberList) {
                        if (member != null && !TextUtils.isEmpty(member.getId())) {
                            String id = member.getId();
                            if (id.startsWith("3") && id.length() > 2) {
                                hashMap.put("eleStoreId", id.substring(2));
                                break;
                            }
                        }
                    }
                }
                EIMCommonLoader loader = CommonLoaderHolder.getInstance().getLoader();
                // Without a loader no request can be made, so the link is reported as unhandled.
                if (loader == null) {
                    return false;
                }
                loader.load(RequestCommonBody.createBody(context, hashMap, "mtop.alsc.impaas.queryUserOrderListWithAuth"),
                        new EIMCommonCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        if (object == null) {
                            return;
                        }
                        // A response without an orderList only shows a toast; no popup is opened.
                        if (object.get("orderList") == null) {
                            UI.showToast(context, "暂无有效订单～");
                        } else {
                            final JSONObject combineParams = new JSONObject();
                            combineParams.put("typeCode", "other_order_list");
                            // The picker title travels inside the response object, which becomes
                            // popupData in the scheme parameters.
                            object.put("title",title);
                            combineParams.put("popupData", object);

                            StringBuilder sb = new StringBuilder();
                            sb.append("eleme://waimai_popup_alert?type=4")
                                    .append("&close_on_disappear=1")
                                    .append("&scene_name=eleme_IM_main_popup")
                                    .append("&params=");

                            // The combined JSON is URL-encoded so it can sit in one query
                            // parameter; if encoding throws, a fixed encoded value is appended
                            // instead.
                            try {
                                String params = URLEncoder.encode(JSONObject.toJSONString(combineParams), "UTF-8");
                                sb.append(params);
                            } catch (Throwable e) {
                                sb.append("%7B%7D");
                            }

                            sb.append("&popup=%7B%22mask%22%3A%7B%22color%22%3A%22%237F000000%22%7D%2C%22contentBackgroundColor%22%3A%22%2300FFFFFF%22%2C%22maskColor%22%3A%22%237F000000%22%2C%22animationType%22%3A%22bottom%22%2C%22disableAutoClose%22%3Atrue%7D");
                            LIMRouter.excuteScheme(context, sb.toString(), null);
                        }                
                    }

                    @Override
                    public void onFail(JSONObject object) {
                        UI.showToast(context, "暂无有效订单");  
                    }
                });
                
                // True is returned as soon as the request is sent; success or failure is reported
                // later through the callback.
                return true;
            } else {
                CouponHelper.requestOrderList(scene, new EIMHttpService.ResponseCallback.DefaultResponseCallback<OrderListBean>() {
    
                    @Override
                    public void onSuccess(int statusCode, OrderListBean ordersBean, Map<String, List<String>> headers) {
                        super.onSuccess(statusCode, ordersBean, headers);

                        // A null bean or a null list is dropped silently, with no toast.
                        if (ordersBean == null || ordersBean.orderList == null) {
                            return;
                        }
                        ordersBean.title = title;
                        ordersBean.scene = scene;
                        // The picker is shown only while the context is still active, since the
                        // response may arrive after the screen has gone.
                        if (AppUtils.isActive(context)) {
                            OrderUtils.showOrder(context, ordersBean);
                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        AppUtils.showToast("服务器好像出错了...");
                    }
                });

                return true;
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return false;
    }
}
