/*
 * Shows system notice text in one TextView that can hold clickable spans. The Message override
 * accepts only SystemMultiTextMessage and passes it to Utils.setClickMessage together with
 * msgCallback, which handles the text and its clicks. A separate NoticeMessage overload builds the
 * text itself: for the ELEME role it turns the trailing contact text into a link that reports a
 * call request through msgCallback. Member refresh does nothing, since the row shows no avatar or
 * name.
 */
package me.ele.im.uikit.message;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;

import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.NoticeMessage;
import me.ele.im.uikit.message.model.SystemMultiTextMessage;

/**
 * 系统通知消息 可显示多条
 *
 */
public class SystemMutiNoticeViewHolder extends BaseMessageViewHolder {
    private static transient IpChange $ipChange;

    private final TextView textView;

    public static SystemMutiNoticeViewHolder create(ViewGroup parent) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1873927261")) {
            return (SystemMutiNoticeViewHolder) $ipChange.ipc$dispatch("1873927261", new Object[]{parent});
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_view_message_notice, parent, false);
        return new SystemMutiNoticeViewHolder(itemView);
    }

    private SystemMutiNoticeViewHolder(View itemView) {
        super(itemView);

        textView = (TextView) itemView.findViewById(R.id.text);
        // Without LinkMovementMethod, ClickableSpans set into this text would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    void bindData(Message message) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-2120793401")) {
            $ipChange.ipc$dispatch("-2120793401", new Object[]{this, message});
            return;
        }
        // instanceof is false for null, so this single test skips both null and any other message
        // type without binding.
        if (message == null || !(message instanceof SystemMultiTextMessage)) {
            return;
        }
        SystemMultiTextMessage multiTextMessage = (SystemMultiTextMessage) message;
        if (null == multiTextMessage) {
            return;
        }
        // The static type is SystemMultiTextMessage, so this resolves to the public overload
        // below, not back to this method.
        bindData(multiTextMessage);
    }

    public void bindData(SystemMultiTextMessage message) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "605974322")) {
            $ipChange.ipc$dispatch("605974322", new Object[]{this, message});
            return;
        }
        if (null == message) {
            return;
        }
        Utils.setClickMessage(textView, message, msgCallback);
    }


    /**
     * Must be called directly with a NoticeMessage; the Message override above routes only
     * SystemMultiTextMessage to the other overload.
     */
    public void bindData(NoticeMessage message) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "636937023")) {
            $ipChange.ipc$dispatch("636937023", new Object[]{this, message});
            return;
        }
        // Other roles get the plain content, with no link.
        if (EIMUserManager.INT().getCurrentRoleType() == EIMRoleModel.EIMRoleType.ELEME) {
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(message.getContent());

            // 点击打电话
            if (!TextUtils.isEmpty(message.getPhone()) && !TextUtils.isEmpty(message.getContactContent())) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View widget) {
                        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-688652804")) {
                            $ipChange.ipc$dispatch("-688652804", new Object[]{this, widget});
                            return;
                        }
                        // Without a callback, a tap neither reports the call request nor records
                        // tracking.
                        if (msgCallback == null) {
                            return;
                        }
                        // Action code 9 carries the order, phone and role fields as strings;
                        // anonymity, role and creation time are passed through String.valueOf.
                        msgCallback.onMsgClick(context, 9,
                                new HashMap<String, String>() {
                                    private static final long serialVersionUID = -441242494644394721L;

                                    {
                                        put("orderId", message.getOrderId());
                                        put("phone", message.getPhone());
                                        put("calledPhone", message.getCalledPhone());
                                        put("buyerPhone", message.getBuyerPhone());
                                        put("isAnonymous", String.valueOf(message.getIsAnonymous()));
                                        put("calledRole", String.valueOf(message.getCalledRole()));
                                        put("createTime", String.valueOf(message.getRawMessage().getCreateTime()));
                                    }
                                });
                        // Tracking is recorded only after the callback has been invoked.
                        UTClickCustomMessage(widget, message);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-637680325")) {
                            $ipChange.ipc$dispatch("-637680325", new Object[]{this, ds});
                            return;
                        }
                        // Not calling super skips ClickableSpan's default link styling, so the
                        // text gets only this color and no underline.
                        ds.setColor(res.getColor(R.color.im_color_ui_link_status));
                    }
                };
                // The span covers the last contact-text-length characters of the content. Content
                // of 20 characters with 8 of contact text, for example, gives the range 12 to 20.
                // This assumes the content ends with the contact text and is at least as long as
                // it.
                spannableBuilder.setSpan(clickableSpan,
                        message.getContent().length() - message.getContactContent().length(),
                        message.getContent().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            textView.setText(spannableBuilder);
        } else {
            textView.setText(message.getContent());
        }
    }

    @Override
    void doSelfMemberInfoRefresh(Message message, boolean needRefersh) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1199488942")) {
            // The row shows no member data, so there is nothing to refresh.
            $ipChange.ipc$dispatch("-1199488942", new Object[]{this, message, Boolean.valueOf(needRefersh)});
        }
    }
}
