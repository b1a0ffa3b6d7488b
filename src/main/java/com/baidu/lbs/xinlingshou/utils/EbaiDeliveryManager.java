/*
 * Decides which delivery popups the order tab should trigger and sends them to the React Native
 * layer as events. Two public flags mark pending popups. inOrderTabHandleDeliveryPop checks the
 * delivery-activation flag before the marketing flag. The delivery path asks the server whether
 * the shop supports third-party delivery, reports that state, saves three result fields, and may
 * then show the e-league popup or continue into the marketing path. The marketing path asks for
 * delivery coupon activities and sends them when any exist. Each path clears its flag when it
 * starts and sets it again when the user is logged out, the request fails or the order list page
 * is not showing, so a later call retries.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.SingleDomainPopDataManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.DeliverySupportThirdMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.rn.modules.Convert;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class EbaiDeliveryManager {
    private static transient IpChange $ipChange;
    /**
     * volatile is needed so the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private static volatile EbaiDeliveryManager sharedInstance;
    public boolean needPopUpDeliveryActivate = false;
    public boolean needPopUpMarketing = false;

    public static EbaiDeliveryManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "981763889")) {
            return (EbaiDeliveryManager) change.ipc$dispatch("981763889", new Object[0]);
        }
        if (sharedInstance == null) {
            synchronized (EbaiDeliveryManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new EbaiDeliveryManager();
                }
            }
        }
        return sharedInstance;
    }

    //订单tab页运单管理相关弹窗判断
    public void inOrderTabHandleDeliveryPop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-231205565")) {
            change.ipc$dispatch("-231205565", new Object[]{this});
            return;
        }
        // Delivery activation wins; marketing is handled here only when no activation popup is
        // pending, though the activation path can reach handleMarketingPop itself.
        if (needPopUpDeliveryActivate) {
            handleGetOrderSupportThird();
        } else if (needPopUpMarketing) {
            handleMarketingPop();
        }
    }

    public void handleGetOrderSupportThird() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1859676634")) {
            change.ipc$dispatch("-1859676634", new Object[]{this});
            return;
        }
        // Cleared before the login check so that only the branches below decide whether it is
        // pending again.
        needPopUpDeliveryActivate = false;
        if (LoginManager.getInstance().isLogin()) {
            requestDeliverySupportThird();
        } else {
            // A logged-out user re-arms both popups, so the next call repeats the whole sequence.
            needPopUpDeliveryActivate = true;
            needPopUpMarketing = true;
        }
    }

    //查询商家是否支持第三方物流
    private void requestDeliverySupportThird() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1512015126")) {
            change.ipc$dispatch("-1512015126", new Object[]{this});
            return;
        }
        MtopService.getDeliverySupportThird(new MtopDataCallback<DeliverySupportThirdMo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String errorCode, String errorMsg, DeliverySupportThirdMo data) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "846061674")) {
                    change.ipc$dispatch("846061674", new Object[]{this, errorCode, errorMsg, data});
                    return;
                }
                // A null result leaves both flags as they are, so the activation popup is not
                // retried.
                if (data == null) {
                    return;
                }
                WritableMap writableMap = Arguments.createMap();
                // The server sends booleans as text; only the exact text "true" becomes true, and
                // null or any other value becomes false.
                writableMap.putBoolean("thirdDeliveryValid", "true".equals(data.getThirdDeliveryValid()));
                RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "updateSupportthirdState", writableMap);
                // Only whitelisted shops get a popup: not valid with invalid type SHOP_NOT_SIGN
                // shows the e-league popup, valid moves on to marketing, and any other combination
                // shows nothing.
                if ("true".equals(data.getInWhiteList())) {
                    if ("false".equals(data.getThirdDeliveryValid()) && "SHOP_NOT_SIGN".equals(data.getInvalidType())) {
                        showEmengPop();
                    } else if ("true".equals(data.getThirdDeliveryValid())) {
                        handleMarketingPop();
                    }
                }
                if (TextUtils.equals(data.getInWhiteList(), "false")) {
                    AnswersUtil.recordDeliverySupportThird();
                }
                // The three fields are saved for every non-null result, whitelisted or not, and a
                // null field is passed to putString as it is.
                SharedPrefManager sharedPrefManager = new SharedPrefManager(AppUtils.getApplicationContext());
                sharedPrefManager.putString("DELIVERY_INWHITELIST", data.getInWhiteList());
                sharedPrefManager.putString("DELIVERY_INVALIDTYPE", data.getInvalidType());
                sharedPrefManager.putString("DELIVERY_THIRDDELIVERYVALID", data.getThirdDeliveryValid());
            }

            @Override
            public void onCallError(int statusCode, MtopResponse response, String message, Object dataObject) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-279397024")) {
                    change.ipc$dispatch("-279397024", new Object[]{this, statusCode, response, message, dataObject});
                    return;
                }
                super.onCallError(statusCode, response, message, dataObject);
                // A failed call marks the activation popup as pending again so the next order-tab
                // visit retries the request.
                needPopUpDeliveryActivate = true;
            }

            @Override
            public void onCallCached(MtopCacheEvent event, BaseOutDo baseOutDo, Object reqContext) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1370175761")) {
                    change.ipc$dispatch("-1370175761", new Object[]{this, event, baseOutDo, reqContext});
                    return;
                }
                super.onCallCached(event, baseOutDo, reqContext);
            }
        });
    }

    //查询营销信息
    private void handleMarketingPop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2018396104")) {
            change.ipc$dispatch("-2018396104", new Object[]{this});
            return;
        }
        // Cleared first; it is set again only for a logged-out user, a failed request or a hidden
        // order list page.
        needPopUpMarketing = false;
        if (LoginManager.getInstance().isSupplier()) {
            return;
        }
        // A true result means the marketing suppression window is active, so no request is made.
        if (eMengMarketingControl()) {
            return;
        }

        if (LoginManager.getInstance().isLogin()) {
            requestDeliveryActivity();
        } else {
            needPopUpMarketing = true;
        }
    }

    private void requestDeliveryActivity() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1583482767")) {
            change.ipc$dispatch("-1583482767", new Object[]{this});
            return;
        }
        MtopService.getDeliveryQueryActivity(new MtopDataCallback<JSONObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String errorCode, String errorMsg, JSONObject data) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1166816437")) {
                    change.ipc$dispatch("-1166816437", new Object[]{this, errorCode, errorMsg, data});
                    return;
                }
                if (data == null) {
                    return;
                }
                JSONArray deliveryCouponList = data.getJSONArray("deliveryActivityCouponList");
                // A missing or empty coupon list sends nothing and leaves the marketing flag
                // cleared.
                if (null != deliveryCouponList && deliveryCouponList.size() > 0) {
                    sendMarketingInfo(data);
                }
            }

            @Override
            public void onCallError(int statusCode, MtopResponse response, String message, Object dataObject) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1370739775")) {
                    change.ipc$dispatch("1370739775", new Object[]{this, statusCode, response, message, dataObject});
                    return;
                }
                super.onCallError(statusCode, response, message, dataObject);
                needPopUpMarketing = true;
            }

            @Override
            public void onCallCached(MtopCacheEvent event, BaseOutDo baseOutDo, Object reqContext) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-239389136")) {
                    change.ipc$dispatch("-239389136", new Object[]{this, event, baseOutDo, reqContext});
                    return;
                }
                super.onCallCached(event, baseOutDo, reqContext);
            }
        });
    }


    //店铺角色符合且未被管控时，在订单列表页弹出e盟弹窗，否则留待下次弹出
    private void showEmengPop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1909764104")) {
            change.ipc$dispatch("1909764104", new Object[]{this});
            return;
        }
        // Only shop roles "1" and "3" may see the e-league popup; other roles return without
        // setting any flag.
        if (!"1".equals(ShopInfoNewManager.getInstance().getShopRole()) && !"3".equals(ShopInfoNewManager.getInstance().getShopRole())) {
            return;
        }
        if (eMengPopControl()) {
            return;
        }
        // The event is sent only while the order list page is showing; otherwise the flag is set
        // so the popup is shown on a later pass.
        if ("orderList".equals(SingleDomainPopDataManager.getInstance().getCurrentShownPage())) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putBoolean("showEmengPop", true);
            RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "showEmengPop", writableMap);
        } else {
            needPopUpDeliveryActivate = true;
        }
    }

    //店铺角色符合且未被管控时，在订单列表页展示营销信息，否则留待下次弹出
    private void sendMarketingInfo(JSONObject jsonObject) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-102796548")) {
            change.ipc$dispatch("-102796548", new Object[]{this, jsonObject});
            return;
        }
        // Marketing uses shop roles "1" and "2", a different set from the e-league popup check.
        if (!"1".equals(ShopInfoNewManager.getInstance().getShopRole()) && !"2".equals(ShopInfoNewManager.getInstance().getShopRole())) {
            return;
        }
        if (eMengMarketingControl()) {
            return;
        }
        if ("orderList".equals(SingleDomainPopDataManager.getInstance().getCurrentShownPage())) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putBoolean("showMarketingInfo", true);
            // The fastjson object is turned into text and parsed back into a plain Map so
            // Convert.fromMap can build the WritableMap that the event needs.
            writableMap.putMap("data", Convert.fromMap(JSON.parseObject(jsonObject.toJSONString(), Map.class)));
            RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "showMarketingInfo", writableMap);
        } else {
            needPopUpMarketing = true;
        }
    }

    /**
     * e盟智弹窗控制
     */
    public boolean eMengPopControl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "469527950")) {
            return ((Boolean) change.ipc$dispatch("469527950", new Object[]{this})).booleanValue();
        }
        // The stored end time is in epoch seconds, compared with currentTimeMillis divided by
        // 1000, and -1 means no end. For example, an end of 1000 with a current time of 999 s
        // returns true, which makes callers skip the popup. An empty setting returns false, and
        // text that is not a number makes parseLong throw.
        String endTimeStr = SettingsManager.getInstance().getString("MCEmengPopControlEndTime");
        if (!TextUtils.isEmpty(endTimeStr)) {
            Long endTime = Long.valueOf(Long.parseLong(endTimeStr));
            boolean isShow = endTime.longValue() == -1 || (System.currentTimeMillis() / 1000) < endTime.longValue();
            if (isShow) {
                return true;
            }
        }
        return false;
    }

    /**
     * e盟智营销活动弹窗控制
     */
    public boolean eMengMarketingControl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "793031267")) {
            return ((Boolean) change.ipc$dispatch("793031267", new Object[]{this})).booleanValue();
        }
        // Same rule as eMengPopControl, but it reads the separate marketing end-time setting, so
        // the two popups can be suppressed on their own.
        String endTimeStr = SettingsManager.getInstance().getString("MCEmengMarketingControlEndTime");
        if (!TextUtils.isEmpty(endTimeStr)) {
            Long endTime = Long.valueOf(Long.parseLong(endTimeStr));
            boolean isShow = endTime.longValue() == -1 || (System.currentTimeMillis() / 1000) < endTime.longValue();
            if (isShow) {
                return true;
            }
        }
        return false;
    }

}
