/*
 * Builds the order banner that sits above a chat conversation. onAttach reads the current order
 * and the order list from the bundle, then adds an order detail view to the group. When the user
 * pages to another order, it writes that order plus a title and subtitle back into the same bundle
 * and hands the bundle to the listener. If the bundle holds no current order, it loads the
 * conversation; when the business extension marks it as "chatBuy", it posts a create-order
 * entrance to the main thread instead. onDetach does nothing.
 */
package com.baidu.lbs.xinlingshou.im.conversation.banner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.dingpaas.base.DPSUserId;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.im.model.UserOrderInfoListBean;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.erouter.ERouter;

import java.util.List;

import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.limoo.LIMManager;
import me.ele.im.uikit.EIMBannerListener;
import me.ele.im.uikit.EIMBannerView;
import me.ele.im.uikit.MemberManager;

/**
 * EIMBannerView helper, to create banner view
 * <p/>
 */
public class BannerViewHelper implements EIMBannerView {
    /**
     * Log tag used only by the exception log in onAttach.
     */
    private String TAG = BannerViewHelper.class.getSimpleName() + "_ymq_" ;

    @Override
    public void onAttach(ViewGroup group, Bundle data, EIMBannerListener listener) {

        // Without a group, a context or a bundle, nothing is attached and the listener is never
        // called.
        if (group == null || group.getContext() == null || data == null) {
            return;
        }

        // Declared outside the try block so the fallback below can test it; it stays null when the
        // bundle has no order or the cast throws.
        UserOrderInfoListBean mBean = null;
        try {
            mBean = (UserOrderInfoListBean) data.getSerializable(EbaiIMUtils.IM_VIEW_DATA);
            IMOrderList imOrderList = (IMOrderList) data.getSerializable(EbaiIMUtils.IM_VIEW_LIST_DATA);
            // If the list entry is absent, this call throws after mBean is already set, so the
            // exception is logged and the fallback below is skipped.
            List<UserOrderInfoListBean> mList = imOrderList.getImOrderList();
            if (mBean != null) {
                IOrderIMContainerProxy proxy = new OrderImDetailView(group.getContext());
                proxy.updateView(mBean, mList, null, false, new OrderImDetailView.OnIMBannerOperateCallBack() {
                    @Override
                    public void onPageChange(UserOrderInfoListBean bean) {
                        if (listener == null || bean == null) {
                            return;
                        }

                        String orderTimeStr = EbaiIMUtils.getOrderTimeStr(bean);
                        // Mutates the caller's own bundle, so the listener receives the same
                        // object with the new order; for example, orderIndex 12 yields a title
                        // beginning "#12 " followed by the user name.
                        data.putSerializable(EbaiIMUtils.IM_VIEW_DATA,bean);
                        data.putString("title", "#" + bean.orderIndex + " " + bean.userName);
                        data.putString("subTitle", orderTimeStr);
                        listener.onSlideUpdate(data);
                    }
                });
                View view = (View) proxy;
                group.addView(view);
            }

        } catch (Exception ex) {
            Log.e(TAG, "BannerViewHelper ex: " + ex);
        }

        // No order bean: for "chatBuy" conversations show a create-order entrance instead
        if (mBean == null) {
            // The conversation id is read with getSerializable and cast to String.
            String conversationId = (String)data.getSerializable(EbaiIMUtils.IM_VIEW_CID_DATA);
            LIMManager.getConversation(conversationId, EIMSdkVer.SDK_2_0, conversation -> {
                // The remote extension is read with an empty key, and its JSON is checked for
                // conversation_type equal to "chatBuy".
                String remoteExt = conversation.getRawConversation().getRemoteExtFromBussiness("");
                if (!TextUtils.isEmpty(remoteExt)) {
                    JSONObject jsonObject = JSON.parseObject(remoteExt);
                    if (jsonObject != null && jsonObject.containsKey("conversation_type")
                            && jsonObject.getString("conversation_type").equals("chatBuy")) {
                        String userId = null;
                        // The loop keeps the last group member uid that starts with "10"; if none
                        // matches, userId stays null and the URL ends in "userId=null".
                        for (DPSUserId id : MemberManager.INT().getGroupAIMUserIds()) {
                            if (id.uid != null && id.uid.startsWith("10")) {
                                userId = id.uid;
                            }
                        }

                        String url = "shopkeeper://native?pageName=BuildOrder&sessionId=" + conversationId + "&userId=" + userId;
                        // Inflation and addView are posted to the main looper, so they run on the
                        // UI thread whichever thread delivers the conversation callback.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                View entrance = View.inflate(group.getContext(), R.layout.view_im_chat_buy_entrance, null);
                                entrance.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The click is recorded as a tracking event before routing
                                        // to the build-order page.
                                        UTUtil.sendControlEventInPage("Page_Message_Chat", "ClickCreateOrder", "a2f0g.b96295801");
                                        ERouter.route(group.getContext(), url);
                                    }
                                });
                                group.addView(entrance);
                            }
                        });

                    }
                }
            });
        }
    }

    /**
     * Views added in onAttach are not removed here, so they stay in the container.
     */
    @Override
    public void onDetach(ViewGroup container) {

    }
}
