/*
 * Appends a reminder notice to the conversation when the newest message from a user-role member
 * has gone unanswered for a set time. onReceivedMessages walks the list from newest to oldest: an
 * outgoing message cancels the pending timer, a user message schedules WHAT_NO_SEND on the
 * main-thread handler for the time still left, and other known roles are skipped. When that
 * message fires, appendNoSendMessageInternal asks the adapter for the notice text, drops earlier
 * no-send notices and adds the new one. onCancel clears pending timers and nulls the handler,
 * which stops all later scheduling.
 */
package me.ele.im.uikit.message.handler;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.EIMessageAdapter;
import me.ele.im.uikit.Function;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.message.model.NoticeMessage;

// 用户消息超过指定时长未发送回复时，追加提醒
public class UnsendTimeoutMessageHandler extends MessageHandler {

    /**
     * When AndroidInstantRuntime.support reports a replacement for a method key, the method
     * forwards itself and its arguments through ipc$dispatch and returns that result instead of
     * running its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private final int WHAT_NO_SEND = 0x1010;
    private final long DEFAULT_NO_SEND_TIMEOUT = 5 * 60 * 1000L; // 5分钟

    private final long unsendTimeout; // 未发送消息，进行提醒的时间间隔
    /**
     * Built on the main looper, so the notice is appended on the main thread whatever thread
     * scheduled it; onCancel sets it to null for good.
     */
    private Handler mTimeHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (AndroidInstantRuntime.support($ipChange, "-218973233")) {
                $ipChange.ipc$dispatch("-218973233", new Object[]{this, msg});
                return;
            }
            if (msg.what == WHAT_NO_SEND) {
                appendNoSendMessageInternal();
            }
            super.handleMessage(msg);
        }
    };

    public UnsendTimeoutMessageHandler(Intent intent, MemberManager memberManager, EIMessageAdapter messageAdapter,
            IMessageHandlerListener listener) {
        super(intent, memberManager, messageAdapter, listener);
        unsendTimeout = intent.getLongExtra("me.ele.im.extra.EXTRA_NO_SEND_NOTICE_TIMEOUT", DEFAULT_NO_SEND_TIMEOUT);
    }

    @Override
    synchronized void onReceivedMessages(List<me.ele.im.uikit.message.model.Message> messages) {
        if (AndroidInstantRuntime.support($ipChange, "-681396895")) {
            $ipChange.ipc$dispatch("-681396895", new Object[]{this, messages});
            return;
        }
        int size = messages.size();
        if (size == 0) {
            return;
        }
        me.ele.im.uikit.message.model.Message last;
        try {
            last = messages.get(size - 1);
            // Returns when the newest entry is already a no-send notice, leaving any timer state
            // as it is.
            if (last instanceof NoticeMessage
                    && ((NoticeMessage)last).isNoSendNotice()) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        if (last == null) {
            return;
        }
        long lastWhen = System.currentTimeMillis();
        size = messages.size();
        while (size > 0) {
            size--;
            try {
                me.ele.im.uikit.message.model.Message msg = messages.get(size);
                // An outgoing message found before any user message means a reply exists, so the
                // pending reminder is cancelled.
                if (msg.isDirectionSend()) {
                    if (mTimeHandler != null) {
                        mTimeHandler.removeMessages(WHAT_NO_SEND);
                    }
                    return;
                }
                MemberInfo sender = msg.getMemberInfo();
                if (sender == null) {
                    continue;
                }
                MemberInfo.RoleType curRole = sender.roleType;
                if (curRole == MemberInfo.RoleType.UNKNOWN) {
                    sender = MemberManager.INT().getMember(msg
                            .getRawMessage().getSenderId());
                    curRole = sender.roleType;
                }
                if (curRole == MemberInfo.RoleType.UNKNOWN) {
                    // 角色未获取到，不触发
                    if (listener != null) {
                        // With the role still unknown after the lookup, the scan stops without
                        // scheduling and the listener is told instead.
                        listener.onUnSendRoleUNKnow();
                    }
                    return;
                }
                EIMLogUtil.d(EIMManager.TAG, "appendNoSendMessageIfNeed roleName: " + curRole.roleName());
                // Only a user message ends the scan by scheduling; known non-user roles fall
                // through and the loop moves on to the next older message.
                if (curRole == MemberInfo.RoleType.USER) {
                    // user
                    long all = msg.getWhen();
                    if (all > 0) {
                        long diff = lastWhen - all;
                        if (diff >= 0) {
                            // The delay is the time left until the deadline: with a 300000 ms
                            // timeout and a message sent 120000 ms ago, diff is 180000; if it was
                            // sent 400000 ms ago, the -100000 result is clamped to 0 and the
                            // notice fires at once. A timestamp of 0 or less, or one after now,
                            // schedules nothing.
                            diff = all + unsendTimeout - lastWhen;
                            if (diff <= 0) {
                                diff = 0;
                            }
                            EIMLogUtil.d(EIMManager.TAG, "appendNoSendMessageIfNeed timeout: " + diff);
                            // A timer already pending keeps its original deadline instead of being
                            // restarted.
                            if (mTimeHandler != null && mTimeHandler.hasMessages(WHAT_NO_SEND)) {
                                return;
                            }
                            if (mTimeHandler != null) {
                                mTimeHandler.sendEmptyMessageDelayed(WHAT_NO_SEND, diff);
                            }
                            return;
                        }
                    }
                    return;
                }
            } catch (Exception e) {
                // An exception in one message is reported and the scan continues with the next
                // older one.
                e.printStackTrace();
                EIMLogManager.getInstance().reportIMError("", e);
            }
        }
    }

    @Override
    void onCancel() {
        if (AndroidInstantRuntime.support($ipChange, "409046819")) {
            $ipChange.ipc$dispatch("409046819", new Object[]{this});
            return;
        }
        if (mTimeHandler != null) {
            // Passing null removes every pending message and callback on this handler; the null
            // checks elsewhere then skip all later scheduling.
            mTimeHandler.removeCallbacksAndMessages(null);
            mTimeHandler = null;
        }
    }

    private boolean appendNoSendMessageInternal() {
        if (AndroidInstantRuntime.support($ipChange, "821144625")) {
            return ((Boolean) $ipChange.ipc$dispatch("821144625", new Object[]{this})).booleanValue();
        }
        CharSequence noticeText = messageAdapter.noSendNotice(null);
        EIMLogUtil.d(EIMManager.TAG, "appendNoSendMessageInternal: " + noticeText);
        // No text from the adapter means no notice; false is returned and earlier notices are
        // kept.
        if (TextUtils.isEmpty(noticeText)) {
            return false;
        }
        // Earlier no-send notices are removed first so the new one replaces them rather than
        // stacking up.
        removeNoSendMessage();
        addMessage(new NoticeMessage(noticeText, NoticeMessage.NoticeType.NO_SEND), true);
        return true;
    }

    private void removeNoSendMessage() {
        if (AndroidInstantRuntime.support($ipChange, "-1777321324")) {
            $ipChange.ipc$dispatch("-1777321324", new Object[]{this});
            return;
        }
        removeMessages(new Function<me.ele.im.uikit.message.model.Message, Boolean>() {
            @Override
            public Boolean call(me.ele.im.uikit.message.model.Message message) {
                if (AndroidInstantRuntime.support($ipChange, "1882127333")) {
                    return (Boolean) $ipChange.ipc$dispatch("1882127333", new Object[]{this, message});
                }
                return message instanceof NoticeMessage && ((NoticeMessage)message).isNoSendNotice();
            }
        });
    }

}
