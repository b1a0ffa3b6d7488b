/*
 * Renders notice messages in a chat list as a single text view. bindData(Message) chooses one of
 * two paths. Reminder notices go to bindData(NoticeMessage): for the ELEME role it turns the
 * trailing contact text into a clickable link that sends order and phone details to the holder's
 * message callback. Other notices just show their notice text. The text view gets
 * LinkMovementMethod at construction so those spans receive taps.
 */
package me.ele.im.uikit.message;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;

import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.NoticeMessage;

public class NoticeViewHolder extends BaseMessageViewHolder {
    /**
     * Inflates the notice layout without attaching it to parent; the list attaches it later.
     */
    public static NoticeViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_notice, parent, false);
        return new NoticeViewHolder(itemView);
    }

    private final TextView textView;

    private NoticeViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    void bindData(Message data) {
        NoticeMessage message = (NoticeMessage) data;
        // A null message leaves the text view unchanged.
        if (message == null) {
            return;
        }

        if (message.isReminderNotice()) {
            // message is statically a NoticeMessage, so this resolves to the
            // bindData(NoticeMessage) overload rather than calling this method again.
            bindData(message);
        } else {
            bindData(message.getNotice());
        }

    }

    @Override
    void doSelfMemberInfoRefresh(Message data, boolean isExpired) {
        //ignored
    }

    public void bindData(CharSequence text) {
        textView.setText(text);
    }

    public void bindData(final NoticeMessage msg) {
        // Roles other than ELEME skip the link entirely and get the plain content in the else
        // branch.
        if (EIMUserManager.INT().getCurrentRoleType() == EIMRoleModel.EIMRoleType.ELEME) {
            SpannableStringBuilder span = new SpannableStringBuilder(msg.getContent());

            // The link covers the last contactContent.length() characters of content, so the
            // contact text must be the tail of content and no longer than it. For example, content
            // of length 20 with contact of length 6 gives the range [14, 20).
            if (!TextUtils.isEmpty(msg.getPhone()) && !TextUtils.isEmpty(msg.getContactContent())) {
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (msgCallback == null) return;
                        // Event code 9 and these keys go to the callback as-is; numeric and
                        // boolean fields are stringified, and createTime comes from the raw
                        // message.
                        msgCallback.onMsgClick(context, 9, new HashMap<String, String>() {
                            private static final long serialVersionUID = -441242494644394721L;

                            {
                                put("orderId", msg.getOrderId());
                                put("phone", msg.getPhone());
                                put("calledPhone", msg.getCalledPhone());
                                put("buyerPhone", msg.getBuyerPhone());
                                put("isAnonymous", String.valueOf(msg.getIsAnonymous()));
                                put("calledRole", String.valueOf(msg.getCalledRole()));
                                put("createTime", String.valueOf(msg.getRawMessage().getCreateTime()));
                            }
                        });
                        BaseMessageViewHolder.UTClickCustomMessage(widget, msg);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Only the color is set; because super is not called, the default
                        // underline is never applied.
                        ds.setColor(res.getColor(R.color.im_color_ui_link_status));
                    }
                }, msg.getContent().length() - msg.getContactContent().length(), msg.getContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(span);
        } else {
            textView.setText(msg.getContent());
        }
    }
}
