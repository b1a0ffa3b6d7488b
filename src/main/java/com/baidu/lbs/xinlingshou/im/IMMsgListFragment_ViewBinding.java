/*
 * Binds the views of IMMsgListFragment's layout to the fragment's fields, following ButterKnife's
 * Unbinder pattern, and sends clicks on six of them to the fragment's onViewClicked. The
 * constructor looks up each view by id in the source view and casts it to the field's type. For
 * each clickable view, it also keeps the view in a field of its own and attaches a debouncing
 * listener. unbind undoes this in order: it clears every fragment field, then removes the six
 * listeners through the kept views. It can succeed only once per binding.
 */
package com.baidu.lbs.xinlingshou.im;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.component.UnreadBarView;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class IMMsgListFragment_ViewBinding implements Unbinder {
    /**
     * Checked at the start of each method. When AndroidInstantRuntime supports the key, the call
     * goes to ipc$dispatch with the receiver and arguments and the body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Set by the constructor and cleared by unbind. A null value is how unbind detects that the
     * bindings were already released.
     */
    private IMMsgListFragment fragment;

    /**
     * This field and the five below it each hold a view that got a click listener, so unbind can
     * detach the listener after the fragment's own fields are nulled.
     */
    private View replyGroupView;

    private View imSettingView;

    private View imCheckSettingView;

    private View replyRateContainerView;

    private View changeModelView;

    private View supplierSettingView;

    /**
     * Every lookup uses ButterKnife's required helpers, which throw with the quoted description
     * when the id is absent or the view has another type. The layout behind source must therefore
     * contain every id used here.
     */
    public IMMsgListFragment_ViewBinding(final IMMsgListFragment target, View source) {
        this.fragment = target;

        target.rlImTopPrompt = Utils.findRequiredViewAsType(source, R.id.rl_im_top_prompt_v, "field 'rlImTopPrompt'",
                RelativeLayout.class);
        target.tvImReplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_im_reply_status_v, "field 'tvImReplyStatus'",
                TextView.class);
        target.tv_msg_status = Utils.findRequiredViewAsType(source, R.id.tv_msg_status, "field 'tv_msg_status'",
                TextView.class);
        View view;
        // The view is first fetched as a plain View because the same instance is both cast into
        // the fragment field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.ll_im_reply_group_v, "field 'llImReplyGroup' and method 'onViewClicked'");
        target.llImReplyGroup = Utils.castView(view, R.id.ll_im_reply_group_v, "field 'llImReplyGroup'",
                LinearLayout.class);
        replyGroupView = view;
        // DebouncingOnClickListener calls doClick and ignores further clicks until it re-enables
        // itself. All six listeners forward to the same fragment method and pass the clicked view
        // along.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Each anonymous listener class has its own $ipChange and its own dispatch key,
            // separate from the outer class's.
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1908474121")) {
                    change.ipc$dispatch("1908474121", new Object[]{this, v});
                    return;
                }
                // target is the final constructor parameter captured by this listener, so the
                // listener keeps a reference to the fragment until unbind removes it from the
                // view.
                target.onViewClicked(v);
            }
        });
        target.llReplyRateRoot = Utils.findRequiredViewAsType(source, R.id.ll_reply_rate_root, "field 'llReplyRateRoot'",
                LinearLayout.class);
        // Same pattern as the reply group: find, cast, keep the view, attach a forwarding
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_im_setting_v, "field 'ivImSetting' and method 'onViewClicked'");
        target.ivImSetting = Utils.castView(view, R.id.iv_im_setting_v, "field 'ivImSetting'",
                ImageView.class);
        imSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-101629720")) {
                    change.ipc$dispatch("-101629720", new Object[]{this, v});
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // Same find, cast, keep and listen steps, with the check setting icon as the clicked view.
        view = Utils.findRequiredView(source, R.id.iv_im_check_setting, "field 'ivImCheckSetting' and method 'onViewClicked'");
        target.ivImCheckSetting = Utils.castView(view, R.id.iv_im_check_setting, "field 'ivImCheckSetting'",
                ImageView.class);
        imCheckSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-2111733561")) {
                    change.ipc$dispatch("-2111733561", new Object[]{this, v});
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are looked up and cast in one step and are not kept in a
        // separate field.
        target.tvImTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_im_title_middle_v, "field 'tvImTitleMiddle'",
                TextView.class);
        target.rlImTitleWrapper = Utils.findRequiredViewAsType(source, R.id.rl_im_title_wrapper_v, "field 'rlImTitleWrapper'",
                RelativeLayout.class);
        target.tvImStatusPromptContent = Utils.findRequiredViewAsType(source, R.id.tv_im_status_prompt_content_v,
                "field 'tvImStatusPromptContent'", TextView.class);
        target.tvImOpenIm = Utils.findRequiredViewAsType(source, R.id.tv_im_open_im_v, "field 'tvImOpenIm'",
                TextView.class);
        target.tv_reply_rate_value = Utils.findRequiredViewAsType(source, R.id.tv_reply_rate_value_v, "field 'tv_reply_rate_value'",
                TextView.class);
        target.tv_reply_rate_desc = Utils.findRequiredViewAsType(source, R.id.tv_reply_rate_desc_v, "field 'tv_reply_rate_desc'",
                TextView.class);
        // The reply rate container gets its own listener, while the two text views inside that
        // area are bound above only as fields.
        view = Utils.findRequiredView(source, R.id.ll_reply_rate_container_v, "field 'll_reply_rate_container' and method 'onViewClicked'");
        target.ll_reply_rate_container = Utils.castView(view, R.id.ll_reply_rate_container_v, "field 'll_reply_rate_container'",
                LinearLayout.class);
        replyRateContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "173129894")) {
                    change.ipc$dispatch("173129894", new Object[]{this, v});
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // The cast target is the custom UnreadBarView type, so the id must point to that class or
        // a subclass in the layout.
        target.unreadBarView = Utils.findRequiredViewAsType(source, R.id.unreadBar, "field 'unreadBarView'",
                UnreadBarView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_msg_layout, "field 'tabLayout'",
                TabLayout.class);
        // The change model row is clickable; its label is bound separately below as tvChangeModel.
        view = Utils.findRequiredView(source, R.id.ll_change_model, "field 'llChangeModel' and method 'onViewClicked'");
        target.llChangeModel = Utils.castView(view, R.id.ll_change_model, "field 'llChangeModel'",
                LinearLayout.class);
        changeModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1836973947")) {
                    change.ipc$dispatch("-1836973947", new Object[]{this, v});
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.tvChangeModel = Utils.findRequiredViewAsType(source, R.id.tv_change_model_name, "field 'tvChangeModel'",
                TextView.class);
        target.vpImMsg = Utils.findRequiredViewAsType(source, R.id.vp_im_msg, "field 'vpImMsg'",
                ScrollViewPager.class);
        target.mSupplierTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.supplier_title_bar_container,
                "field 'mSupplierTitleBarContainer'", ViewGroup.class);
        target.mSupplierSetMsgReadIv = Utils.findRequiredViewAsType(source, R.id.supplier_set_msg_read_iv,
                "field 'mSupplierSetMsgReadIv'", ImageView.class);
        // The supplier setting icon is the sixth and last view given a listener; the read icon
        // bound just above gets none.
        view = Utils.findRequiredView(source, R.id.supplier_setting_iv,
                "field 'mSupplierSettingIv' and method 'onViewClicked'");
        target.mSupplierSettingIv = Utils.castView(view, R.id.supplier_setting_iv,
                "field 'mSupplierSettingIv'", ImageView.class);
        supplierSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void doClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "447889508")) {
                    change.ipc$dispatch("447889508", new Object[]{this, v});
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // The last lookup; if it fails, the listeners attached above stay on their views, since
        // the constructor throws before returning.
        target.mNormalShopTitleBarContainer = Utils.findRequiredViewAsType(source, R.id.normal_shop_title_bar_container,
                "field 'mNormalShopTitleBarContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1461608805")) {
            change.ipc$dispatch("-1461608805", new Object[]{this});
            return;
        }
        // The fragment is read before the check so a second call fails fast, without touching any
        // view.
        IMMsgListFragment target = this.fragment;
        if (target == null) {
            // Thrown on any unbind after the first, because the first one nulls the fragment field
            // below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other step, so a later call hits the check above even if clearing the
        // fields or listeners fails partway.
        this.fragment = null;

        // Nulling the view fields drops the fragment's references to this layout's views.
        target.rlImTopPrompt = null;
        target.tvImReplyStatus = null;
        target.tv_msg_status = null;
        target.llImReplyGroup = null;
        target.llReplyRateRoot = null;
        target.ivImSetting = null;
        target.ivImCheckSetting = null;
        target.tvImTitleMiddle = null;
        target.rlImTitleWrapper = null;
        target.tvImStatusPromptContent = null;
        target.tvImOpenIm = null;
        target.tv_reply_rate_value = null;
        target.tv_reply_rate_desc = null;
        target.ll_reply_rate_container = null;
        target.unreadBarView = null;
        target.tabLayout = null;
        target.llChangeModel = null;
        target.tvChangeModel = null;
        target.vpImMsg = null;
        target.mSupplierTitleBarContainer = null;
        target.mSupplierSetMsgReadIv = null;
        target.mSupplierSettingIv = null;
        target.mNormalShopTitleBarContainer = null;

        // Listeners are removed only after the fragment fields are cleared. Each kept view was set
        // in the constructor right after a required lookup, so it is non-null here for any binding
        // whose constructor finished.
        replyGroupView.setOnClickListener(null);
        replyGroupView = null;
        imSettingView.setOnClickListener(null);
        imSettingView = null;
        imCheckSettingView.setOnClickListener(null);
        imCheckSettingView = null;
        replyRateContainerView.setOnClickListener(null);
        replyRateContainerView = null;
        changeModelView.setOnClickListener(null);
        changeModelView = null;
        supplierSettingView.setOnClickListener(null);
        supplierSettingView = null;
    }
}
