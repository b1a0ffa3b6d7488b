/*
 * Inserts a time label before the newest message in the list when that message starts a new group
 * of content messages. onReceivedMessages takes the last message and finds the previous content
 * message, and createTimeMessageIfNeed decides whether a label is due. If one is due, the new
 * message is removed and re-added after a TimeMessage through the base helpers. generateTimeLabel
 * formats the label against the current clock, using formatters that are built on first use.
 */
package me.ele.im.uikit.message.handler;

import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.ele.im.uikit.EIMessageAdapter;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageUtils;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.TimeMessage;

public class TimeMessageHandler extends MessageHandler {

    private SimpleDateFormat timeFormat = null, dateTimeFormat = null;

    /**
     * Gap at or above which a new label is shown: 300000 ms, five minutes.
     */
    private static final long MESSAGE_GROUP_DURATION = 5 * 60 * 1000L;

    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public TimeMessageHandler(Intent intent, MemberManager memberManager, EIMessageAdapter messageAdapter, IMessageHandlerListener listener) {
        super(intent, memberManager, messageAdapter, listener);
    }

    @Override
    synchronized void onReceivedMessages(List<Message> messageList) {
        try {
            // A single message has nothing to compare against, so at least two are required.
            if (messageList == null || messageList.size() < 2) {
                return;
            }
            final Message newMessage = messageList.get(messageList.size() - 1);

            if (MessageUtils.isContentMessage(newMessage)) {
                Message lastNotificationMessage
                        = findLastContentMessage(messageList.subList(0, messageList.size() - 1));

                TimeMessage timeMessage
                        = createTimeMessageIfNeed(lastNotificationMessage, newMessage);

                if (timeMessage != null) {

                    // Removing and then re-adding the message together with the label places the
                    // label directly ahead of it; scrollToEnd is false here.
                    removeMessages(new ArrayList<Message>(1) {
                        {
                            add(newMessage);
                        }
                    });

                    addMessages(new ArrayList<Message>(2) {
                        {
                            add(timeMessage);
                            add(newMessage);
                        }
                    }, false);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A label is made when there is no earlier content message, when the gap is at least five
     * minutes, or when the new message has the system role type. Example: earlier at 10:00:00 and
     * new at 10:05:00 gives a gap of 300000 ms, so a label; at 10:04:59 there is none unless the
     * role is system. Messages with a time of zero or below never get a label.
     */
    private TimeMessage createTimeMessageIfNeed(Message lastMessage, Message newMessage) {
        TimeMessage timeMessage = null;
        if (newMessage == null || newMessage.getWhen() <= 0) {
            return null;
        }
        if (lastMessage == null) {
            timeMessage = new TimeMessage(generateTimeLabel(newMessage.getWhen()));
        } else {
            if (newMessage.getWhen() - lastMessage.getWhen() >= MESSAGE_GROUP_DURATION) {
                timeMessage = new TimeMessage(generateTimeLabel(newMessage.getWhen()));
            } else if (newMessage.isSystemRoleType()) {
                timeMessage = new TimeMessage(generateTimeLabel(newMessage.getWhen()));
            }
        }

        return timeMessage;
    }

    /**
     * 获取时间标签
     */
    public String getTimeLabel(long when) {
        return generateTimeLabel(when);
    }

    /**
     * Per MessageUtils.isSameDay, a time on the same day as now gives HH:mm. A time on the day 24
     * hours before now gives HH:mm after a fixed word, and anything else gets year, month, day and
     * time. Any exception yields an empty label.
     */
    private String generateTimeLabel(long when) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            String timeLabel;
            if (MessageUtils.isSameDay(currentTimeMillis, when)) {
                timeLabel = getTimeFormat().format(new Date(when));
            } else if (MessageUtils.isSameDay(currentTimeMillis - ONE_DAY_MILLIS, when)) {
                timeLabel = "昨天 " + getTimeFormat().format(new Date(when));
            } else {
                timeLabel = getDateTimeFormat().format(new Date(when));
            }
            return timeLabel;
        } catch (Exception e) {
            return "";
        }
    }

    private SimpleDateFormat getTimeFormat() {
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINESE);
        }
        return timeFormat;
    }

    private SimpleDateFormat getDateTimeFormat() {
        if (dateTimeFormat == null) {
            dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINESE);
        }
        return dateTimeFormat;
    }

    /**
     * Scans from the end and returns the nearest content message, or null when the list is null,
     * empty or holds none.
     */
    private Message findLastContentMessage(List<Message> messageList) {
        if (messageList == null) {
            return null;
        }
        Message lastContentMessage;
        int count = messageList.size();
        while (count > 0) {
            lastContentMessage = messageList.get(count - 1);
            if (MessageUtils.isContentMessage(lastContentMessage)) {
                return lastContentMessage;
            }
            count--;
        }
        return null;
    }

    @Override
    void onCancel() {

    }
}
