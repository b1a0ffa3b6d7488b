/*
 * Maps a message's raw field map to a reply status for the chat UI, labels auto-replied messages,
 * and opens the React Native feedback page for both correction and first-time feedback.
 * onReplyStatus checks flags in a fixed precedence, and the first match wins: existing feedback
 * first, then a completed reply, then feedback-eligible states, then a plain timeout or waiting
 * state.
 */
package com.baidu.lbs.xinlingshou.im.conversation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;

import java.util.HashMap;
import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.limoo.messagereply.EIMMessageReplyListener;
import me.ele.im.limoo.messagereply.MessageReplyStatus;

public class EBMessageReplyListener implements EIMMessageReplyListener {
    @Override
    public MessageReplyStatus onReplyStatus(Map itemMap) {
        if (itemMap == null) {
            return MessageReplyStatus.NULL;
        }
        if ("1".equals(itemMap.get("has_feedback"))) {
            String time = (String) itemMap.get("createTime");
            boolean isToday = false;
            // A missing, empty or non-numeric createTime leaves isToday false; the exception is
            // logged and the flow continues.
            try {
                if (!TextUtils.isEmpty(time)) {
                    isToday = StringUtil.isToday(Long.parseLong(time));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Feedback on a timed-out reply is reported as a timeout only when it was not created
            // today. For example, has_feedback "1", reply_time_out "1" and a createTime from an
            // earlier day give TIME_OUT_COMPLETE_CORRECT.
            if ("1".equals(itemMap.get("reply_time_out"))) {
                if (isToday){
                    return MessageReplyStatus.COMPLETE_CORRECT;
                }
                return MessageReplyStatus.TIME_OUT_COMPLETE_CORRECT;
            }
            return MessageReplyStatus.COMPLETE_CORRECT;
        }
        // Reached only when there is no feedback; a reply counts as complete only when it was both
        // required and made.
        if ("1".equals(itemMap.get("reply_status")) && "1".equals(itemMap.get("need_reply"))) {
            return MessageReplyStatus.COMPLETE;
        }


        // 可反馈
        if("1".equals(itemMap.get("is_can_feedback"))){
            // Timeout outranks waiting here, so a message flagged with both reply_time_out and
            // need_reply yields TIME_OUT_CORRECT.
            if ("1".equals(itemMap.get("reply_time_out"))) {
                return MessageReplyStatus.TIME_OUT_CORRECT;
            }
            if ("1".equals(itemMap.get("need_reply"))) {
                return MessageReplyStatus.WAITING_CORRECT;
            }
            return MessageReplyStatus.NULL;
        }


        // Same order as the feedback branch, but without the correction variants.
        if ("1".equals(itemMap.get("reply_time_out"))) {
            return MessageReplyStatus.TIME_OUT;
        }
        if ("1".equals(itemMap.get("need_reply"))) {
            return MessageReplyStatus.WAITING;
        }
        return MessageReplyStatus.NULL;
    }

    @Override
    public void onFixReply(Context context, EIMMessage message) {
        // 纠错
        gotoFeedBack(context, message);
    }

    @Override
    public void onWaitReply(Context context, EIMMessage message) {
        // 首次反馈
        gotoFeedBack(context, message);
    }

    /**
     * 消息右侧的回复状态文案，自动回复的消息返回“自动回复”
     */
    @Override
    public String getMessageRightReplyStatus(Map itemMap) {
        if (itemMap == null) {
            return "";
        }
        if ("1".equals(itemMap.get("is_auto_reply"))) {
            return "自动回复";
        }

        return "";

    }

    /**
     * 前往消息反馈界面
     */
    public void gotoFeedBack(Context context, EIMMessage message) {
        // The feedback page receives the conversation id as sessionId and the message id as
        // identity.
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", message.getConvId());
        params.put("identity", message.getId());
        ReactNativeMainBundleContainerUtil.startActivity(context, "IMFeedBackPage", true, params, new Bundle(), 0);
    }
}
