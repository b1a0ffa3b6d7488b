/*
 * Shows the time-label row between messages: it inflates the time layout and writes the label
 * already computed by the TimeMessage into its single text view. Member refresh does nothing.
 */
package me.ele.im.uikit.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.TimeMessage;

/**
 * 消息时间
 *
 */

public class TimeLabelViewHolder extends BaseMessageViewHolder {
    private static transient IpChange $ipChange;

    private final TextView textView;

    public static TimeLabelViewHolder create(ViewGroup parent) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1263313047")) {
            return (TimeLabelViewHolder) $ipChange.ipc$dispatch("1263313047", new Object[]{parent});
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_view_message_time, parent, false);
        return new TimeLabelViewHolder(itemView);
    }

    private TimeLabelViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.text);
    }

    @Override
    public void bindData(Message message) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "447374268")) {
            $ipChange.ipc$dispatch("447374268", new Object[]{this, message});
            return;
        }
        // The cast assumes only TimeMessage instances reach this holder; any other type throws
        // ClassCastException.
        TimeMessage timeMessage = (TimeMessage) message;
        String text = timeMessage.getTimeLabel();
        // No formatting happens here; the text is shown exactly as the message supplies it.
        textView.setText(text);
    }

    @Override
    public void doSelfMemberInfoRefresh(Message message, boolean needRefersh) {
        // The row shows no avatar or name, so there is nothing to refresh.
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "971364167")) {
            $ipChange.ipc$dispatch("971364167", new Object[]{this, message, Boolean.valueOf(needRefersh)});
        }
    }
}
