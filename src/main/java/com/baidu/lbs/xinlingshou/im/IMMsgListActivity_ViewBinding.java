/*
 * Binds the message-list activity's layout views into the activity's fields and routes seven
 * clickable views to its single onViewClicked handler. The two-argument constructor looks up each
 * id under a source root, casts the view to the field's type and stores it on the target. For each
 * clickable view it also keeps the view in a field here and attaches a listener. unbind later
 * reverses this: it clears the target's fields and detaches those listeners, and it may run only
 * once per binding.
 */
package com.baidu.lbs.xinlingshou.im;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.xinlingshou.R;

public class IMMsgListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the binding as already cleared.
     */
    private IMMsgListActivity target;
    /**
     * The seven *ClickView fields keep the views that received listeners, so unbind can still
     * reach them after the target's own view fields have been nulled.
     */
    private View ivImTitleLeftClickView;
    private View llImReplyGroupClickView;
    private View ivImSettingClickView;
    private View llImMsgAllClickView;
    private View llImMsgNotReadClickView;
    private View llImReadNotReplyClickView;
    private View llReplyRateContainerClickView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set; otherwise the required lookups below fail.
     */
    @UiThread
    public IMMsgListActivity_ViewBinding(IMMsgListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IMMsgListActivity_ViewBinding(final IMMsgListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view has the wrong
        // type; the quoted text names the field in that error.
        target.llImTopPromptNet = Utils.findRequiredViewAsType(source, R.id.ll_im_top_prompt_net, "field 'llImTopPromptNet'", LinearLayout.class);
        target.tvImTabTitleUnread = Utils.findRequiredViewAsType(source, R.id.tv_im_tab_title_unread, "field 'tvImTabTitleUnread'", TextView.class);
        View view;
        // Clickable views are first fetched as a plain View and then cast, so the same instance is
        // stored in the field, remembered for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_im_title_left, "field 'ivImTitleLeft' and method 'onViewClicked'");
        target.ivImTitleLeft = Utils.castView(view, R.id.iv_im_title_left, "field 'ivImTitleLeft'", ImageView.class);
        ivImTitleLeftClickView = view;
        // The debouncing listener ignores a second click that arrives before it re-enables itself
        // on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All seven listeners pass the clicked view through unchanged, so onViewClicked
                // has to tell the sources apart by the view's id.
                target.onViewClicked(clicked);
            }
        });
        target.tvImReplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_im_reply_status, "field 'tvImReplyStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_im_reply_group, "field 'llImReplyGroup' and method 'onViewClicked'");
        target.llImReplyGroup = Utils.castView(view, R.id.ll_im_reply_group, "field 'llImReplyGroup'", LinearLayout.class);
        llImReplyGroupClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_im_setting, "field 'ivImSetting' and method 'onViewClicked'");
        target.ivImSetting = Utils.castView(view, R.id.iv_im_setting, "field 'ivImSetting'", ImageView.class);
        ivImSettingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvImTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_im_title_middle, "field 'tvImTitleMiddle'", TextView.class);
        target.rlImTitleWrapper = Utils.findRequiredViewAsType(source, R.id.rl_im_title_wrapper, "field 'rlImTitleWrapper'", RelativeLayout.class);
        target.ivImIconTips = Utils.findRequiredViewAsType(source, R.id.iv_im_icon_tips, "field 'ivImIconTips'", ImageView.class);
        target.tvImStatusPromptContent = Utils.findRequiredViewAsType(source, R.id.tv_im_status_prompt_content, "field 'tvImStatusPromptContent'", TextView.class);
        target.tvImOpenIm = Utils.findRequiredViewAsType(source, R.id.tv_im_open_im, "field 'tvImOpenIm'", TextView.class);
        target.tvNewMsgTip = Utils.findRequiredViewAsType(source, R.id.tv_new_msg_tip, "field 'tvNewMsgTip'", TextView.class);
        target.tv_reply_rate_value = Utils.findRequiredViewAsType(source, R.id.tv_reply_rate_value, "field 'tv_reply_rate_value'", TextView.class);
        target.tv_reply_rate_desc = Utils.findRequiredViewAsType(source, R.id.tv_reply_rate_desc, "field 'tv_reply_rate_desc'", TextView.class);
        target.llImTopPrompt = Utils.findRequiredViewAsType(source, R.id.ll_im_top_prompt, "field 'llImTopPrompt'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_im_msg_all, "field 'llImMsgAll' and method 'onViewClicked'");
        target.llImMsgAll = Utils.castView(view, R.id.ll_im_msg_all, "field 'llImMsgAll'", LinearLayout.class);
        llImMsgAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_im_msg_not_read, "field 'llImMsgNotRead' and method 'onViewClicked'");
        target.llImMsgNotRead = Utils.castView(view, R.id.ll_im_msg_not_read, "field 'llImMsgNotRead'", LinearLayout.class);
        llImMsgNotReadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_im_read_not_reply, "field 'llImReadNotReply' and method 'onViewClicked'");
        target.llImReadNotReply = Utils.castView(view, R.id.ll_im_read_not_reply, "field 'llImReadNotReply'", LinearLayout.class);
        llImReadNotReplyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining lookups follow the same pattern: plain views are only assigned, and
        // ll_reply_rate_container is also clickable.
        target.llContainerKingkong = Utils.findRequiredViewAsType(source, R.id.ll_container_kingkong, "field 'llContainerKingkong'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_reply_rate_container, "field 'll_reply_rate_container' and method 'onViewClicked'");
        target.ll_reply_rate_container = Utils.castView(view, R.id.ll_reply_rate_container, "field 'll_reply_rate_container'", LinearLayout.class);
        llReplyRateContainerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.flImContainer = Utils.findRequiredViewAsType(source, R.id.fl_im_container, "field 'flImContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IMMsgListActivity target = this.target;
        // Calling unbind a second time throws, because the first call has already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before anything else, so even if a later step throws, the binding
        // counts as released.
        this.target = null;

        // Nulling every bound field lets the activity drop its references to the view hierarchy
        // after unbind.
        target.llImTopPromptNet = null;
        target.tvImTabTitleUnread = null;
        target.ivImTitleLeft = null;
        target.tvImReplyStatus = null;
        target.llImReplyGroup = null;
        target.ivImSetting = null;
        target.tvImTitleMiddle = null;
        target.rlImTitleWrapper = null;
        target.ivImIconTips = null;
        target.tvImStatusPromptContent = null;
        target.tvImOpenIm = null;
        target.tvNewMsgTip = null;
        target.tv_reply_rate_value = null;
        target.tv_reply_rate_desc = null;
        target.llImTopPrompt = null;
        target.llImMsgAll = null;
        target.llImMsgNotRead = null;
        target.llImReadNotReply = null;
        target.llContainerKingkong = null;
        target.ll_reply_rate_container = null;
        target.flImContainer = null;

        // Removing each listener breaks the link from the view back to the anonymous listener,
        // which holds the target activity.
        ivImTitleLeftClickView.setOnClickListener(null);
        ivImTitleLeftClickView = null;
        llImReplyGroupClickView.setOnClickListener(null);
        llImReplyGroupClickView = null;
        ivImSettingClickView.setOnClickListener(null);
        ivImSettingClickView = null;
        llImMsgAllClickView.setOnClickListener(null);
        llImMsgAllClickView = null;
        llImMsgNotReadClickView.setOnClickListener(null);
        llImMsgNotReadClickView = null;
        llImReadNotReplyClickView.setOnClickListener(null);
        llImReadNotReplyClickView = null;
        llReplyRateContainerClickView.setOnClickListener(null);
        llReplyRateContainerClickView = null;
    }
}
