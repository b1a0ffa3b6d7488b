/*
 * Shows a message that carries its own ready-made `View` by placing that view inside the row's
 * root layout. The holder keeps no state apart from the row itself. It has no avatar or name to
 * refresh.
 */
package me.ele.im.uikit.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.ViewMessage;

public class LocalViewHolder extends BaseMessageViewHolder {
    private static transient IpChange $ipChange;

    public LocalViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The layout's root must be a `ViewGroup`, because `bindData` casts `itemView` to one.
     */
    public static BaseMessageViewHolder create(ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "-794107356")) {
            return (BaseMessageViewHolder) $ipChange.ipc$dispatch("-794107356", new Object[]{parent});
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_local_view, parent, false);
            return new LocalViewHolder(view);
        }
    }

    @Override
    protected void bindData(final Message message) {
        if (AndroidInstantRuntime.support($ipChange, "911101056")) {
            $ipChange.ipc$dispatch("911101056", new Object[]{this, message});
            return;
        }
        // The item layout's root is a ViewGroup that holds the message's view.
        View view = ((ViewMessage) message).getView();
        // Wrap-content `FrameLayout` params keep the supplied view at its natural size inside the
        // row.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        // A view can have only one parent, and adding it twice throws. A view already attached
        // elsewhere is detached first, and the row's previous view is removed.
        ViewGroup root = (ViewGroup) itemView;
        // Rebinding a view that is already in this row skips the remove and add, so it is not
        // detached and laid out again.
        if (view.getParent() != root) {
            root.removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            root.addView(view);
        }
    }

    /**
     * There is no avatar or nickname to update, so apart from the patch dispatch this does
     * nothing.
     */
    @Override
    protected void doSelfMemberInfoRefresh(Message message, boolean isSelf) {
        if (AndroidInstantRuntime.support($ipChange, "1657255947")) {
            $ipChange.ipc$dispatch("1657255947", new Object[]{this, message, isSelf});
        }
    }
}
