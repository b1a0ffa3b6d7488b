/*
 * Copies conversation- and order-specific values into two bundles on the launch builder: the
 * general custom data and the data for the rail view, whose implementation class it also
 * registers. Nothing is set when the open parameters have no conversation, and it always returns
 * false.
 */
package com.baidu.lbs.xinlingshou.im.chat.interceptor;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.im.callback.IMRailViewImplCallback;
import com.baidu.lbs.xinlingshou.im.chat.launcher.ConversationAdapter;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;

import me.ele.im.limoo.activity.LIMLaunchIntent;

/**
 * 扩展预留区域
 */
public class CustomDataInterceptor implements IMLaunchInterceptor {

    /**
     * 扩展预留区域
     */
    @Override
    public boolean intercept(LIMLaunchIntent.Builder builder, OpenParams scene) {
        ConversationAdapter conversation = scene.getConversation();
        if (conversation != null) {
            // Reply window bounds default to empty strings, so the rail bundle always has both
            // keys even when the conversation lacks them.
            String replyBeginAt = conversation.getRemoteExt("reply_begin_at", "");
            String replyEndAt = conversation.getRemoteExt("reply_end_at", "");
            // A bundle that was passed in is reused and written into, so these keys replace any
            // same-named entries the caller put there; otherwise a fresh bundle is made.
            Bundle bundle = scene.getCustomData() == null ? new Bundle() : scene.getCustomData();
            bundle.putString(EbaiIMUtils.IM_VIEW_CID_DATA, conversation.getId());
            bundle.putString(EbaiIMUtils.IM_VIEW_ORDER_ID, scene.getOrderId());
            bundle.putString(EbaiIMUtils.IM_VIEW_USER_ID, scene.getCustomUserId());
            bundle.putBoolean(EbaiIMUtils.IM_VIEW_IS_BC_GROUP, scene.isBCGroup());
            builder.setCustomData(bundle);
            Bundle customBundle = scene.getRailCustomData() == null ? new Bundle() : scene.getRailCustomData();
            customBundle.putString("id", conversation.getId());
            customBundle.putString("reply_begin_at", replyBeginAt);
            customBundle.putString("reply_end_at", replyEndAt);
            // The business extension value is cast to String, so it must be a string or null; a
            // status is put only when it is non-empty, and the key stays absent otherwise.
            String status = (String) conversation.getRemoteBusinessExt("conversation_status");
            if (!TextUtils.isEmpty(status)) {
                customBundle.putSerializable("conversation_status", status);
            }
            builder.setRailCustomData(customBundle);
            builder.setRailViewImpl(IMRailViewImplCallback.class);
            // The scroll target is passed only when one is given; otherwise the builder is not
            // touched for it.
            if (scene.getScrollMessageId() != null) {
                builder.setScrollMsgId(scene.getScrollMessageId());
            }
        }
        return false;
    }
}
