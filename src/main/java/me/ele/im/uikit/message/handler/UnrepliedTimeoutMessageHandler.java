/*
 * Shows a no-reply notice when a message the user sent gets no answer within a timeout. For each
 * sent message, onReceivedMessages schedules delayed messages on a main-thread Handler: one per
 * mentioned member, keyed by a code derived from the member id, or one shared code when nobody is
 * mentioned. A later incoming message cancels the shared timer and, if its sender was mentioned,
 * that sender's own timer. When a timer fires, the Handler resolves the member, and
 * appendNoReplyMessageInternal replaces any earlier notice for that member with a new one.
 * onCancel clears all pending timers.
 */
package me.ele.im.uikit.message.handler;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.ele.im.base.constant.EIMMsgStateEnum;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.EIMessageAdapter;
import me.ele.im.uikit.Function;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.NoticeMessage;

public class UnrepliedTimeoutMessageHandler extends MessageHandler {

    private final long NO_REPLY_TIMEOUT = 5 * 60 * 1000L;

    /**
     * What code shared by the timers of sent messages that mention nobody.
     */
    private final int WAHT_NO_REPLY_FOR_ALL = 0x00010102;

    private static final String TAG = EIMManager.TAG + "_UnrepliedTimeout";

    /**
     * Read from the intent extra in the constructor; falls back to five minutes.
     */
    private long noReplayTimeout = NO_REPLY_TIMEOUT;

    /**
     * Latest sent message being waited on; incoming messages check its mention list to decide
     * which per-member timer to cancel.
     */
    private Message currentNeedReplyMessage = null;

    private Handler mTimeHandler;

    public UnrepliedTimeoutMessageHandler(Intent intent,
                                          MemberManager memberManager,
                                          EIMessageAdapter messageAdapter,
                                          IMessageHandlerListener listener) {
        super(intent, memberManager, messageAdapter, listener);
        // Bound to the main looper, so the timer callbacks and the notices they add run on the
        // main thread.
        mTimeHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                EIMLogUtil.d(TAG, "handleMessage: " + msg);

                // Shared timer: there is no member to resolve, so the notice is added at once.
                if (msg.what == WAHT_NO_REPLY_FOR_ALL) {
                    appendNoReplyMessageInternal((UnreplyMessageInfo) msg.obj);

                } else if (msg.obj != null && msg.obj instanceof UnreplyMessageInfo) {
                    UnreplyMessageInfo unreplyMessageInfo = (UnreplyMessageInfo) msg.obj;
                    String atMemberId = unreplyMessageInfo.atMemberId;
                    if (!TextUtils.isEmpty(atMemberId)) {
                        // Looks the member up through the MemberManager singleton, not the
                        // instance passed to the constructor.
                        MemberInfo memberInfo = MemberManager.INT().getMember(atMemberId);
                        // An unknown role only informs the listener and skips the notice; this
                        // return also skips super.handleMessage.
                        if (memberInfo.roleType == MemberInfo.RoleType.UNKNOWN) {
                            EIMLogUtil.d(TAG, "handleMessage MemberInfo UNKNOW ");
                            if (UnrepliedTimeoutMessageHandler.this.listener != null) {
                                UnrepliedTimeoutMessageHandler.this.listener.onUnReplyRoleUnKnow();
                            }
                            return;
                        }
                        EIMLogUtil.d(TAG, "handleMessage MemberInfo: " + memberInfo);
                        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.id)) {
                            unreplyMessageInfo.atMemberInfo = memberInfo;
                            appendNoReplyMessageInternal(unreplyMessageInfo);
                        }
                    }
                }
                super.handleMessage(msg);
            }
        };
        noReplayTimeout = intent.getLongExtra("me.ele.im.extra.EXTRA_NO_REPLAY_NOTICE_TIMEOUT", NO_REPLY_TIMEOUT);
    }

    /**
     * Turns the mention map's Long keys into strings and ignores its values; a null map gives
     * null, which callers treat as no mentions.
     */
    private List<String> getAtIds(Map<Long, String> atMemberIdsMap) {
        if (atMemberIdsMap == null) {
            return null;
        }
        List<String> atIds = new ArrayList<>();
        Iterator<Long> atIterator = atMemberIdsMap.keySet().iterator();
        while (atIterator.hasNext()) {
            Long atKey = atIterator.next();
            atIds.add(String.valueOf(atKey));
        }
        return atIds;
    }

    @Override
    synchronized void onReceivedMessages(List<Message> messageList) {
        EIMLogUtil.d(TAG, "onReceivedMessages");
        int count = messageList.size();
        if (count == 0) {
            return;
        }
        int index = count - 1;
        Message receivedMessage = null;
        try {
            receivedMessage = messageList.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (receivedMessage == null) {
            return;
        }

        // 如果最近的一条消息是未回复的提醒，则不作处理
        if (receivedMessage instanceof NoticeMessage && ((NoticeMessage) receivedMessage).isNoReplayNotice()) {
            return;
        }

        // Only messages in SENT state with a non-empty sender are considered, so pending or failed
        // sends start no timer.
        if (mTimeHandler != null
                && receivedMessage.getRawMessage() != null
                && receivedMessage.getRawMessage().getStatus() == EIMMsgStateEnum.SENT) {

            String messageSender = receivedMessage.getRawMessage().getSenderId();
            if (TextUtils.isEmpty(messageSender)) {
                return;
            }

            // 开启定时
            if (receivedMessage.isDirectionSend()) {
                currentNeedReplyMessage = receivedMessage;

                // The delay is the time left until the timeout, counted from the creation time.
                // Example with a 300000 ms timeout: a message created 120000 ms ago gives left =
                // -180000 and a delay of 180000. A message created 400000 ms ago gives left =
                // 100000, so the delay stays 0 and the notice fires at once.
                long diff = System.currentTimeMillis() - receivedMessage.getRawMessage().getCreateTime();
                EIMLogUtil.d(TAG, "onReceivedMessages time: " + diff);
                long left = diff - noReplayTimeout;
                long delayMillis = 0;
                if (left < 0) {
                    delayMillis = Math.abs(diff - noReplayTimeout);
                }

                EIMLogUtil.d(TAG, "onReceivedMessages delayMillis: " + delayMillis);

                List<String> atIds = getAtIds(receivedMessage.getRawMessage().getAtList());
                EIMLogUtil.d(TAG, "onReceivedMessages atList: " + atIds);

                if (atIds != null && atIds.size() > 0) {
                    for (String atId : atIds) {

                        if (TextUtils.isEmpty(atId)) {
                            continue;
                        }

                        // Ids whose code comes out as zero or below get no timer.
                        int atIdTransInt = transformInt(atId);
                        if (atIdTransInt <= 0) {
                            continue;
                        }

                        UnreplyMessageInfo unreplyMessageInfo = new UnreplyMessageInfo();
                        unreplyMessageInfo.atMemberId = atId;
                        unreplyMessageInfo.message = receivedMessage;

                        // Each mentioned member gets a timer of their own, so a reply by one
                        // member cancels only that member's reminder.
                        sendMessageDelayed(atIdTransInt, unreplyMessageInfo, delayMillis);
                    }
                } else {
                    UnreplyMessageInfo unreplyMessageInfo = new UnreplyMessageInfo();
                    // Marker id used as the notice tag, so shared notices replace each other the
                    // same way per-member ones do.
                    unreplyMessageInfo.atMemberId = "WAHT_NO_REPLY_FOR_ALL";
                    unreplyMessageInfo.message = receivedMessage;

                    sendMessageDelayed(WAHT_NO_REPLY_FOR_ALL, unreplyMessageInfo, delayMillis);
                }

            } else {

                // Nothing to cancel before any sent message has been recorded.
                if (currentNeedReplyMessage == null || currentNeedReplyMessage.getRawMessage() == null) {
                    return;
                }

                // Any incoming message ends the shared wait, whoever sent it.
                cancelSendMessage(WAHT_NO_REPLY_FOR_ALL);

                List<String> atIds = getAtIds(currentNeedReplyMessage.getRawMessage().getAtList());
                EIMLogUtil.d(TAG, "onReceivedMessages currentNeedReplyMessage atList: " + atIds);

                if (atIds != null && atIds.size() > 0) {
                    // Only a mentioned sender cancels a per-member timer, found by the same
                    // transformInt code used when scheduling; the other mentioned members keep
                    // waiting.
                    boolean contains = atIds.contains(messageSender);
                    EIMLogUtil.d(TAG, "onReceivedMessages atList contained: " + contains);
                    if (contains) {
                        int messageSenderTransInt = transformInt(messageSender);
                        if (messageSenderTransInt > 0) {
                            cancelSendMessage(messageSenderTransInt);
                        }
                    }
                }

            }
        }
    }

    @Override
    void onCancel() {
        // Dropping every pending timer and nulling the Handler turns later scheduling and
        // cancelling into no-ops.
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacksAndMessages(null);
            mTimeHandler = null;
        }
    }

    private void sendMessageDelayed(int what, UnreplyMessageInfo unreplyMessageInfo, long delayMillis) {
        try {
            if (mTimeHandler != null) {
                android.os.Message message = mTimeHandler.obtainMessage(what, unreplyMessageInfo);
                mTimeHandler.sendMessageDelayed(message, delayMillis);
            }
        } catch (Exception e) {
            Apf2Utils.logCommonError("sendMessageDelayed.error", e.getMessage());
        }
    }

    private void cancelSendMessage(int what) {
        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(what);
        }
    }

    private void appendNoReplyMessageInternal(final UnreplyMessageInfo unreplyMessageInfo) {
        EIMLogUtil.d(TAG, "appendNoReplyMessageInternal: " + unreplyMessageInfo);

        if (unreplyMessageInfo == null || unreplyMessageInfo.message == null) {
            return;
        }

        if (unreplyMessageInfo.message.getRawMessage() != null) {
            EIMLogUtil.d(TAG, "appendNoReplyMessageInternal content: " + unreplyMessageInfo.message.getRawMessage().getContent());
        }

        // The adapter supplies the notice text; an empty result means no notice.
        CharSequence noReplyNotice = messageAdapter.noReplyNotice(null, unreplyMessageInfo);

        if (TextUtils.isEmpty(noReplyNotice)) {
            return;
        }

        final String atMemberId = unreplyMessageInfo.atMemberId;
        // Removes earlier no-reply notices tagged with the same member id from the list last
        // passed to handleMessages, so the new notice replaces the earlier one for that member.
        removeMessages(new Function<Message, Boolean>() {
            @Override
            public Boolean call(Message message) {
                if (message instanceof NoticeMessage
                        && ((NoticeMessage) message).isNoReplayNotice()
                        && !TextUtils.isEmpty(((NoticeMessage) message).getTag())
                        && ((NoticeMessage) message).getTag().equals(atMemberId)) {
                    return true;
                }
                return false;
            }
        });

        addMessages(unreplyMessageInfo, noReplyNotice);

    }

    /**
     * The tag records the member id so that the next notice for the same member can find and
     * remove this one; scrollToEnd is true.
     */
    private void addMessages(UnreplyMessageInfo unreplyMessageInfo, CharSequence noReplyNotice) {
        if (TextUtils.isEmpty(noReplyNotice)) {
            return;
        }
        NoticeMessage noticeMessage = new NoticeMessage(noReplyNotice, NoticeMessage.NoticeType.NO_REPLAY);
        noticeMessage.setTag(unreplyMessageInfo.atMemberId);
        addMessage(noticeMessage, true);
    }

    // Maps a member id to a Handler message code
    private int transformInt(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            return 0;
        }
        // The same id always gives the same code, which lets a reply from that member remove the
        // timer scheduled when the message was sent.
        int atIdTransInt = Math.abs(memberId.hashCode());
        EIMLogUtil.d(TAG, "transformInt: " + memberId + " -> " + atIdTransInt);
        return atIdTransInt;
    }
}
