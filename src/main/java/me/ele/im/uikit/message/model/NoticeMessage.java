/*
 * Models a system notice row in the chat list. It keeps the notice text and a NoticeType, and when
 * built from a chat message it pulls a JSON payload out of that message's text or custom content,
 * then copies display fields and contact details from it. The NoticeType drives the is...Notice
 * checks and equals: reminder and backend-simple notices use the parent's equality, and all other
 * types compare by text, type and tag. getContent fills the payload's template with the contact
 * text each time it is read, and createViewHolder hands the row to NoticeViewHolder.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.JsonSyntaxException;

import java.util.IllegalFormatException;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.message.BaseMessageViewHolder;
import me.ele.im.uikit.message.NoticeViewHolder;

public class NoticeMessage extends CustomMessage implements MessageViewHolder {

    /**
     * Every method checks this first. When AndroidInstantRuntime.support reports a replacement for
     * the method's key, the method forwards its receiver and arguments to ipc$dispatch and returns
     * that result instead of running its own body. Being static, one replacement covers all
     * instances.
     */
    private static transient IpChange $ipChange;

    /**
     * Set only from the constructor argument and never from the JSON payload, so a parsed payload
     * cannot change the shown text.
     */
    private final CharSequence notice;

    /**
     * Substituted for %s in content by getContent; its getter reads null back as an empty string.
     */
    private String contactContent;

    /**
     * Raw template as copied from the payload; callers get the filled-in text through getContent,
     * not this field.
     */
    private String content;

    /**
     * Stays 0 when the payload lacks it or no payload was parsed; same for calledRole below.
     */
    private int isAnonymous;

    private String orderId;

    private String phone;

    private int calledRole;

    private String calledPhone;

    private String buyerPhone;

    /**
     * Never copied from the payload, so a freshly built notice has a null tag until setTag is
     * called; it takes part in equals.
     */
    private String tag;

    /**
     * Key names that match, by spelling, the fields of this class; CREATE_TIME has no matching
     * field here.
     */
    public static final String ORDER_ID = "orderId";

    public static final String CREATE_TIME = "createTime";

    public static final String PHONE = "phone";

    public static final String ANONYMOUS = "isAnonymous";

    public static final String CALLED_ROLE = "calledRole";

    public static final String CALLED_PHONE = "calledPhone";

    public static final String BUYER_PHONE = "buyerPhone";

    /**
     * For TIP, ILLEGAL, RECALL, NO_REPLAY and NO_SEND, two notices are equal only when text, type
     * and tag all match, and two null tags count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (AndroidInstantRuntime.support($ipChange, "-1898463662")) {
            return (boolean) $ipChange.ipc$dispatch("-1898463662", new Object[]{this, o});
        }
        // Only this object's type decides the branch, so a reminder compared with a tip goes to
        // super.equals, while a tip compared with a reminder falls through to the field
        // comparison.
        if (isReminderNotice() || isBackendSimpleNotice()) {
            return super.equals(o);
        }
        if (!(o instanceof NoticeMessage)) {
            return false;
        }
        NoticeMessage noticeMsg = (NoticeMessage) o;
        if (tag == null && noticeMsg.tag == null) {
            return notice.equals(noticeMsg.notice) && noticeType == noticeMsg.noticeType;
        } else if (tag != null) {
            return notice.equals(noticeMsg.notice)
                && noticeType == noticeMsg.noticeType
                && tag.equals(noticeMsg.tag);
        } else {
            return false;
        }
    }

    public enum NoticeType {
        TIP, REMINDER, BACKEND_SIMPLE, ILLEGAL, RECALL, NO_REPLAY, NO_SEND
    }

    /**
     * Fixed at construction; every is...Notice check and the branch in equals read it.
     */
    private final NoticeType noticeType;

    /**
     * Builds a notice with no backing message, so no payload is parsed and all extra fields keep
     * their defaults.
     */
    public NoticeMessage(CharSequence notice, NoticeType noticeType) {
        this(notice, noticeType, null);
    }

    public NoticeMessage(CharSequence notice, NoticeType noticeType, EIMMessage message) {
        super(MemberInfo.SYSTEM_INFO, message, 4);
        this.notice = notice;
        this.noticeType = noticeType;
        // copy the extra fields carried in the message payload
        try {
            if (message != null) {
                // Stays empty for content that is neither text nor custom, and then the copy below
                // is skipped.
                String data = "";
                EIMMessageContent content = message.getContent();
                if (content != null) {
                    if (content instanceof EIMMessageContent.EIMTextContent) {
                        data = ((EIMMessageContent.EIMTextContent) content).getContent();
                    } else if (content instanceof EIMCustomContentImpl) {
                        data = ((EIMCustomContentImpl) content).getData();
                    }
                }
                if (!TextUtils.isEmpty(data)) {
                    NoticeMessage customMessage = null;
                    try {
                        // Gson builds a second NoticeMessage only as a carrier for the parsed
                        // values; its own notice and noticeType are not used.
                        customMessage = GsonUtils.singleton()
                            .fromJson(data, NoticeMessage.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // On a parse failure customMessage stays null and every extra field keeps its
                    // default; tag is never copied either way.
                    if (customMessage != null) {
                        this.title = customMessage.title;
                        this.subTitle = customMessage.subTitle;
                        this.icon = customMessage.icon;
                        this.bgColor = customMessage.bgColor;
                        this.ext = customMessage.ext;
                        this.targetUrls = customMessage.targetUrls;
                        this.urlDispatchModels = customMessage.urlDispatchModels;

                        this.content = customMessage.content;
                        this.contactContent = customMessage.contactContent;
                        this.isAnonymous = customMessage.isAnonymous;
                        this.orderId = customMessage.orderId;
                        this.phone = customMessage.phone;

                        this.calledPhone = customMessage.calledPhone;
                        this.buyerPhone = customMessage.buyerPhone;
                        this.calledRole = customMessage.calledRole;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseMessageViewHolder createViewHolder(ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "-1249215195")) {
            return (BaseMessageViewHolder) $ipChange.ipc$dispatch("-1249215195", new Object[]{this, parent});
        }
        return NoticeViewHolder.create(parent);
    }

    /**
     * Changes the result of equals for non-reminder, non-backend-simple notices.
     */
    public void setTag(String tag) {
        if (AndroidInstantRuntime.support($ipChange, "434969027")) {
            $ipChange.ipc$dispatch("434969027", new Object[]{this, tag});
            return;
        }
        this.tag = tag;
    }

    public String getTag() {
        if (AndroidInstantRuntime.support($ipChange, "-308823021")) {
            return (String) $ipChange.ipc$dispatch("-308823021", new Object[]{this});
        }
        return tag;
    }

    public int getCalledRole() {
        if (AndroidInstantRuntime.support($ipChange, "-866003421")) {
            return (int) $ipChange.ipc$dispatch("-866003421", new Object[]{this});
        }
        return calledRole;
    }

    public void setCalledRole(int calledRole) {
        if (AndroidInstantRuntime.support($ipChange, "-2016425249")) {
            $ipChange.ipc$dispatch("-2016425249", new Object[]{this, calledRole});
            return;
        }
        this.calledRole = calledRole;
    }

    public CharSequence getNotice() {
        if (AndroidInstantRuntime.support($ipChange, "2011380111")) {
            return (CharSequence) $ipChange.ipc$dispatch("2011380111", new Object[]{this});
        }
        return notice;
    }

    public boolean isRecallNotice() {
        if (AndroidInstantRuntime.support($ipChange, "132001442")) {
            return (boolean) $ipChange.ipc$dispatch("132001442", new Object[]{this});
        }
        return NoticeType.RECALL == noticeType;
    }

    public boolean isIllegalNotice() {
        if (AndroidInstantRuntime.support($ipChange, "1708604409")) {
            return (boolean) $ipChange.ipc$dispatch("1708604409", new Object[]{this});
        }
        return NoticeType.ILLEGAL == noticeType;
    }

    public boolean isNoReplayNotice() {
        if (AndroidInstantRuntime.support($ipChange, "-227081717")) {
            return (boolean) $ipChange.ipc$dispatch("-227081717", new Object[]{this});
        }
        return NoticeType.NO_REPLAY == noticeType;
    }

    public boolean isNoSendNotice() {
        if (AndroidInstantRuntime.support($ipChange, "825126858")) {
            return (boolean) $ipChange.ipc$dispatch("825126858", new Object[]{this});
        }
        return NoticeType.NO_SEND == noticeType;
    }

    public boolean isReminderNotice() {
        if (AndroidInstantRuntime.support($ipChange, "-234576415")) {
            return (boolean) $ipChange.ipc$dispatch("-234576415", new Object[]{this});
        }
        return NoticeType.REMINDER == noticeType;
    }

    public boolean isBackendSimpleNotice() {
        if (AndroidInstantRuntime.support($ipChange, "-931037815")) {
            return (boolean) $ipChange.ipc$dispatch("-931037815", new Object[]{this});
        }
        return NoticeType.BACKEND_SIMPLE == noticeType;
    }

    public int getIsAnonymous() {
        if (AndroidInstantRuntime.support($ipChange, "1952640695")) {
            return (int) $ipChange.ipc$dispatch("1952640695", new Object[]{this});
        }
        return isAnonymous;
    }

    public String getBuyerPhone() {
        if (AndroidInstantRuntime.support($ipChange, "-708751784")) {
            return (String) $ipChange.ipc$dispatch("-708751784", new Object[]{this});
        }
        return buyerPhone;
    }

    public void setAnonymous(int isAnonymous) {
        if (AndroidInstantRuntime.support($ipChange, "-766181443")) {
            $ipChange.ipc$dispatch("-766181443", new Object[]{this, isAnonymous});
            return;
        }
        this.isAnonymous = isAnonymous;
    }

    public String getContactContent() {
        if (AndroidInstantRuntime.support($ipChange, "-1584116970")) {
            return (String) $ipChange.ipc$dispatch("-1584116970", new Object[]{this});
        }
        // Returning an empty string here keeps getContent from inserting the word null into the
        // template.
        return contactContent == null ? "" : contactContent;
    }

    public void setContactContent(String contactContent) {
        if (AndroidInstantRuntime.support($ipChange, "-980092536")) {
            $ipChange.ipc$dispatch("-980092536", new Object[]{this, contactContent});
            return;
        }
        this.contactContent = contactContent;
    }

    public void setCalledPhone(String calledPhone) {
        if (AndroidInstantRuntime.support($ipChange, "1246084044")) {
            $ipChange.ipc$dispatch("1246084044", new Object[]{this, calledPhone});
            return;
        }
        this.calledPhone = calledPhone;
    }

    public String getCalledPhone() {
        if (AndroidInstantRuntime.support($ipChange, "-993990422")) {
            return (String) $ipChange.ipc$dispatch("-993990422", new Object[]{this});
        }
        return calledPhone;
    }

    /**
     * Example: content "Call %s" with contactContent "rider" gives "Call rider". A content of null
     * gives an empty string, and text without %s is returned unchanged.
     */
    public String getContent() {
        if (AndroidInstantRuntime.support($ipChange, "185042034")) {
            return (String) $ipChange.ipc$dispatch("185042034", new Object[]{this});
        }
        if (content == null) {
            return "";
        }
        if (content.contains("%s")) {
            try {
                // Example: "%s owes %d" has no argument for %d, so format throws an
                // IllegalFormatException and the catch returns "rider owes %d", replacing only the
                // %s.
                return String.format(content, getContactContent());
            } catch (IllegalFormatException e) {
                return content.replace("%s", getContactContent());
            }
        } else {
            return content;
        }
    }

    public void setContent(String content) {
        if (AndroidInstantRuntime.support($ipChange, "-174917820")) {
            $ipChange.ipc$dispatch("-174917820", new Object[]{this, content});
            return;
        }
        this.content = content;
    }

    public String getOrderId() {
        if (AndroidInstantRuntime.support($ipChange, "1543986434")) {
            return (String) $ipChange.ipc$dispatch("1543986434", new Object[]{this});
        }
        return orderId;
    }

    public void setOrderId(String orderId) {
        if (AndroidInstantRuntime.support($ipChange, "-997314380")) {
            $ipChange.ipc$dispatch("-997314380", new Object[]{this, orderId});
            return;
        }
        this.orderId = orderId;
    }

    public String getPhone() {
        if (AndroidInstantRuntime.support($ipChange, "-2000956313")) {
            return (String) $ipChange.ipc$dispatch("-2000956313", new Object[]{this});
        }
        return phone;
    }

    public void setPhone(String phone) {
        if (AndroidInstantRuntime.support($ipChange, "591263983")) {
            $ipChange.ipc$dispatch("591263983", new Object[]{this, phone});
            return;
        }
        this.phone = phone;
    }
}
