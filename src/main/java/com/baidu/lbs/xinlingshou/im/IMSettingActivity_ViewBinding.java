/*
 * Binds the views of the IMSettingActivity layout to fields on the activity, links six of those
 * views to the activity's single onClick handler, and undoes all of this in unbind. The
 * constructor looks up each view by resource id under a root view and casts it to the field's
 * type. For each clickable view it also keeps its own reference, so the listener can still be
 * removed after the activity's fields are cleared. Each click listener, and unbind, first checks
 * its static $ipChange hook and forwards the call there when AndroidInstantRuntime.support accepts
 * it for that method's key. unbind works once per instance; a second call throws.
 */
package com.baidu.lbs.xinlingshou.im;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class IMSettingActivity_ViewBinding implements Unbinder {
    /**
     * Static, so every instance of this binding shares one hook; when support rejects it, unbind
     * runs its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
     * already run.
     */
    private IMSettingActivity activity;
    /**
     * These six views are the ones given click listeners; keeping them here lets unbind detach the
     * listeners after it has already nulled the matching fields on the activity.
     */
    private View autoMsgSwitchView;
    private View busyAutoReplyView;
    private View closeShopMsgEditView;
    private View shopGreetingEditView;
    private View shopSignEditView;
    private View titleLeftView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window; the
     * activity's content must be set before this runs, or the required lookups fail.
     */
    public IMSettingActivity_ViewBinding(IMSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it and call back into
     * it.
     */
    public IMSettingActivity_ViewBinding(final IMSettingActivity target, View source) {
        this.activity = target;
        // If the id is missing, ButterKnife's findRequiredView throws IllegalStateException, and
        // this description goes into the message; it names both the field and the method because
        // the view serves both.
        View view = Utils.findRequiredView(source, R.id.iv_im_title_left, "field 'ivImTitleLeft' and method 'onClick'");
        // The view is fetched once as a plain View for the listener and the saved reference, then
        // cast for the typed field; a type mismatch throws instead of assigning.
        target.ivImTitleLeft = Utils.castView(view, R.id.iv_im_title_left, "field 'ivImTitleLeft'", ImageView.class);
        this.titleLeftView = view;
        // DebouncingOnClickListener lets one click reach doClick and drops the clicks that follow
        // until its posted reset runs on the main thread, so a fast double tap does not call
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Each anonymous listener class has its own static hook, separate from the outer
            // class's hook.
            private static transient IpChange $ipChange;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                IpChange ipChange = $ipChange;
                // When the hook accepts this key, it gets the listener and the clicked view, and
                // the return skips the activity's handler.
                if (AndroidInstantRuntime.support(ipChange, "1225435321")) {
                    ipChange.ipc$dispatch("1225435321", new Object[]{this, p0});
                    return;
                }
                // All six listeners call the same activity method and pass the clicked view, so
                // onClick can only tell them apart by that view.
                target.onClick(p0);
            }
        });
        // Views that only fill a field use findRequiredViewAsType, which looks up and casts in one
        // step; no reference is kept because no listener needs removing.
        target.tvImTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_im_title_middle, "field 'tvImTitleMiddle'", TextView.class);
        target.rlImTitleWrapper = Utils.findRequiredViewAsType(source, R.id.rl_im_title_wrapper, "field 'rlImTitleWrapper'", RelativeLayout.class);
        target.rl_before_sell_container = Utils.findRequiredViewAsType(source, R.id.rl_before_sell_container, "field 'rl_before_sell_container'", RelativeLayout.class);
        target.cbImSwitch = Utils.findRequiredViewAsType(source, R.id.cb_im_switch, "field 'cbImSwitch'", CheckBox.class);
        target.tvCbImSwitch = Utils.findRequiredViewAsType(source, R.id.tv_cb_im_switch, "field 'tvCbImSwitch'", TextView.class);
        target.tvCbImSwitchDes = Utils.findRequiredViewAsType(source, R.id.tv_cb_im_switch_des, "field 'tvCbImSwitchDes'", TextView.class);
        target.cbImBeforeSellSwitch = Utils.findRequiredViewAsType(source, R.id.cb_im_before_sell_switch, "field 'cbImBeforeSellSwitch'", CheckBox.class);
        target.tvCbImBeforeSellSwitch = Utils.findRequiredViewAsType(source, R.id.tv_cb_im_before_sell_switch, "field 'tvCbImBeforeSellSwitch'", TextView.class);
        target.tvCbImBeforeSellSwitchDes = Utils.findRequiredViewAsType(source, R.id.tv_cb_im_before_sell_switch_des, "field 'tvCbImBeforeSellSwitchDes'", TextView.class);
        target.cbImImporMsgSwitch = Utils.findRequiredViewAsType(source, R.id.cb_im_impor_msg_switch, "field 'cbImImporMsgSwitch'", CheckBox.class);
        target.tvCbImImporMsgSwitch = Utils.findRequiredViewAsType(source, R.id.tv_cb_im_impor_msg_switch, "field 'tvCbImImporMsgSwitch'", TextView.class);
        target.tvCbImImporMsgSwitchDes = Utils.findRequiredViewAsType(source, R.id.tv_cb_im_impor_msg_switch_des, "field 'tvCbImImporMsgSwitchDes'", TextView.class);
        target.tvImBusyAutoReply = Utils.findRequiredViewAsType(source, R.id.tv_im_busy_auto_reply, "field 'tvImBusyAutoReply'", TextView.class);
        // Same lookup, cast and listener pattern as the title view, for the auto message switch
        // row.
        View autoMsgSwitch = Utils.findRequiredView(source, R.id.rl_im_auto_msg_switch, "field 'rl_im_auto_msg_switch' and method 'onClick'");
        target.rl_im_auto_msg_switch = Utils.castView(autoMsgSwitch, R.id.rl_im_auto_msg_switch, "field 'rl_im_auto_msg_switch'", RelativeLayout.class);
        this.autoMsgSwitchView = autoMsgSwitch;
        // The hook check in this listener uses its own key, so each listener can be replaced on
        // its own.
        autoMsgSwitch.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-784668520")) {
                    ipChange.ipc$dispatch("-784668520", new Object[]{this, p0});
                    return;
                }
                target.onClick(p0);
            }
        });
        // The checkbox here gets no listener in this binding; only the edit text next to it is
        // clickable.
        target.cb_im_close_shop_msg_switch = Utils.findRequiredViewAsType(source, R.id.cb_im_close_shop_msg_switch, "field 'cb_im_close_shop_msg_switch'", CheckBox.class);
        // Edit control for the close-shop message, bound with a listener like the other clickable
        // views.
        View closeShopMsgEdit = Utils.findRequiredView(source, R.id.tv_cb_im_close_shop_msg_edit, "field 'tv_cb_im_close_shop_msg_edit' and method 'onClick'");
        target.tv_cb_im_close_shop_msg_edit = Utils.castView(closeShopMsgEdit, R.id.tv_cb_im_close_shop_msg_edit, "field 'tv_cb_im_close_shop_msg_edit'", TextView.class);
        this.closeShopMsgEditView = closeShopMsgEdit;
        closeShopMsgEdit.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1500194935")) {
                    ipChange.ipc$dispatch("1500194935", new Object[]{this, p0});
                    return;
                }
                target.onClick(p0);
            }
        });
        target.tv_cb_im_close_shop_msg_switch_des = Utils.findRequiredViewAsType(source, R.id.tv_cb_im_close_shop_msg_switch_des, "field 'tv_cb_im_close_shop_msg_switch_des'", TextView.class);
        target.tv_im_auto_msg_switch = Utils.findRequiredViewAsType(source, R.id.tv_im_auto_msg_switch, "field 'tv_im_auto_msg_switch'", TextView.class);
        target.tv_cb_im_auto_msg_switch_des = Utils.findRequiredViewAsType(source, R.id.tv_cb_im_auto_msg_switch_des, "field 'tv_cb_im_auto_msg_switch_des'", TextView.class);
        target.tv_cb_im_busy_auto_reply_des = Utils.findRequiredViewAsType(source, R.id.tv_cb_im_busy_auto_reply_des, "field 'tv_cb_im_busy_auto_reply_des'", TextView.class);
        // Busy auto-reply row, bound with a click listener and saved for unbind.
        View busyAutoReply = Utils.findRequiredView(source, R.id.rl_busyAutoReply, "field 'rl_busyAutoReply' and method 'onClick'");
        target.rl_busyAutoReply = Utils.castView(busyAutoReply, R.id.rl_busyAutoReply, "field 'rl_busyAutoReply'", RelativeLayout.class);
        this.busyAutoReplyView = busyAutoReply;
        busyAutoReply.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-509908906")) {
                    ipChange.ipc$dispatch("-509908906", new Object[]{this, p0});
                    return;
                }
                target.onClick(p0);
            }
        });
        // The AI auto-reply and important notice rows get fields only, with no click listener.
        target.rl_aiAutoReply = Utils.findRequiredViewAsType(source, R.id.rl_aiAutoReply, "field 'rl_aiAutoReply'", RelativeLayout.class);
        target.rl_importantNotice = Utils.findRequiredViewAsType(source, R.id.rl_importantNotice, "field 'rl_importantNotice'", RelativeLayout.class);
        target.rl_shopSign = Utils.findRequiredViewAsType(source, R.id.rl_shop_sign, "field 'rl_shopSign'", RelativeLayout.class);
        // Shop sign edit control: the fifth clickable view.
        View shopSignEdit = Utils.findRequiredView(source, R.id.tv_cb_im_shop_sign_edit, "field 'tv_cb_im_shop_sign_edit' and method 'onClick'");
        target.tv_cb_im_shop_sign_edit = Utils.castView(shopSignEdit, R.id.tv_cb_im_shop_sign_edit, "field 'tv_cb_im_shop_sign_edit'", TextView.class);
        this.shopSignEditView = shopSignEdit;
        shopSignEdit.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1774954549")) {
                    ipChange.ipc$dispatch("1774954549", new Object[]{this, p0});
                    return;
                }
                target.onClick(p0);
            }
        });
        target.tv_cb_im_shop_sign_switch_des = Utils.findRequiredViewAsType(source, R.id.tv_cb_im_shop_sign_switch_des, "field 'tv_cb_im_shop_sign_switch_des'", TextView.class);
        target.rl_shopGreeting = Utils.findRequiredViewAsType(source, R.id.rl_shop_greeting, "field 'rl_shopGreeting'", RelativeLayout.class);
        target.cb_im_shop_greeting_switch = Utils.findRequiredViewAsType(source, R.id.cb_im_shop_greeting_switch, "field 'cb_im_shop_greeting_switch'", CheckBox.class);
        // Shop greeting edit control: the sixth and last clickable view. Its checkbox above gets a
        // field only.
        View shopGreetingEdit = Utils.findRequiredView(source, R.id.tv_cb_im_shop_greeting_edit, "field 'tv_cb_im_shop_greeting_edit' and method 'onClick'");
        target.tv_cb_im_shop_greeting_edit = Utils.castView(shopGreetingEdit, R.id.tv_cb_im_shop_greeting_edit, "field 'tv_cb_im_shop_greeting_edit'", TextView.class);
        this.shopGreetingEditView = shopGreetingEdit;
        shopGreetingEdit.setOnClickListener(new DebouncingOnClickListener() {
            private static transient IpChange $ipChange;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-235149292")) {
                    ipChange.ipc$dispatch("-235149292", new Object[]{this, p0});
                    return;
                }
                target.onClick(p0);
            }
        });
        // The last lookup. If any earlier lookup threw, the fields and listeners set before it
        // stay set, and this object was never returned for unbind.
        target.tv_cb_im_shop_greeting_switch_des = Utils.findRequiredViewAsType(source, R.id.tv_cb_im_shop_greeting_switch_des, "field 'tv_cb_im_shop_greeting_switch_des'", TextView.class);
    }

    /**
     * Undoes the constructor: it nulls the activity's view fields and detaches the six click
     * listeners.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        // Hands the call to an installed hot patch, if any.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "123480651")) {
            ipChange.ipc$dispatch("123480651", new Object[]{this});
            return;
        }
        // Reads the activity reference once. Null means unbind already ran, and control drops to
        // the throw at the end.
        IMSettingActivity target = this.activity;
        if (target != null) {
            // Cleared before the other work, so any later call to unbind sees null and throws
            // instead of running this block again.
            this.activity = null;
            // Every field the constructor set on target is nulled here; a new binding in the
            // constructor needs a matching line here.
            target.ivImTitleLeft = null;
            target.tvImTitleMiddle = null;
            target.rlImTitleWrapper = null;
            target.rl_before_sell_container = null;
            target.cbImSwitch = null;
            target.tvCbImSwitch = null;
            target.tvCbImSwitchDes = null;
            target.cbImBeforeSellSwitch = null;
            target.tvCbImBeforeSellSwitch = null;
            target.tvCbImBeforeSellSwitchDes = null;
            target.cbImImporMsgSwitch = null;
            target.tvCbImImporMsgSwitch = null;
            target.tvCbImImporMsgSwitchDes = null;
            target.tvImBusyAutoReply = null;
            target.rl_im_auto_msg_switch = null;
            target.cb_im_close_shop_msg_switch = null;
            target.tv_cb_im_close_shop_msg_edit = null;
            target.tv_cb_im_close_shop_msg_switch_des = null;
            target.tv_im_auto_msg_switch = null;
            target.tv_cb_im_auto_msg_switch_des = null;
            target.tv_cb_im_busy_auto_reply_des = null;
            target.rl_busyAutoReply = null;
            target.rl_aiAutoReply = null;
            target.rl_importantNotice = null;
            target.rl_shopSign = null;
            target.tv_cb_im_shop_sign_edit = null;
            target.tv_cb_im_shop_sign_switch_des = null;
            target.rl_shopGreeting = null;
            target.cb_im_shop_greeting_switch = null;
            target.tv_cb_im_shop_greeting_edit = null;
            target.tv_cb_im_shop_greeting_switch_des = null;
            // Listeners are removed through this object's saved references because the matching
            // fields on target are already null at this point.
            this.titleLeftView.setOnClickListener(null);
            this.titleLeftView = null;
            this.autoMsgSwitchView.setOnClickListener(null);
            this.autoMsgSwitchView = null;
            this.closeShopMsgEditView.setOnClickListener(null);
            this.closeShopMsgEditView = null;
            this.busyAutoReplyView.setOnClickListener(null);
            this.busyAutoReplyView = null;
            this.shopSignEditView.setOnClickListener(null);
            this.shopSignEditView = null;
            this.shopGreetingEditView.setOnClickListener(null);
            this.shopGreetingEditView = null;
            // Returns so that a successful unbind does not reach the throw below.
            return;
        }
        // Reached only when activity was already null, that is, when unbind is called a second
        // time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
