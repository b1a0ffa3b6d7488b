/*
 * Drives the runner-errand delivery flow for an order through remote calls and dialogs. A call
 * first asks for a pre-call price with type "PAO_TUI". The response's signed flag selects one of
 * three paths: the account-binding prompt, the delivery type dialog, or an error message. The
 * binding prompt loads the principal user's phone and routes to one of two H5 pages through a
 * native webview route. Other entry points cancel the delivery or query whether a tip can be
 * added. Only one order is kept between calls, in the singleton's orderBasic field, and callers
 * can re-run or clear it.
 */
package com.baidu.lbs.xinlingshou.bird;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.bird.dailog.SelectBirdRunTypeDialog;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import com.baidu.lbs.xinlingshou.model.bird.PrincipalUserInfoMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.widget.dialog.CommonUpAndDownBtnDialog;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 呼叫蜂鸟跑腿帮助类
 */
public class BirdRunErrandManager {
    /**
     * volatile makes a fully built instance visible to other threads before the second null check
     * can see it.
     */
    private static volatile BirdRunErrandManager instance;
    private String tag = BirdRunErrandManager.class.getSimpleName();

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the inner check
     * stops two racing threads from each creating one.
     */
    public static BirdRunErrandManager getInstance() {
        if (instance == null) {
            synchronized (BirdRunErrandManager.class) {
                if (instance == null) {
                    instance = new BirdRunErrandManager();
                }
            }
        }
        return instance;
    }


    /**
     * The last order passed to the two-argument callHBirdRunErrand; the one-argument overload
     * reuses it and clearOrderInfo resets it.
     */
    private OrderInfo.OrderBasic orderBasic;

    /**
     * 呼叫蜂鸟跑腿
     */
    public void callHBirdRunErrand(Context context) {
        // Does nothing when no order has been cached or after clearOrderInfo, so a caller can
        // retry without holding the order itself.
        if (orderBasic != null) {
            callHBirdRunErrand(context, orderBasic);
        }
    }

    public void clearOrderInfo() {
        this.orderBasic = null;
    }

    /**
     * 呼叫蜂鸟跑腿
     */
    public void callHBirdRunErrand(final Context mContext, final OrderInfo.OrderBasic orderBasic) {
        // Cached before the request goes out, so the order is kept even if the price request then
        // fails.
        this.orderBasic = orderBasic;
        MTopPizzaService.getPreCallPrice(orderBasic.order_id, "PAO_TUI", new MtopDataCallback<PreCallCallBackModel>() {
            @Override
            public void onRequestComplete(String apioName, String apiVersion, PreCallCallBackModel responseObject) {
                // With a null body, the callback's apiVersion string is shown as the alert text
                // when it is non-empty, and nothing else happens.
                if (responseObject == null) {
                    if (!TextUtils.isEmpty(apiVersion)) {
                        AlertMessage.show(apiVersion);
                    }
                    return;
                }
                // signed 0 starts account binding and 1 opens the type dialog; any other value,
                // such as 2 or -1, shows signedErrorMsg only when non-empty.
                if (responseObject.signed == 0) {
                    gotoBindBirdAccount(mContext);
                } else if (1 == responseObject.signed) {
                    new SelectBirdRunTypeDialog().showBirdType(mContext, responseObject, orderBasic.order_id, new SelectBirdRunTypeDialog.CallPhoneListener() {
                        @Override
                        public void callPhone(String msg) {
                            // The dialog's phone request is broadcast as a global event instead of
                            // being handled here.
                            GlobalEvent.sendMsgCallUpDialog(msg);
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(responseObject.signedErrorMsg)) {
                        AlertMessage.show(responseObject.signedErrorMsg);
                    }
                }
            }

            @Override
            public void onCallError(int errorType, MtopResponse mtopResponse, String apiVersion, Object obj) {
                // Default error handling runs first, then the server's retMsg is shown when
                // non-empty.
                super.onCallError(errorType, mtopResponse, apiVersion, obj);
                if (!TextUtils.isEmpty(mtopResponse.getRetMsg())) {
                    AlertMessage.show(mtopResponse.getRetMsg());
                }
            }
        });
    }

    /**
     * 呼叫蜂鸟跑腿
     */
    public void callHPBirdRunErrand(final Context rContext, final String orderId) {
        // Same flow as the order overload but keyed by a bare order id; it does not touch the
        // cached orderBasic.
        MTopPizzaService.getPreCallPrice(orderId, "PAO_TUI", new MtopDataCallback<PreCallCallBackModel>() {
            @Override
            public void onRequestComplete(String apioName, String apiVersion, PreCallCallBackModel responseObject) {
                if (responseObject == null) {
                    if (!TextUtils.isEmpty(apiVersion)) {
                        AlertMessage.show(apiVersion);
                    }
                    return;
                }
                if (responseObject.signed == 0) {
                    gotoBindBirdAccount(rContext);
                } else if (1 == responseObject.signed) {
                    new SelectBirdRunTypeDialog().showBirdType(rContext, responseObject, orderId, new SelectBirdRunTypeDialog.CallPhoneListener() {
                        @Override
                        public void callPhone(String msg) {
                            GlobalEvent.sendMsgCallUpDialog(msg);
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(responseObject.signedErrorMsg)) {
                        AlertMessage.show(responseObject.signedErrorMsg);
                    }
                }
            }

            @Override
            public void onCallError(int errorType, MtopResponse mtopResponse, String apiVersion, Object obj) {
                super.onCallError(errorType, mtopResponse, apiVersion, obj);
                if (!TextUtils.isEmpty(mtopResponse.getRetMsg())) {
                    AlertMessage.show(mtopResponse.getRetMsg());
                }
            }
        });
    }

    /**
     * 提示绑定蜂鸟账号
     */
    public void gotoBindBirdAccount(final Context mContext) {
        // A null user info response shows nothing, and errors get only the default callback
        // handling, so the prompt silently fails to appear in both cases.
        MtopService.getPrincipalUserInfo(new MtopDataCallback<PrincipalUserInfoMo>() {

            @Override
            public void onRequestComplete(String apioName, String apiVersion, PrincipalUserInfoMo responseObject) {
                if (responseObject != null) {
                    // The fixed prefix before the phone is 22 characters long, so the phone
                    // occupies indices 22 to 22 plus its length; an 11-digit phone spans 22 to 33.
                    String strContent = "首次呼叫跑腿需绑定账号，您可以使用当前手机号" + responseObject.principalUserPhone + "一键开通，或者绑定已有蜂鸟账号。";
                    SpannableString mSpannableContent = new SpannableString(strContent);
                    if (!TextUtils.isEmpty(responseObject.principalUserPhone)) {
                        // Only a non-empty phone is highlighted; without one, no span is set.
                        mSpannableContent.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange_ff741f)), 22, 22 + responseObject.principalUserPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    CommonUpAndDownBtnDialog.Builder builder = new CommonUpAndDownBtnDialog.Builder(mContext);
                    builder.setTitle("请绑定蜂鸟账号")
                            .setContent(mSpannableContent)
                            .setUpBtnClickListener("开通并绑定蜂鸟账号", (dialog, which) -> {
                                if (!TextUtils.isEmpty(responseObject.principalUserPhone)) {
                                    gotoAutoBindBirdAccountH5(mContext, "OrderBridge");
                                } else {
                                    gotoManualBindBirdAccountH5(mContext, "OrderBridge");
                                }
                                dialog.closeDialog();
                            })
                            .setDownBtnClickListener("绑定已有蜂鸟账号", (dialog, which) -> {
                                gotoManualBindBirdAccountH5(mContext, "OrderBridge");
                                dialog.closeDialog();
                            })
                            .build()
                            .show();
                }
            }

            @Override
            public void onCallError(int errorType, MtopResponse mtopResponse, String apiVersion, Object obj) {
                super.onCallError(errorType, mtopResponse, apiVersion, obj);
            }
        });
    }

    /**
     * 绑定已有蜂鸟账号h5地址
     */
    public void gotoManualBindBirdAccountH5(Context context, String from) {
        // The H5 URL is encoded because it travels as the url query parameter of the native
        // webview route; the one-argument encode uses the platform default charset.
        String route = "shopkeeper://native?pageName=webview.com&title=&url=" + URLEncoder.encode(H5UrlManager.getInstance().getManualBindBirdAccountUrlByEnv());
        ERouter.route(context, route);
        // The route is logged with the caller's from value after navigation is requested.
        EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, route, from);
    }

    /**
     * 新建绑定蜂鸟账号h5地址
     */
    public void gotoAutoBindBirdAccountH5(Context context, String from) {
        String route = "shopkeeper://native?pageName=webview.com&title=&url=" + URLEncoder.encode(H5UrlManager.getInstance().getAutoBindBirdAccountUrlByEnv());
        ERouter.route(context, route);
        EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, route, from);
    }

    /**
     * 蜂鸟账号充值入口h5地址
     */
    public void gotoBirdAccountInvestH5(Context context, String from) {
        String route = "shopkeeper://native?pageName=webview.com&title=&url=" + URLEncoder.encode(H5UrlManager.getInstance().getBirdAccountInvestUrlByEnv());
        ERouter.route(context, route);
        EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, route, from);
    }

    public void cancelCallHBirdRun(OrderInfo.OrderBasic orderBasic) {
        // Success refreshes both the first-tab order list and the order detail. Failure shows the
        // server's retMsg after a prefix meaning the cancel failed.
        MTopPizzaService.cancelDelivery("PAO_TUI", orderBasic.order_id, new MtopDataCallback<Void>() {
            @Override
            public void onRequestComplete(String apioName, String apiVersion, Void responseObject) {
                GlobalEvent.sendMsgRefreshFistTabOrderList();
                GlobalEvent.sendMsgRefreshOrderDetail();
            }

            @Override
            public void onCallError(int errorType, MtopResponse mtopResponse, String apiVersion, Object obj) {
                super.onCallError(errorType, mtopResponse, apiVersion, obj);
                AlertMessage.show("取消失败：" + mtopResponse.getRetMsg());
            }
        });
    }

    /**
     * 添加小费
     */
    public void addTipsHbird (final Context mContext, final OrderInfo.OrderBasic orderBasic) {
        MTopPizzaService.enquiryTip("PAO_TUI", orderBasic.order_id, new MtopDataCallback<JSONObject>() {
            @Override
            public void onRequestComplete(String apioName, String apiVersion, JSONObject responseObject) {
                if (responseObject == null) {
                    if (!TextUtils.isEmpty(apiVersion)) {
                        AlertMessage.show(apiVersion);
                    }
                    return;
                }

                // getIntValue returns 0 for a missing key, so an absent canAddTips counts as not
                // allowed and falls to the message branch.
                if (1 == responseObject.getIntValue("canAddTips")) {
                    // The order id, the whole response and the delivery type are handed to the
                    // React Native tip component as its props.
                    Map<String, Object> map = new HashMap<>();
                    map.put("orderId", orderBasic.order_id);
                    map.put("data", responseObject);
                    map.put("type", "PAO_TUI");
                    Bundle bundle = new Bundle();
                    // maskDismiss false is passed in the launch bundle for the tip component.
                    bundle.putBoolean("maskDismiss", false);
                    ReactNativeMainBundleContainerUtil.startActivity(mContext, "DeliveryAddTipComponent", true,map, bundle, 0);
                } else {
                    if (!TextUtils.isEmpty(responseObject.getString("notSupportAddTipsMsg"))) {
                        AlertMessage.show(responseObject.getString("notSupportAddTipsMsg"));
                    }
                }
            }

            @Override
            public void onCallError(int errorType, MtopResponse mtopResponse, String apiVersion, Object obj) {
                super.onCallError(errorType, mtopResponse, apiVersion, obj);
                // Errors here open a blocking dialog with only an OK button and the server's
                // retMsg as content, not a transient alert.
                ComDialog comDialog = new ComDialog(mContext);
                comDialog.setTitleText("提示");
                comDialog.getContentView().setText(mtopResponse.getRetMsg());
                comDialog.getCancelView().setVisibility(View.GONE);
                comDialog.getOkView().setText("我知道了");
                comDialog.getOkView().setTextColor(mContext.getResources().getColor(R.color.blue_007AFF));
                comDialog.show();
            }
        });
    }
}
